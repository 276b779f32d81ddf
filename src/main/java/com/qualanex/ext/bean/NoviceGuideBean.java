/*
 * Holds one guide entry of four strings and makes it Parcelable so Android can pass it between
 * components. writeToParcel writes id, title, thumb and time in that order, and the Parcel
 * constructor reads them back in the same order through CREATOR.
 */
package com.qualanex.ext.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NoviceGuideBean implements Parcelable {


    private String id;
    private String title;
    private String thumb;
    private String time;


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
    /**
     * The only declared constructor, so no no-arg constructor exists; code outside the package and
     * its subclasses gets instances through CREATOR.
     */
    protected NoviceGuideBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        thumb = in.readString();
        time = in.readString();
    }

    public static final Creator<NoviceGuideBean> CREATOR = new Creator<NoviceGuideBean>() {
        @Override
        public NoviceGuideBean createFromParcel(Parcel in) {
            return new NoviceGuideBean(in);
        }

        @Override
        public NoviceGuideBean[] newArray(int size) {
            return new NoviceGuideBean[size];
        }
    };
}
