/*
 * Wraps a list of banner entries, each a flat set of id, jump fields, image source and title held
 * in a nested static class; both levels only store and return what their setters receive.
 */
package com.qualanex.ext.bean;

import java.util.List;

public class DayQuestionBannerBean {
    /**
     * Returned and replaced as the same reference, with no copy; stays null until setList is
     * called, so readers must handle a null list as well as an empty one.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int id;
        /**
         * An int rather than a boolean, so any value can be stored here; what each value means is
         * left to callers.
         */
        private int isJump;
        private int jumpId;
        private int jumpType;
        private String jumpUrl;
        private String src;
        private String title;

        public int getId() {
            return id;
        }

        public int getIsJump() {
            return isJump;
        }

        public int getJumpId() {
            return jumpId;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getSrc() {
            return src;
        }

        public String getTitle() {
            return title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsJump(int isJump) {
            this.isJump = isJump;
        }

        public void setJumpId(int jumpId) {
            this.jumpId = jumpId;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
