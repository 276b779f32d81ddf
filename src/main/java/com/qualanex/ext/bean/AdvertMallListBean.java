/*
 * Mutable holder for one entry with an image source, a title, an id and jump settings; getters and
 * setters store and return values unchanged.
 */
package com.qualanex.ext.bean;

public class AdvertMallListBean {

    private String src;
    private int id;
    /**
     * isJump is a String, not a boolean, so callers must compare its text rather than test it as a
     * flag.
     */
    private String isJump;
    private String title;
    /**
     * jumpId is text while jumpType is an int that reads 0 when unset.
     */
    private String jumpId;
    private int jumpType;
    private String jumpUrl;

    public String getSrc() {
        return src;
    }

    public int getId() {
        return id;
    }

    public String getIsJump() {
        return isJump;
    }

    public String getTitle() {
        return title;
    }

    public String getJumpId() {
        return jumpId;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsJump(String isJump) {
        this.isJump = isJump;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
