/*
 * A Parcelable category that can nest. A parcel carries id, name, time and then the child list,
 * and the Parcel constructor reads them back in that order. It goes through CREATOR again for each
 * child. child has a getter but no setter.
 */
package com.qualanex.ext.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 视频分类（表 videoclass，time 记最近选用的时间）；大类的 child 是它的小类
 */
public class ClassesBean implements Parcelable {

    private String id;
    private String name;
    private long time;
    private List<ClassesBean> child;

    public ClassesBean() {
    }

    protected ClassesBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        time = in.readLong();
        // createTypedArrayList returns null when writeTypedList wrote a null list, so a leaf keeps
        // child as null after a round trip, not an empty list.
        child = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<ClassesBean> CREATOR = new Creator<ClassesBean>() {
        @Override
        public ClassesBean createFromParcel(Parcel in) {
            return new ClassesBean(in);
        }

        @Override
        public ClassesBean[] newArray(int size) {
            return new ClassesBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<ClassesBean> getChild() {
        return child;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeLong(time);
        // The write order must match the read order in the Parcel constructor. Changing one
        // without the other shifts every field that follows.
        dest.writeTypedList(child);
    }
}
