/*
 * Holds one reward entry with the same fields as VideoRewardBean.ListBean, but its user is this
 * file's own nested UserBean.
 */
package com.qualanex.ext.bean;

public class VideoRewardListBean {

    private long keys;
    private int userId;
    private UserBean user;
    private String rewardAmount;

    public long getKeys() {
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

    public void setKeys(long keys) {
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
     * A distinct class from VideoRewardBean.ListBean.UserBeanX and VideoRewardBean.UserBean
     * despite matching id, account and avatar fields, so an instance of one cannot be assigned to
     * a field typed as another; values must be copied field by field.
     */
    public static class UserBean {

        private int id;
        private String avatar;
        private String account;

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
