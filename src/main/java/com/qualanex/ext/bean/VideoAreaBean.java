/*
 * Holds four strings, id, title, thumb and time, and moves them through an Android Parcel:
 * writeToParcel writes them in that order and the Parcel constructor, reached through CREATOR,
 * reads them back in the same order.
 */
package com.qualanex.ext.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoAreaBean implements Parcelable {
    private String id;
    private String title;
    private String thumb;
    private String time;

    /**
     * Reads must follow the exact order of writeToParcel; swapping two reads would silently put
     * one field's value into another.
     */
    protected VideoAreaBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        thumb = in.readString();
        time = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<VideoAreaBean> CREATOR = new Creator<VideoAreaBean>() {
        @Override
        public VideoAreaBean createFromParcel(Parcel in) {
            return new VideoAreaBean(in);
        }

        @Override
        public VideoAreaBean[] newArray(int size) {
            return new VideoAreaBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(thumb);
        parcel.writeString(time);
    }
}
