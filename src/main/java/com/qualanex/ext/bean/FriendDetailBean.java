/*
 * A holder with getters only, so its fields come from the parsed response and nothing in it sets
 * them. userInfo stays null when the response lacks it.
 */
package com.qualanex.ext.bean;

/**
 * 好友详情：备注名和好友的资料
 */
public class FriendDetailBean {

    private String remarkName;
    private UserInfoBean userInfo;

    public String getRemarkName() {
        return remarkName;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static class UserInfoBean {
        private String nickname;
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
