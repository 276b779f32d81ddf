/*
 * Material with getters only. createdAt stays the string that was received. thumb is an array that
 * stays null, not empty, when it was never set.
 */
package com.qualanex.ext.bean;

/**
 * 一条推广素材：封面、标题、时间和可查看的图片
 */
public class PromoteMaterialBean {

    private String image;
    private String title;
    private String createdAt;
    private String[] thumb;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String[] getThumb() {
        return thumb;
    }
}
