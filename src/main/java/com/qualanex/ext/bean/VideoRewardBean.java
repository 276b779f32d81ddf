/*
 * Holds one page of reward entries plus a summary record: paging values, a List of ListBean
 * entries and a UserBean. Each ListBean carries its own UserBeanX, a separate nested class with
 * fewer fields than UserBean, so the two user types are not interchangeable. The class stores
 * whatever it is given and does no paging arithmetic.
 */
package com.qualanex.ext.bean;

import java.util.List;

public class VideoRewardBean {

    /**
     * currentPage and lastId are String while lastPage, perPage and total are int, so checking
     * whether more pages remain, for example currentPage "2" against lastPage 3, needs
     * Integer.parseInt on currentPage first.
     */
    private String currentPage;
    private String lastId;
    private int lastPage;
    private int perPage;
    private int total;
    /**
     * list is null until set; getList returns the stored reference, so changes made through it
     * affect this bean.
     */
    private List<ListBean> list;
    private UserBean user;

    public String getCurrentPage() {
        return currentPage;
    }

    public String getLastId() {
        return lastId;
    }

    public int getLastPage() {
        return lastPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getPerPage() {
        return perPage;
    }

    public int getTotal() {
        return total;
    }

    public UserBean getUser() {
        return user;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {

        /**
         * keys is a long while id is an int; they are separate values and neither is derived from
         * the other.
         */
        private int id;
        private long keys;
        private String account;
        private String avatar;
        /**
         * rewardAmount is an int here but a String in ListBean below, so a summary amount and an
         * entry amount need conversion before they can be compared.
         */
        private int rewardAmount;

        public String getAccount() {
            return account;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getId() {
            return id;
        }

        public long getKeys() {
            return keys;
        }

        public int getRewardAmount() {
            return rewardAmount;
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

        public void setKeys(long keys) {
            this.keys = keys;
        }

        public void setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
        }
    }

    public static class ListBean {

        private long keys;
        private int userId;
        private String rewardAmount;
        private UserBeanX user;

        public long getKeys() {
            return keys;
        }

        public String getRewardAmount() {
            return rewardAmount;
        }

        public UserBeanX getUser() {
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

        public void setUser(UserBeanX user) {
            this.user = user;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Nested inside ListBean rather than reusing UserBean above; it holds only id, account and
         * avatar, with no keys or rewardAmount.
         */
        public static class UserBeanX {

            private int id;
            private String account;
            private String avatar;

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
}
