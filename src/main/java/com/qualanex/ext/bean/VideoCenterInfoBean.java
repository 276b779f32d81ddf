/*
 * Holds counts and flags for one profile view together with a nested user record, all through
 * plain getters and setters. The userInfo field's type is the nested UserInfoBean declared at the
 * bottom of this class, whose field types differ from those of the top-level bean with the same
 * name. Values therefore cannot be moved between the two without converting each field.
 */
package com.qualanex.ext.bean;

public class VideoCenterInfoBean {

    private int lineCount;
    private int lineUp;
    /**
     * fans, give and up are kept as String while lineCount, lineUp, videoCount and giveCount are
     * ints; nothing here converts between give and giveCount or keeps them in step.
     */
    private String fans;
    private String give;
    private int videoCount;
    private String up;
    /**
     * This is the nested UserInfoBean below, which shadows com.qualanex.ext.bean.UserInfoBean inside
     * this class.
     */
    private UserInfoBean userInfo;
    private int giveCount;
    /**
     * The accessors for isFocus are getFocus() and setFocus(boolean); no accessor carries the
     * field's own name.
     */
    private boolean isFocus;

    public String getFans() {
        return fans;
    }

    public boolean getFocus() {
        return isFocus;
    }

    public String getGive() {
        return give;
    }

    public int getGiveCount() {
        return giveCount;
    }

    public int getLineCount() {
        return lineCount;
    }

    public int getLineUp() {
        return lineUp;
    }

    public String getUp() {
        return up;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public void setGive(String give) {
        this.give = give;
    }

    public void setGiveCount(int giveCount) {
        this.giveCount = giveCount;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public void setLineUp(int lineUp) {
        this.lineUp = lineUp;
    }

    public void setUp(String up) {
        this.up = up;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    /**
     * Static nested class, so it can be created without an enclosing VideoCenterInfoBean instance;
     * it has only getters and setters.
     */
    public static class UserInfoBean {

        private String id;
        private String uid;
        private String nickname;
        private String account;
        private String avatar;
        private String desc;
        /**
         * Unlike the top-level UserInfoBean, gender here is a primitive int that reads as 0 when
         * unset, and level and isVip are String rather than Integer and int.
         */
        private int gender;
        private String level;
        private String isVip;

        public String getAccount() {
            return account;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDesc() {
            return desc;
        }

        public int getGender() {
            return gender;
        }

        public String getId() {
            return id;
        }

        public String getIsVip() {
            return isVip;
        }

        public String getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUid() {
            return uid;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsVip(String isVip) {
            this.isVip = isVip;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
