/*
 * Group detail with getters only, plus one GroupUsersBean per member. videoId is a boxed Integer,
 * so it can be null. isAdmin, onlineCount and userLevel are ints that read as 0 when unset.
 */
package com.qualanex.ext.bean;

import java.util.List;

/**
 * 群详情：成员（userLevel 0 是群主）、在线人数和群所属的视频
 */
public class GroupDetailBean {

    private int isAdmin;
    /**
     * Unboxing this value into an int without a null check throws a NullPointerException when no
     * video id was set.
     */
    private Integer videoId;
    private int onlineCount;
    private List<GroupUsersBean> groupUsers;
    private VideoInfoBean videoInfo;

    public int getIsAdmin() {
        return isAdmin;
    }

    public Integer getVideoId() {
        return videoId;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public List<GroupUsersBean> getGroupUsers() {
        return groupUsers;
    }

    public VideoInfoBean getVideoInfo() {
        return videoInfo;
    }

    public static class GroupUsersBean {
        private String userId;
        private String nickname;
        private String avatar;
        private int userLevel;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getUserLevel() {
            return userLevel;
        }
    }
}
