/*
 * A Parcelable user with empty-string defaults. writeToParcel writes id, avatar and nickname, and
 * the Parcel constructor reads them back in that order. There, !! turns a null read into a
 * NullPointerException, so the three reads must stay aligned with the three writes.
 */
package com.qualanex.ext.bean

import android.os.Parcel
import android.os.Parcelable

data class User(
    var id: String = "",
    var avatar: String = "",
    var nickname: String = ""
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(avatar)
        writeString(nickname)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            override fun createFromParcel(source: Parcel): User = User(source)
            override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
        }
    }
}
