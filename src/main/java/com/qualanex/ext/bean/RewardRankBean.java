/*
 * Holds one page of a ranked list together with a separate entry for a single user, as plain
 * mutable fields with no logic or validation. Every getter returns the stored reference itself, so
 * changing the returned list also changes this object's list. Unset object fields read as null and
 * unset numeric fields read as 0, so a caller cannot tell an absent value from a real zero.
 */
package com.qualanex.ext.bean;

import java.util.List;

public class RewardRankBean {

    /**
     * This is a String while lastPage is an int, so comparing them needs a parse first. For
     * example, Integer.parseInt("2") < 5 is true, but parseInt throws NumberFormatException on
     * null or a non-numeric value.
     */
    private String currentPage;
    private String lastId;
    private int lastPage;
    /**
     * This is null until setList is called, so code that loops over getList() must check for null
     * first.
     */
    private List<ListBean> list;
    private int perPage;
    private int total;

    /**
     * This uses the outer UserBean, which carries keys and rewardAmount beside the id, account and
     * avatar that ListBean.UserBeanX also has.
     */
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

    /**
     * One row of the list. Its keys is an int and its rewardAmount is a String, while the outer
     * UserBean stores them as long and int, so the same values need conversion before they can be
     * compared across the two.
     */
    public static class ListBean {

        private int keys;
        private String rewardAmount;
        private UserBeanX user;
        private int userId;

        public int getKeys() {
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

        public void setKeys(int keys) {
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
         * This class is separate from the outer UserBean even though both share account, avatar
         * and id, so an instance of one cannot be assigned to a variable of the other.
         */
        public static class UserBeanX {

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

    public static class UserBean {

        private String account;
        private String avatar;
        private int id;
        private long keys;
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
}
