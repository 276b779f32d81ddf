/*
 * Holds one video item's fields, each with a default, and carries them across Android Parcel
 * boundaries. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * and CREATOR routes unparceling to that constructor, so the two sequences must change together.
 * Booleans travel as ints 1 or 0.
 */
package com.qualanex.ext.bean

import android.os.Parcel
import android.os.Parcelable

data class HomeVideoBean(
    var address: String = "",
    var collection: Long = 0,
    var contentCount: Long = 0,
    var desc: String = "",
    var give: String = "",
    var id: String = "",
    var shareCount: Long = 0,
    var talks: List<String> = emptyList(),
    var thumbnail: String = "",
    var typeName: String = "",
    var up: Boolean = false,
    var upCount: Long = 0,
    var url: String = "",
    var user: User = User(),
    var userId: String = "",
    var watch: Long = 0,
    var talkNum: String? = null,
    var isTop:Int = 0 ,
    var cateNum: String? = null,
    var focusUser:Boolean = false,

    var payStatus:Boolean = false, //付费视频表情状态
    var voiceList: MutableList<VideoVoiceCommentBean> = mutableListOf(), //付费视频表情列表
    var qrCodeUrl: String = "", //付费视频二维码URL
    var isExtension:Int = 0,//是否是代言视频 1是0否
    var typeId:Int = 0,
    var isSelf:Int = 0,//0:不是自己;1:自己
    var type:Int = 0,//0:终店,1:分销,2:推广
    ):Parcelable{



    /**
     * Each read must line up with the matching write in writeToParcel. The non-null String fields
     * use !!, so a null there throws NullPointerException, while talkNum and cateNum stay
     * nullable. A boolean is true only when the int read is exactly 1, so 2 gives false.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readLong(),
        source.readLong(),
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readLong(),
        source.createStringArrayList()!!,
        source.readString()!!,
        source.readString()!!,
        1 == source.readInt(),
        source.readLong(),
        source.readString()!!,
        source.readParcelable<User>(User::class.java.classLoader)!!,
        source.readString()!!,
        source.readLong(),
        source.readString(),
        source.readInt(),
        source.readString(),
        1 == source.readInt(),
        1 == source.readInt(),
        source.createTypedArrayList(VideoVoiceCommentBean.CREATOR)!!,
        source.readString()!!,
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt())

    /**
     * This write order defines the parcel layout, so a new field needs its write and its read
     * inserted at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(address)
        writeLong(collection)
        writeLong(contentCount)
        writeString(desc)
        writeString(give)
        writeString(id)
        writeLong(shareCount)
        writeStringList(talks)
        writeString(thumbnail)
        writeString(typeName)
        writeInt((if (up) 1 else 0))
        writeLong(upCount)
        writeString(url)
        // user is written with flags 0 and read back using User's class loader.
        writeParcelable(user, 0)
        writeString(userId)
        writeLong(watch)
        writeString(talkNum)
        writeInt(isTop)
        writeString(cateNum)
        writeInt((if (focusUser) 1 else 0))
        writeInt((if (payStatus) 1 else 0))
        // voiceList is written as a typed list and rebuilt through VideoVoiceCommentBean.CREATOR.
        writeTypedList(voiceList)
        writeString(qrCodeUrl)
        writeInt(isExtension)
        writeInt(typeId)
        writeInt(isSelf)
        writeInt(type)

    }

    /**
     * Returns 0 because no special contents, such as file descriptors, are flagged.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeVideoBean> = object : Parcelable.Creator<HomeVideoBean> {
            override fun createFromParcel(source: Parcel): HomeVideoBean = HomeVideoBean(source)
            // Returns an array of size nulls for the framework to fill.
            override fun newArray(size: Int): Array<HomeVideoBean?> = arrayOfNulls(size)
        }
    }
}
