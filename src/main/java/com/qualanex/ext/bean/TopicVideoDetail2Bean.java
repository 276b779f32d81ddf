/*
 * Holds one detail record together with one page of list entries in a single flat object, as plain
 * mutable fields with direct accessors and no logic. Unlike TopicBaseListBean, the paging fields
 * sit on this class itself rather than in a nested page object, and the list element type is fixed
 * to ListBean. Getters return the stored references directly, not copies.
 */
package com.qualanex.ext.bean;

import java.util.List;

public class TopicVideoDetail2Bean {

    /**
     * This is a String while lastPage is an int, so comparing them needs a parse. Integer.parseInt
     * throws NumberFormatException when currentPage is null or not numeric.
     */
    private String currentPage;
    private DetailBean detail;
    private String lastId;
    private int lastPage;
    /**
     * This is null until setList is called, so iterating getList() on a fresh instance throws
     * NullPointerException.
     */
    private List<ListBean> list;
    private int perPage;
    private int total;

    public String getCurrentPage() {
        return currentPage;
    }

    public DetailBean getDetail() {
        return detail;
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

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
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

    public static class ListBean {

        private String desc;
        private int id;
        private String thumbnail;
        private String url;
        /**
         * This is typed as Object, so reading any user detail requires an instanceof test and a
         * cast to whatever type was stored.
         */
        private Object user;
        /**
         * This is a primitive int, so an unset value reads as 0.
         */
        private int watch;

        public String getDesc() {
            return desc;
        }

        public int getId() {
            return id;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getUrl() {
            return url;
        }

        public Object getUser() {
            return user;
        }

        public int getWatch() {
            return watch;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUser(Object user) {
            this.user = user;
        }

        public void setWatch(int watch) {
            this.watch = watch;
        }
    }

    /**
     * This shares its field names with TopicBaseListBean.DetailBean but is a separate class. Here
     * focusCount is a String, so copying values between the two needs Integer.parseInt or
     * String.valueOf.
     */
    public static class DetailBean {

        private String desc;
        private String focusCount;
        private int id;
        /**
         * This is a primitive boolean, false until set, and its getter is isIsSelf.
         */
        private boolean isSelf;
        private String logo;
        private String name;

        public String getDesc() {
            return desc;
        }

        public String getFocusCount() {
            return focusCount;
        }

        public int getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public boolean isIsSelf() {
            return isSelf;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setFocusCount(String focusCount) {
            this.focusCount = focusCount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsSelf(boolean isSelf) {
            this.isSelf = isSelf;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
