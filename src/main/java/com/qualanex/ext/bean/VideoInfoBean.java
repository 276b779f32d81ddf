/*
 * A holder of three strings with getters only. Any field the response lacks stays null.
 */
package com.qualanex.ext.bean;

/**
 * 群所属视频的信息：分类名、描述和封面
 */
public class VideoInfoBean {

    private String typeName;
    private String desc;
    private String thumbnail;

    public String getTypeName() {
        return typeName;
    }

    public String getDesc() {
        return desc;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
