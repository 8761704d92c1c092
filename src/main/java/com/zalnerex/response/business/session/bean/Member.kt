/*
 * Carries a user ID, a nullable name and a selection flag, and can be passed through an Android
 * Parcel.
 */
package com.zalnerex.response.business.session.bean

import android.os.Parcel
import android.os.Parcelable

data class Member(
    val userId: Long,
    var userName: String?,
    var isSelected: Boolean = false //是否选中
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel must read them back in that
     * same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(userName)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Member> {
        override fun createFromParcel(parcel: Parcel): Member {
            // The flag is stored as an int, so any non-zero value reads back as selected.
            return Member(parcel.readLong(), parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Member?> {
            return arrayOfNulls<Member>(size)
        }
    }
}
