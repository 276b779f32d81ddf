/*
 * Pairs two user records, one under recommend and one under userInfo, each reached through plain
 * getters and setters with no checks. UserInfoBean repeats the five fields of RecommendBean and
 * adds three Integer popularity values; the two are separate classes with no shared parent, so one
 * cannot be passed where the other is expected.
 */
package com.qualanex.ext.bean;

public class MyFriendsBean {

    /**
     * Both references are null until set, so callers check them before reading nested fields.
     */
    private RecommendBean recommend;
    private UserInfoBean userInfo;

    public RecommendBean getRecommend() {
        return recommend;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setRecommend(RecommendBean recommend) {
        this.recommend = recommend;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * id and uid are distinct Integer fields; nothing here ties them together or stops both from
     * being null.
     */
    public static class RecommendBean {

        private Integer id;
        private Integer uid;
        private String nickname;
        private String account;
        private String avatar;

        public String getAccount() {
            return account;
        }

        public String getAvatar() {
            return avatar;
        }

        public Integer getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public Integer getUid() {
            return uid;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUid(Integer uid) {
            this.uid = uid;
        }
    }

    public static class UserInfoBean {

        private Integer id;
        private Integer uid;
        private String nickname;
        private String account;
        private String avatar;
        /**
         * The three popularity values are independent: totalPopularity is not computed from the
         * other two, so with heroPopularity 5 and unionPopularity 3 it still reports whatever was
         * set, or null.
         */
        private Integer totalPopularity;
        private Integer heroPopularity;
        private Integer unionPopularity;

        public String getAccount() {
            return account;
        }

        public String getAvatar() {
            return avatar;
        }

        public Integer getHeroPopularity() {
            return heroPopularity;
        }

        public Integer getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public Integer getTotalPopularity() {
            return totalPopularity;
        }

        public Integer getUid() {
            return uid;
        }

        public Integer getUnionPopularity() {
            return unionPopularity;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setHeroPopularity(Integer heroPopularity) {
            this.heroPopularity = heroPopularity;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTotalPopularity(Integer totalPopularity) {
            this.totalPopularity = totalPopularity;
        }

        public void setUid(Integer uid) {
            this.uid = uid;
        }

        public void setUnionPopularity(Integer unionPopularity) {
            this.unionPopularity = unionPopularity;
        }
    }
}
