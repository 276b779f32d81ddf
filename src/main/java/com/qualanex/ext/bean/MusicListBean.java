/*
 * Holds one music track entry and lets Android pass it between components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in that same order to rebuild a copy. The local path
 * travels with the rest.
 */
package com.qualanex.ext.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MusicListBean implements Parcelable {


    /**
     * Starts as true for objects made with the no-arg constructor; objects rebuilt from a parcel
     * take the value that was written instead.
     */
    private boolean isFocus=true;
    private String id;
    private String title;
    private String desc;
    private String author;
    private String url;
    private String logo;
    /**
     * A primitive long, so an unset value reads as 0 rather than null.
     */
    private long second;
    private String createdAt;
    private String updatedAt;
    private String deletedAt;

    private String nowLocalPath;

    public MusicListBean() {

    }


    public String getAuthor() {
        return author;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getNowLocalPath() {
        return nowLocalPath;
    }

    public long getSecond() {
        return second;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUrl() {
        return url;
    }

    public boolean isIsFocus() {
        return isFocus;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNowLocalPath(String nowLocalPath) {
        this.nowLocalPath = nowLocalPath;
    }

    public void setSecond(long second) {
        this.second = second;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must match the read order in the Parcel constructor exactly; Parcel stores
        // no field names, so swapping two writeString calls would silently put the title into desc
        // on the other side.
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(desc);
        parcel.writeString(author);
        parcel.writeString(url);
        parcel.writeString(logo);
        parcel.writeLong(second);
        // deletedAt is written before createdAt and updatedAt, out of declaration order; the
        // constructor reads it in the same position, so keep both sides in step.
        parcel.writeString(deletedAt);
        parcel.writeString(createdAt);
        parcel.writeString(updatedAt);
        // isFocus is stored as one byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (isFocus ? 1 : 0));
        parcel.writeString(nowLocalPath);
    }
    protected MusicListBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        desc = in.readString();
        author = in.readString();
        url = in.readString();
        logo = in.readString();
        second = in.readLong();


        deletedAt = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        // Any non-zero byte decodes as true, so the 1 written above maps back to true and 0 to
        // false.
        isFocus = in.readByte() != 0;
        nowLocalPath = in.readString();
    }

    /**
     * Android reads this public static CREATOR field to rebuild instances and arrays; renaming or
     * removing it breaks unparcelling.
     */
    public static final Creator<MusicListBean> CREATOR = new Creator<MusicListBean>() {
        @Override
        public MusicListBean createFromParcel(Parcel in) {
            return new MusicListBean(in);
        }

        @Override
        public MusicListBean[] newArray(int size) {
            return new MusicListBean[size];
        }
    };
}
