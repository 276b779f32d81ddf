/*
 * Carries one record's values as private fields with plain getters and setters and no logic.
 * Amounts and times such as allYield, dayYield, credit, createdAt and orderTime are kept as
 * String, so any arithmetic or date handling has to parse them at the call site. Counters and
 * codes such as day, status, type and watch are primitive ints. Because no field is a wrapper
 * type, an unset int reads as 0, speed as 0.0 and up as false, and these cannot be told apart from
 * values set explicitly.
 */
package com.qualanex.ext.bean;

public class UserScrollBean {
    /**
     * Numeric-looking strings are stored exactly as given; no method trims, formats or parses
     * them, so an empty or non-numeric value passes through unchanged.
     */
    private String active;
    private String allYield;
    private String createdAt;
    private String credit;
    /**
     * day and surplusDay are independent ints; nothing in this class derives one from the other or
     * keeps either in a range.
     */
    private int day;
    private String dayYield;
    private String deletedAt;
    private String id;
    private String images;
    /**
     * isTodayFinish is an int, not a boolean, so callers compare it to a number; the class does
     * not limit which values it may hold.
     */
    private int isTodayFinish;
    private String number;
    private String orderTime;
    private String pastYield;
    private String remark;
    private int scrollId;
    private String scrollName;
    private String second;
    private String serialno;
    /**
     * speed is a double, so decimal values keep binary floating-point precision; for example 0.1
     * is stored as the nearest double, not exactly.
     */
    private double speed;
    private int status;
    private int surplusDay;
    private String surplusYield;
    private int type;
    /**
     * The boolean up uses the isUp getter form rather than getUp, so code reading it by getter
     * name must call isUp.
     */
    private boolean up;
    private String updatedAt;
    /**
     * userId is a String here while scrollId above is an int; comparing ids across these two types
     * needs an explicit conversion.
     */
    private String userId;
    private int watch;

    public String getActive() {
        return active;
    }

    public String getAllYield() {
        return allYield;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCredit() {
        return credit;
    }

    public int getDay() {
        return day;
    }

    public String getDayYield() {
        return dayYield;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public String getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public int getIsTodayFinish() {
        return isTodayFinish;
    }

    public String getNumber() {
        return number;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPastYield() {
        return pastYield;
    }

    public String getRemark() {
        return remark;
    }

    public int getScrollId() {
        return scrollId;
    }

    public String getScrollName() {
        return scrollName;
    }

    public String getSecond() {
        return second;
    }

    public String getSerialno() {
        return serialno;
    }

    public double getSpeed() {
        return speed;
    }

    public int getStatus() {
        return status;
    }

    public int getSurplusDay() {
        return surplusDay;
    }

    public String getSurplusYield() {
        return surplusYield;
    }

    public int getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public int getWatch() {
        return watch;
    }

    public boolean isUp() {
        return up;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setAllYield(String allYield) {
        this.allYield = allYield;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDayYield(String dayYield) {
        this.dayYield = dayYield;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setIsTodayFinish(int isTodayFinish) {
        this.isTodayFinish = isTodayFinish;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPastYield(String pastYield) {
        this.pastYield = pastYield;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScrollId(int scrollId) {
        this.scrollId = scrollId;
    }

    public void setScrollName(String scrollName) {
        this.scrollName = scrollName;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSurplusDay(int surplusDay) {
        this.surplusDay = surplusDay;
    }

    public void setSurplusYield(String surplusYield) {
        this.surplusYield = surplusYield;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUp(boolean up) {
        this.up = up;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWatch(int watch) {
        this.watch = watch;
    }
}
