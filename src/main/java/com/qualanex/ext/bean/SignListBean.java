/*
 * Holds a status summary plus a list of dated entries, as plain fields with no logic. days,
 * missDay and todayAmount are Strings, so any arithmetic on them needs a parse first.
 */
package com.qualanex.ext.bean;

import java.util.List;

public class SignListBean {

    private String days;
    /**
     * This is a primitive boolean, so it is false until set. Its accessors are isIsSign and
     * setIsSign, which keep the is prefix of the field name inside the method names.
     */
    private boolean isSign;
    private String missDay;
    private String todayAmount;
    /**
     * This is null until setList is called, and the getter returns this same list, not a copy.
     */
    private List<ListBean> list;

    public String getDays() {
        return days;
    }

    public boolean isIsSign() {
        return isSign;
    }

    public String getMissDay() {
        return missDay;
    }

    public String getTodayAmount() {
        return todayAmount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setIsSign(boolean isSign) {
        this.isSign = isSign;
    }

    public void setMissDay(String missDay) {
        this.missDay = missDay;
    }

    public void setTodayAmount(String todayAmount) {
        this.todayAmount = todayAmount;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * createdAt, dateAt and dateDay are kept as raw Strings, and nothing here parses or
         * compares them as dates.
         */
        private String createdAt;
        private String dateAt;
        private String dateDay;
        private int id;
        private int userId;

        public String getCreatedAt() {
            return createdAt;
        }

        public String getDateAt() {
            return dateAt;
        }

        public String getDateDay() {
            return dateDay;
        }

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setDateAt(String dateAt) {
            this.dateAt = dateAt;
        }

        public void setDateDay(String dateDay) {
            this.dateDay = dateDay;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
