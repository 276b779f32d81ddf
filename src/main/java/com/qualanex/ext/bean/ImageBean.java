/*
 * Mutable cell state built through setters. img and fromService can be written, but only showImage
 * and add have getters.
 */
package com.qualanex.ext.bean;

/**
 * 上传图片格里的一张图：img 是存储的 key，showImage 是显示用的地址，fromService 表示来自服务器，
 * add 表示这一格是“添加”按钮而不是图片
 */
public class ImageBean {
    private String img;
    private String showImage;
    private boolean fromService;
    private boolean add;

    public void setImg(String img) {
        this.img = img;
    }

    public String getShowImage() {
        return showImage;
    }

    public void setShowImage(String showImage) {
        this.showImage = showImage;
    }

    public void setFromService(boolean fromService) {
        this.fromService = fromService;
    }

    /**
     * An add cell is the button and not a picture, so its showImage can be null. Check this flag
     * before loading an image.
     */
    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
