/*
 * Holds one ranked entry with its nested user, as plain fields with direct getters and setters and
 * no logic.
 */
package com.qualanex.ext.bean;

/**
 * This has the same fields and types as RewardRankBean.ListBean but is a distinct class, so values
 * must be copied field by field to move from one to the other.
 */
public class RewardRankListBean {

    private int keys;
    private String rewardAmount;
    private UserBean user;
    private int userId;

    public int getKeys() {
        return keys;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public UserBean getUser() {
        return user;
    }

    public int getUserId() {
        return userId;
    }

    public void setKeys(int keys) {
        this.keys = keys;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Unset fields read as null for account and avatar, and as 0 for id.
     */
    public static class UserBean {

        private String account;
        private String avatar;
        private int id;

        public String getAccount() {
            return account;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getId() {
            return id;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
