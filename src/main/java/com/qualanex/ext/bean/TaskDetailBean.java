/*
 * Wraps a single InfoBean whose six values are all Strings, with plain accessors and no logic.
 */
package com.qualanex.ext.bean;

public class TaskDetailBean {

    /**
     * This is null until setInfo is called, so getInfo().getShell() throws NullPointerException on
     * a fresh instance.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * All six fields are text, so numeric use needs a parse first. For example,
     * Integer.parseInt("12") gives 12, while a null or non-numeric value throws
     * NumberFormatException.
     */
    public static class InfoBean {

        /**
         * allScroll, scrollEnd and scrollIng are independent fields, and nothing here keeps any
         * sum or other relation between them.
         */
        private String allScroll;
        private String scrollEnd;
        private String scrollIng;
        private String shell;
        private String active;
        private String userMaxBorrow;

        public String getAllScroll() {
            return allScroll;
        }

        public void setAllScroll(String allScroll) {
            this.allScroll = allScroll;
        }

        public String getScrollEnd() {
            return scrollEnd;
        }

        public void setScrollEnd(String scrollEnd) {
            this.scrollEnd = scrollEnd;
        }

        public String getScrollIng() {
            return scrollIng;
        }

        public void setScrollIng(String scrollIng) {
            this.scrollIng = scrollIng;
        }

        public String getShell() {
            return shell;
        }

        public void setShell(String shell) {
            this.shell = shell;
        }

        public String getActive() {
            return active;
        }

        public void setActive(String active) {
            this.active = active;
        }

        public String getUserMaxBorrow() {
            return userMaxBorrow;
        }

        public void setUserMaxBorrow(String userMaxBorrow) {
            this.userMaxBorrow = userMaxBorrow;
        }
    }
}
