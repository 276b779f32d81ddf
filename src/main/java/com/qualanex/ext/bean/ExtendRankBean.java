/*
 * Holds one page of a ranked listing: paging fields, the current user's own entry in UserBean and
 * the page's entries in ListBean, each of which nests a UserBeanX. Every member only stores and
 * returns values; nothing checks that the list size matches perPage or that total fits the pages.
 */
package com.qualanex.ext.bean;

import java.util.List;

public class ExtendRankBean {

    /**
     * currentPage and lastId are Strings while lastPage, perPage and total are ints, so comparing
     * the current page with lastPage needs a parse.
     */
    private String currentPage;
    private String lastId;
    private int lastPage;
    private int perPage;
    private int total;
    private UserBean user;
    private List<ListBean> list;

    public String getCurrentPage() {
        return currentPage;
    }

    public String getLastId() {
        return lastId;
    }

    public int getLastPage() {
        return lastPage;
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

    /**
     * Returns the stored list itself, not a copy; null until setList is called.
     */
    public List<ListBean> getList() {
        return list;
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

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class UserBean {

        private int id;
        /**
         * A long here, but ListBean.keys is an int, so a value beyond the int range fits this
         * field and not a list entry's.
         */
        private long keys;
        private String account;
        private String avatar;
        private int recommend;

        public int getId() {
            return id;
        }

        public long getKeys() {
            return keys;
        }

        public String getAccount() {
            return account;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setKeys(long keys) {
            this.keys = keys;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }
    }

    public static class ListBean {

        private int id;
        /**
         * An int, narrower than UserBean.keys; an out-of-range value cannot be represented in this
         * field.
         */
        private int keys;
        private int recommend;
        /**
         * Distinct from the outer UserBean: same id, account and avatar fields but no keys or
         * recommend.
         */
        private UserBeanX user;

        public int getId() {
            return id;
        }

        public int getKeys() {
            return keys;
        }

        public int getRecommend() {
            return recommend;
        }

        public UserBeanX getUser() {
            return user;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setKeys(int keys) {
            this.keys = keys;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public void setUser(UserBeanX user) {
            this.user = user;
        }

        /**
         * Stored and returned as is; id is an int while account and avatar are Strings that may be
         * null.
         */
        public static class UserBeanX {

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
}
