/*
 * A Parcelable with no fields. writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so only the type crosses a parcel. Each unparcelled copy is a new, blank object.
 */
package com.qualanex.ext.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 语音评论所属的视频；应用不读取它的字段，只随评论一起传递
 */
public class VideoInfo implements Parcelable {

    public VideoInfo() {
    }

    protected VideoInfo(Parcel in) {
    }

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
