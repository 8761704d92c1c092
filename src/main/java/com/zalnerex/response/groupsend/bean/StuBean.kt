/*
 * A student leaf node in the tree that can also be passed as a Parcelable. Only the constructor
 * fields are written. isSelect and enable hold selection state for the list.
 */
package com.zalnerex.response.groupsend.bean

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 学生信息
 * @param icon 头像
 * @param content 名字
 * @param userId userId
 * @param schoolName 学校
 * @param isAdd 添加状态
 */
class StuBean(
        var icon: String? = "",
        var content: String? = "",
        var userId: String = "",
        var schoolName: String = "",
        private var isAdd: Int = -1,

) : BaseNode(), Parcelable {
    var isSelect: Boolean = false
    var enable: Boolean = true


    override val childNode: MutableList<BaseNode>?
        get() = null

    fun isAdd(): Int {
        return isAdd
    }

    fun setAdd(i: Int) {
        isAdd = i
    }



    /**
     * Write order must match the reads in createFromParcel: icon, content, userId, schoolName,
     * then isAdd.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(content)
        parcel.writeString(userId)
        parcel.writeString(schoolName)
        parcel.writeInt(isAdd)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StuBean> {
        override fun createFromParcel(parcel: Parcel): StuBean {
            // userId and schoolName are non-null when written, so the !! holds for parcels from
            // writeToParcel. A rebuilt copy starts with isSelect false and enable true.
            return StuBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<StuBean?> {
            return arrayOfNulls(size)
        }
    }


}
