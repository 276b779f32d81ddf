/*
 * Holds one item's text, counts and flags as plain mutable fields, with a getter and setter for
 * each and no logic. Most numeric and flag fields are boxed Integer or Boolean, so each is null
 * until set and must be null-checked before unboxing. Fields such as credit, allYield and dayYield
 * are Strings and need a parse before any arithmetic.
 */
package com.qualanex.ext.bean;

public class TaskScrollBean {

    private String id;
    private String name;
    private String credit;
    /**
     * This Boolean is read through isUp(). Because that method returns the wrapper, if
     * (bean.isUp()) throws NullPointerException while the field is unset.
     */
    private Boolean up;
    /**
     * isShow, isShop, isNormal, isCity and isRegister are Integer codes, not booleans. Nothing
     * here restricts their range, and comparing one with == 1 unboxes it and throws on null.
     */
    private Integer isShow;
    private Integer isShop;
    private Integer isNormal;
    private Integer isCity;
    private Integer isRegister;
    private String desc;
    private String images;
    /**
     * max is an Integer, so an expression such as getNumber() < getMax() unboxes both values and
     * throws NullPointerException if either is unset.
     */
    private Integer max;
    /**
     * exchangeBool is a Boolean separate from userExchange, which is a String, and no method keeps
     * the two in step.
     */
    private Boolean exchangeBool;
    private String userExchange;
    private Integer number;
    private String allYield;
    private String dayYield;
    private String day;
    private String active;
    private Integer watch;
    /**
     * sort is an Integer. Sorting these beans with Comparator.comparing(TaskScrollBean::getSort)
     * throws NullPointerException on any unset value, unless a null-handling key comparator such
     * as Comparator.nullsLast(Comparator.naturalOrder()) is passed.
     */
    private Integer sort;
    private Integer same;
    /**
     * This is typed as Object, so its runtime type must be tested with instanceof before a cast.
     */
    private Object deletedAt;
    /**
     * createdAt and updatedAt are raw Strings, and nothing here parses them.
     */
    private String createdAt;
    private String updatedAt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public Boolean isUp() {
        return up;
    }

    public void setUp(Boolean up) {
        this.up = up;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public Integer getIsShop() {
        return isShop;
    }

    public void setIsShop(Integer isShop) {
        this.isShop = isShop;
    }

    public Integer getIsNormal() {
        return isNormal;
    }

    public void setIsNormal(Integer isNormal) {
        this.isNormal = isNormal;
    }

    public Integer getIsCity() {
        return isCity;
    }

    public void setIsCity(Integer isCity) {
        this.isCity = isCity;
    }

    public Integer getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(Integer isRegister) {
        this.isRegister = isRegister;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public Integer getMax() {
        return max;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public Boolean getExchangeBool() {
        return exchangeBool;
    }

    public void setExchangeBool(Boolean exchangeBool) {
        this.exchangeBool = exchangeBool;
    }

    public String getUserExchange() {
        return userExchange;
    }

    public void setUserExchange(String userExchange) {
        this.userExchange = userExchange;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getAllYield() {
        return allYield;
    }

    public void setAllYield(String allYield) {
        this.allYield = allYield;
    }

    public String getDayYield() {
        return dayYield;
    }

    public void setDayYield(String dayYield) {
        this.dayYield = dayYield;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public Integer getWatch() {
        return watch;
    }

    public void setWatch(Integer watch) {
        this.watch = watch;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Integer getSame() {
        return same;
    }

    public void setSame(Integer same) {
        this.same = same;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
