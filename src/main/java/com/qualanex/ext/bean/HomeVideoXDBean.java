/*
 * Holds one video record with three nested holders: a user record (UserBean), a second user record
 * with Boolean flags (ViewUserBean) and a set of Integer counters (CountBean). Every field is read
 * and written through a plain getter and setter with no checks or conversion, so a caller fills it
 * field by field and reads back exactly what it stored. Boxed numbers stay null until set, and
 * timestamps are raw strings that are never parsed here.
 */
package com.qualanex.ext.bean;

/**
 * Nested objects are held by reference: a UserBean passed to setUser and later changed by the
 * caller shows those changes through getUser.
 */
public class HomeVideoXDBean {

    /**
     * id and userId are separate fields; nothing ties userId to user.getId(), and either may be
     * null on its own.
     */
    private Integer id;
    private Integer userId;
    private String title;
    private String desc;
    private String url;
    private String thumb;
    private String address;
    private Integer sort;
    /**
     * status, sort, city and isSelf are Integer, not int: unboxing an unset one, as in int s =
     * bean.getStatus(), throws NullPointerException, so test for null first.
     */
    private Integer status;
    private Integer city;
    /**
     * createdAt, updatedAt, deletedAt and downAt are plain strings; ordering or comparing them as
     * times needs parsing first, and null or empty values pass through untouched.
     */
    private String createdAt;
    private String updatedAt;
    private String deletedAt;
    private Integer isSelf;
    /**
     * user, viewUser and count are null until their setters run, so a chained read such as
     * getCount().getWatch() needs a null check at each step.
     */
    private UserBean user;
    private ViewUserBean viewUser;
    private String downAt;
    private CountBean count;

    public String getAddress() {
        return address;
    }

    public Integer getCity() {
        return city;
    }

    public CountBean getCount() {
        return count;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public String getDesc() {
        return desc;
    }

    public String getDownAt() {
        return downAt;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Returns an Integer, not a boolean; compare it with equals, because == between two Integer
     * objects compares references outside the small cached range.
     */
    public Integer getIsSelf() {
        return isSelf;
    }

    public Integer getSort() {
        return sort;
    }

    public Integer getStatus() {
        return status;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUrl() {
        return url;
    }

    public UserBean getUser() {
        return user;
    }

    public Integer getUserId() {
        return userId;
    }

    public ViewUserBean getViewUser() {
        return viewUser;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(Integer city) {
        this.city = city;
    }

    public void setCount(CountBean count) {
        this.count = count;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDownAt(String downAt) {
        this.downAt = downAt;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsSelf(Integer isSelf) {
        this.isSelf = isSelf;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setViewUser(ViewUserBean viewUser) {
        this.viewUser = viewUser;
    }

    /**
     * Flat user record whose id is an Integer, unlike MyTeamBean.UserBean whose id is a String, so
     * the two types cannot stand in for each other.
     */
    public static class UserBean {
        private Integer id;
        private String username;
        private String mobile;
        private String nickname;
        private String account;
        private String email;
        private String avatar;
        private String deletedAt;

        public String getAccount() {
            return account;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDeletedAt() {
            return deletedAt;
        }

        public String getEmail() {
            return email;
        }

        public Integer getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUsername() {
            return username;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDeletedAt(String deletedAt) {
            this.deletedAt = deletedAt;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * Combines an Integer id, text fields and three Boolean flags; balance is a String, so
     * arithmetic on it needs explicit parsing, which fails on empty or malformed text.
     */
    public static class ViewUserBean {

        private Integer id;
        private String avatar;
        private String account;
        private String balance;
        private String mobile;
        /**
         * Each flag has three states, null, true or false; if (getIsUp()) throws
         * NullPointerException when unset, while Boolean.TRUE.equals(getIsUp()) treats null as
         * false.
         */
        private Boolean isUp;
        private Boolean isFocus;
        private Boolean isPurchase;

        public String getAccount() {
            return account;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBalance() {
            return balance;
        }

        public Integer getId() {
            return id;
        }

        /**
         * The getter keeps the Is prefix, so JavaBeans-style introspection sees the property as
         * isFocus, not focus.
         */
        public Boolean getIsFocus() {
            return isFocus;
        }

        public Boolean getIsPurchase() {
            return isPurchase;
        }

        public Boolean getIsUp() {
            return isUp;
        }

        public String getMobile() {
            return mobile;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setIsFocus(Boolean isFocus) {
            this.isFocus = isFocus;
        }

        public void setIsPurchase(Boolean isPurchase) {
            this.isPurchase = isPurchase;
        }

        public void setIsUp(Boolean isUp) {
            this.isUp = isUp;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * Five independent Integer counters with no totals or range checks; adding them needs null
     * handling, since watch=10 with up unset makes getWatch() + getUp() throw
     * NullPointerException.
     */
    public static class CountBean {
        private Integer watch;
        private Integer up;
        private Integer comment;
        private Integer forward;
        private Integer purchase;

        public Integer getComment() {
            return comment;
        }

        public Integer getForward() {
            return forward;
        }

        public Integer getPurchase() {
            return purchase;
        }

        public Integer getUp() {
            return up;
        }

        public Integer getWatch() {
            return watch;
        }

        public void setComment(Integer comment) {
            this.comment = comment;
        }

        public void setForward(Integer forward) {
            this.forward = forward;
        }

        public void setPurchase(Integer purchase) {
            this.purchase = purchase;
        }

        public void setUp(Integer up) {
            this.up = up;
        }

        public void setWatch(Integer watch) {
            this.watch = watch;
        }
    }


}
