/*
 * Pairs one detail record with one page of a list, as plain mutable fields. The page class is
 * generic over its element type, but the outer field holds it as a raw type.
 */
package com.qualanex.ext.bean;

import java.util.List;

public class TopicBaseListBean {

    private DetailBean detail;
    /**
     * This is declared with the raw type VideoListBean, so getVideoList().getList() returns a raw
     * List whose elements come out as Object and need a cast. Assigning it to a typed list gives
     * an unchecked warning.
     */
    private VideoListBean videoList;

    public DetailBean getDetail() {
        return detail;
    }

    public VideoListBean getVideoList() {
        return videoList;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public void setVideoList(VideoListBean videoList) {
        this.videoList = videoList;
    }

    /**
     * T is fixed only by whoever builds the instance, and nothing here checks that elements stored
     * through setList have any particular type.
     */
    public static class VideoListBean<T> {

        /**
         * currentPage is a String and lastPage is an int, so checking for another page needs a
         * parse first. For example, Integer.parseInt("2") < 3 is true.
         */
        private String currentPage;
        private String lastId;
        private int lastPage;
        private List<T> list;
        private int perPage;
        private int total;

        public String getCurrentPage() {
            return currentPage;
        }

        public String getLastId() {
            return lastId;
        }

        public int getLastPage() {
            return lastPage;
        }

        public List<T> getList() {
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

        public void setLastId(String lastId) {
            this.lastId = lastId;
        }

        public void setLastPage(int lastPage) {
            this.lastPage = lastPage;
        }

        public void setList(List<T> list) {
            this.list = list;
        }

        public void setPerPage(int perPage) {
            this.perPage = perPage;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    public static class DetailBean {

        private String desc;
        /**
         * This is an int here, while TopicVideoDetail2Bean.DetailBean stores focusCount as a
         * String.
         */
        private int focusCount;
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

        public int getFocusCount() {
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

        public void setFocusCount(int focusCount) {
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
