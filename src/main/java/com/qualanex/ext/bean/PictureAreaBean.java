/*
 * Carries four text values for one picture item and implements Parcelable so it can be written to
 * an Android Parcel. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order.
 */
package com.qualanex.ext.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description:图片专区bean
 */
public class PictureAreaBean implements Parcelable {

    private String id;
    private String title;
    private String time;
    private String thumb;

    /**
     * Reads in the order id, title, thumb, time, matching writeToParcel rather than the field
     * declaration order; swapping two reads would silently swap thumb and time.
     */
    protected PictureAreaBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        thumb = in.readString();
        time = in.readString();
    }

    /**
     * Android finds this by the exact name CREATOR; newArray returns an array of nulls.
     */
    public static final Creator<PictureAreaBean> CREATOR = new Creator<PictureAreaBean>() {
        @Override
        public PictureAreaBean createFromParcel(Parcel in) {
            return new PictureAreaBean(in);
        }

        @Override
        public PictureAreaBean[] newArray(int size) {
            return new PictureAreaBean[size];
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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(thumb);
        dest.writeString(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
