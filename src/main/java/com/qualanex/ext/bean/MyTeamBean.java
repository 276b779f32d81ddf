/*
 * Holds one page of team members along with summary values and a single user record. The paging
 * fields currentPage, lastPage, perPage, total and lastId are primitive ints that default to 0,
 * while the activity summaries are strings and the members sit in a List of ListBean. Everything
 * goes through plain accessors, so the object keeps no rule between its fields; for example,
 * nothing keeps currentPage at or below lastPage.
 */
package com.qualanex.ext.bean;

import java.util.List;

public class MyTeamBean {

    private UserBean user;
    /**
     * An int that was never set reads as 0, which cannot be told apart from a real total or page
     * of 0.
     */
    private int total;
    private String recommendNumber;
    /**
     * activeAll, activeHero and activeUnion are strings; nothing here derives activeAll from the
     * other two.
     */
    private String activeAll;
    private String activeHero;
    private String activeUnion;
    private int currentPage;
    private int lastId;
    private int lastPage;
    private int perPage;
    /**
     * list is null until setList runs; getList returns the very list that was stored, so changes
     * made through either reference are visible to both.
     */
    private List<ListBean> list;

    public String getActiveAll() {
        return activeAll;
    }

    public String getActiveHero() {
        return activeHero;
    }

    public String getActiveUnion() {
        return activeUnion;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getLastId() {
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

    public String getRecommendNumber() {
        return recommendNumber;
    }

    public int getTotal() {
        return total;
    }

    public UserBean getUser() {
        return user;
    }

    public void setActiveAll(String activeAll) {
        this.activeAll = activeAll;
    }

    public void setActiveHero(String activeHero) {
        this.activeHero = activeHero;
    }

    public void setActiveUnion(String activeUnion) {
        this.activeUnion = activeUnion;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setLastId(int lastId) {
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

    public void setRecommendNumber(String recommendNumber) {
        this.recommendNumber = recommendNumber;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Unlike HomeVideoXDBean.UserBean, all four fields here are strings, id included.
     */
    public static class UserBean {

        private String id;
        private String uid;
        private String nickname;
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUid() {
            return uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * One team member. active is a String while teamActive is an int, so the two are read and
     * compared in different ways, and an unset teamActive reads as 0.
     */
    public static class ListBean {

        private String id;
        private String nickname;
        private String avatar;
        private String account;
        private String active;
        /**
         * level is free text with no range check.
         */
        private String level;
        private int teamActive;

        public String getAccount() {
            return account;
        }

        public String getActive() {
            return active;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public int getTeamActive() {
            return teamActive;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setActive(String active) {
            this.active = active;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTeamActive(int teamActive) {
            this.teamActive = teamActive;
        }
    }
}
