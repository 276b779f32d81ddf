/*
 * Describes one region record with numeric ids and text fields, and implements Parcelable so it
 * can be written to an Android Parcel. The Parcel constructor and writeToParcel handle all eleven
 * fields in the same order, mixing int and String calls, so the two lists must stay aligned field
 * for field.
 */
package com.qualanex.ext.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RegionsBean implements Parcelable {

    private int id;
    private int parentId;
    private String code;
    private String name;
    private String alpha;
    private int floor;
    private String path;
    private String deletedAt;
    private String createdAt;
    private String updatedAt;
    private String pyName;

    /**
     * The order is int, int, three strings, an int, then five strings; reading an int where a
     * string was written shifts every later field, so add any new field at the same position in
     * both methods.
     */
    protected RegionsBean(Parcel in) {
        id = in.readInt();
        parentId = in.readInt();
        code = in.readString();
        name = in.readString();
        alpha = in.readString();
        floor = in.readInt();
        path = in.readString();
        deletedAt = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        pyName = in.readString();
    }

    /**
     * Looked up by Android under the name CREATOR; renaming it or making it non-static breaks
     * reading from a Parcel.
     */
    public static final Creator<RegionsBean> CREATOR = new Creator<RegionsBean>() {
        @Override
        public RegionsBean createFromParcel(Parcel in) {
            return new RegionsBean(in);
        }

        @Override
        public RegionsBean[] newArray(int size) {
            return new RegionsBean[size];
        }
    };

    public String getAlpha() {
        return alpha;
    }

    public String getCode() {
        return code;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Returns the String field typed as Object, so callers must cast to String even though
     * setDeletedAt takes a String.
     */
    public Object getDeletedAt() {
        return deletedAt;
    }

    public int getFloor() {
        return floor;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public String getPath() {
        return path;
    }

    public String getPyName() {
        return pyName;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setAlpha(String alpha) {
        this.alpha = alpha;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPyName(String pyName) {
        this.pyName = pyName;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // A null String is written as a null marker and read back as null; ints cannot be null and
        // need no such handling.
        dest.writeInt(id);
        dest.writeInt(parentId);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(alpha);
        dest.writeInt(floor);
        dest.writeString(path);
        dest.writeString(deletedAt);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeString(pyName);

    }

    @Override
    public int describeContents() {
        return 0;
    }
}
