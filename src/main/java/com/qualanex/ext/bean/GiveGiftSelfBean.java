/*
 * A mutable pair of title and image. image holds an int, not a URL or a path string.
 */
package com.qualanex.ext.bean;

/**
 * 分享面板的一项：标题和图标
 */
public class GiveGiftSelfBean {

    private String title;
    private int image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
