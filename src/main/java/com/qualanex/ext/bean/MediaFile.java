/*
 * A media entry that has no setters after construction. The six-argument constructor sets
 * everything except duration. The seven-argument constructor chains to it and then sets duration,
 * so an image built with the shorter form keeps duration 0. size is a string, not a byte count.
 */
package com.qualanex.ext.bean;

/**
 * 相册里的一个文件：type 0 是视频（有时长），1 是图片
 */
public class MediaFile {

    private int id;
    private int type;
    private String path;
    private String thumbPath;
    private long duration;
    private String size;
    private long addTime;

    public MediaFile(int id, int type, String path, String thumbPath, long duration, String size, long addTime) {
        this(id, type, path, thumbPath, size, addTime);
        this.duration = duration;
    }

    public MediaFile(int id, int type, String path, String thumbPath, String size, long addTime) {
        this.id = id;
        this.type = type;
        this.path = path;
        this.thumbPath = thumbPath;
        this.size = size;
        this.addTime = addTime;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public long getDuration() {
        return duration;
    }

    public long getAddTime() {
        return addTime;
    }
}
