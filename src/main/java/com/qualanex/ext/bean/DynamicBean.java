/*
 * Carries one feed item as a tree of plain holders: top-level fields for the item itself, a nested
 * UserBean for its author and a list of nested CommentListBean entries for its comments. Every
 * member is a bare getter or setter, so nothing is validated, derived or copied; lists and nested
 * beans are handed out and stored by reference. Several fields use loose types, such as Object for
 * deletedAt and updatedAt and String for upCount, so their shape is decided by whoever fills them.
 * Unset fields stay null, 0 or false.
 */
package com.qualanex.ext.bean;

import java.util.List;

public class DynamicBean {

    private String address;
    private int commentCount;
    private String createdAt;
    /**
     * Typed Object, so it can hold any value a caller supplies, including null; callers must check
     * its runtime type before use.
     */
    private Object deletedAt;
    private String desc;
    /**
     * Read through isFocus rather than getFocus, following the JavaBean naming for boolean fields.
     */
    private boolean focus;
    private String id;
    /**
     * An int, not a boolean, so values other than 0 and 1 are stored unchanged.
     */
    private int isSelf;
    private String source;
    private int type;
    /**
     * Held as a String while commentCount is an int, so counting or comparing it needs a parse
     * that can fail on non-numeric text.
     */
    private String upCount;
    private Object updatedAt;
    private UserBean user;
    private String userId;
    private String videoId;
    private int videoType;
    private String videoUrl;
    /**
     * The three lists are independent of commentCount and upCount; nothing here keeps a list's
     * size in step with those counts.
     */
    private List<CommentListBean> commentList;
    /**
     * Sits beside the single source String; nothing here keeps the two consistent.
     */
    private List<String> sourceList;
    private List<String> upList;

    public String getAddress() {
        return address;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public String getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    public String getUpCount() {
        return upCount;
    }

    public Object getUpdatedAt() {
        return updatedAt;
    }

    public UserBean getUser() {
        return user;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getVideoType() {
        return videoType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this bean's
     * contents; may be null.
     */
    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public List<String> getSourceList() {
        return sourceList;
    }

    public List<String> getUpList() {
        return upList;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Accepts any String, including null or non-numeric text, with no check.
     */
    public void setUpCount(String upCount) {
        this.upCount = upCount;
    }

    public void setUpdatedAt(Object updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    public void setSourceList(List<String> sourceList) {
        this.sourceList = sourceList;
    }

    public void setUpList(List<String> upList) {
        this.upList = upList;
    }

    /**
     * Author summary with a numeric id, while the outer userId is a String; the two are not linked
     * or checked against each other here.
     */
    public static class UserBean {

        private int id;
        private String nickname;
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    /**
     * One comment with its own author fields and a second set of to-prefixed fields for another
     * user; pid and objectId are plain ints with no link enforced to any other bean.
     */
    public static class CommentListBean {

        private int id;
        private String createdAt;
        private Object deletedAt;
        private int pid;
        /**
         * userId is an int here but toUserId is a String, so comparing the two needs a conversion.
         */
        private int userId;
        private String username;
        private String nickname;
        private String avatar;
        private String toNickname;
        private String toAvatar;
        private String toUserId;
        private String toUsername;
        private String content;
        private int objectId;
        /**
         * Like deletedAt, typed Object, so any value may be stored.
         */
        private Object disabledAt;
        /**
         * Stored as given text; nothing here computes it from createdAt.
         */
        private String timeDescribe;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public Object getDeletedAt() {
            return deletedAt;
        }

        public Object getDisabledAt() {
            return disabledAt;
        }

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public int getObjectId() {
            return objectId;
        }

        public int getPid() {
            return pid;
        }

        public String getTimeDescribe() {
            return timeDescribe;
        }

        public String getToAvatar() {
            return toAvatar;
        }

        public String getToNickname() {
            return toNickname;
        }

        public String getToUserId() {
            return toUserId;
        }

        public String getToUsername() {
            return toUsername;
        }

        public int getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setDeletedAt(Object deletedAt) {
            this.deletedAt = deletedAt;
        }

        public void setDisabledAt(Object disabledAt) {
            this.disabledAt = disabledAt;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setObjectId(int objectId) {
            this.objectId = objectId;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setTimeDescribe(String timeDescribe) {
            this.timeDescribe = timeDescribe;
        }

        public void setToAvatar(String toAvatar) {
            this.toAvatar = toAvatar;
        }

        public void setToNickname(String toNickname) {
            this.toNickname = toNickname;
        }

        public void setToUserId(String toUserId) {
            this.toUserId = toUserId;
        }

        public void setToUsername(String toUsername) {
            this.toUsername = toUsername;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
