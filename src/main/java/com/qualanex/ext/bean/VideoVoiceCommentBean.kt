/*
 * Holds one voice comment on a video and makes it Parcelable so it can pass between Android
 * components. writeToParcel writes the thirteen fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The nested User and
 * VideoInfo are written as parcelables and read back using their own class loaders.
 */
package com.qualanex.ext.bean

import android.os.Parcel
import android.os.Parcelable

data class VideoVoiceCommentBean(
        var consume: String = "",
        var  createdAt: String = "",
        var  id: String = "",
        var  second: Int = 0,
        var  timeDescribe: String = "",
        var  updatedAt: String = "",
        var  url: String = "",
        var  user: User = User(),
        var  userId: Int = 0,
        var  videoId: Int = 0,
        var  isSelf: Boolean = false,
        var isAuthorTop: Boolean = false,
        var videoInfo: VideoInfo = VideoInfo()): Parcelable {
        /**
         * Read order must match writeToParcel exactly, because a Parcel carries no field names;
         * swapping two reads of the same type would silently mix up their values.
         */
        constructor(source: Parcel) : this(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readParcelable<com.qualanex.ext.bean.User>(com.qualanex.ext.bean.User::class.java.classLoader),
                source.readInt(),
                source.readInt(),
                1 == source.readInt(),
                1 == source.readInt(),
                source.readParcelable<com.qualanex.ext.bean.VideoInfo>(com.qualanex.ext.bean.VideoInfo::class.java.classLoader)
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeString(consume)
                writeString(createdAt)
                writeString(id)
                writeInt(second)
                writeString(timeDescribe)
                writeString(updatedAt)
                writeString(url)
                writeParcelable(user, 0)
                writeInt(userId)
                writeInt(videoId)
                // Booleans are stored as ints: true becomes 1 and false becomes 0, and the
                // constructor treats only 1 as true.
                writeInt((if (isSelf) 1 else 0))
                writeInt((if (isAuthorTop) 1 else 0))
                writeParcelable(videoInfo, 0)
        }

        companion object {
                /**
                 * JvmField exposes CREATOR as a static field, which Android's Parcelable machinery
                 * looks up by name.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<com.qualanex.ext.bean.VideoVoiceCommentBean> = object : Parcelable.Creator<com.qualanex.ext.bean.VideoVoiceCommentBean> {
                        override fun createFromParcel(source: Parcel): com.qualanex.ext.bean.VideoVoiceCommentBean = com.qualanex.ext.bean.VideoVoiceCommentBean(source)
                        override fun newArray(size: Int): Array<com.qualanex.ext.bean.VideoVoiceCommentBean?> = arrayOfNulls(size)
                }
        }
}
