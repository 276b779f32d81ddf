/*
 * Holds one ranked entry with id, keys, recommend and a nested UserBean of id, account and avatar,
 * stored and returned with no checks.
 */
package com.qualanex.ext.bean;

public class ExtendRankListBean {

    private int id;
    /**
     * A long, matching ExtendRankBean.UserBean rather than ExtendRankBean.ListBean, whose keys is
     * an int.
     */
    private long keys;
    private int recommend;
    /**
     * Null until setUser is called, so readers must check before reading account or avatar.
     */
    private UserBean user;

    public int getId() {
        return id;
    }

    public long getKeys() {
        return keys;
    }

    public int getRecommend() {
        return recommend;
    }

    public UserBean getUser() {
        return user;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeys(long keys) {
        this.keys = keys;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {

        private int id;
        private String account;
        private String avatar;

        public int getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
