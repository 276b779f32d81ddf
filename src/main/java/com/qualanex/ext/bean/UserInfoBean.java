/*
 * Holds one user's profile values as private fields, each with a plain getter and setter and no
 * validation, defaults or derived values. Most numeric and flag fields use the wrapper types
 * Integer and Boolean, so an unset value reads back as null, while isVip is a primitive int that
 * reads back as 0 until set. Nothing here relates one field to another.
 */
package com.qualanex.ext.bean;

public class UserInfoBean {

    private String id;
    private String uid;
    private String nickname;
    private String account;
    private String avatar;
    private String desc;
    /**
     * gender and level are Integer, so unboxing an unset value, as in int g = bean.getGender(),
     * throws NullPointerException; check for null first.
     */
    private Integer gender;
    private Integer level;
    /**
     * The getters for these Boolean fields return null when unset, so using them directly as an if
     * condition also unboxes them and throws on null.
     */
    private Boolean isActive;
    private Boolean isAuthorized;
    /**
     * Primitive int: an unset value and an explicit 0 cannot be told apart.
     */
    private int isVip;
    private String credit3;
    private Integer author;
    private String username;
    private String wechat;
    private String alipay;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAccount() {
        return account;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getGender() {
        return gender;
    }

    public Integer getLevel() {
        return level;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public Boolean getIsAuthorized() {
        return isAuthorized;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getCredit3() {
        return credit3;
    }

    public Integer getAuthor() {
        return author;
    }

    public String getUsername() {
        return username;
    }

    public String getWechat() {
        return wechat;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public void setIsAuthorized(Boolean isAuthorized) {
        this.isAuthorized = isAuthorized;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setCredit3(String credit3) {
        this.credit3 = credit3;
    }

    public void setAuthor(Integer author) {
        this.author = author;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }
}
