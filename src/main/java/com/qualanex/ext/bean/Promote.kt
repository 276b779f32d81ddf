/*
 * Lets id, money, number, type, custom and psd travel in an Android Parcel; the Parcel constructor
 * reads the fields back in exactly the order writeToParcel writes them.
 */
package com.qualanex.ext.bean

import android.os.Parcel
import android.os.Parcelable

data class Promote(
        var id: Int = 0,
        var money: String = "",
        var number: String = "",
        var type: Int = 0,
        var custom: Boolean = false,
        var psd: String = ""
) : Parcelable {
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readInt(),
            1 == source.readInt(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(money)
        writeString(number)
        writeInt(type)
        // custom is written as an Int, 1 for true and 0 for false, which matches the constructor's
        // 1 == readInt() check.
        writeInt((if (custom) 1 else 0));
        writeString(psd)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Promote> = object : Parcelable.Creator<Promote> {
            override fun createFromParcel(source: Parcel): Promote = Promote(source)
            override fun newArray(size: Int): Array<Promote?> = arrayOfNulls(size)
        }
    }
}
