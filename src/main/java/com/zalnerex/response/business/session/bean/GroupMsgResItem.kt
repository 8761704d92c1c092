/*
 * Group record that Android can pass between components in a Parcel. writeToParcel writes the
 * fields in a fixed order, with each list preceded by its size. CREATOR reads them back in exactly
 * that order. Any change to one sequence must be mirrored in the other, or every later field is
 * read out of place. Member and Tag entries are handled by their own writeToParcel and CREATOR.
 */
package com.zalnerex.response.business.session.bean

import android.os.Parcel
import android.os.Parcelable

data class GroupMsgResItem(val avatar: String?,
                           val createAt: Long,
                           val creator: Int,
                           val id: Int,
                           val memberCnt: Int,
                           val members: List<Member>,
                           val name: String,
                           val status: String,
                           val tags: List<Tag>,
                           val type: String,
                           val version: Int) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupMsgResItem> = object : Parcelable.Creator<GroupMsgResItem> {
            override fun createFromParcel(parcel: Parcel): GroupMsgResItem {
                val avatar = parcel.readString()
                val createAt = parcel.readLong()
                val creator = parcel.readInt()
                val id = parcel.readInt()
                val memberCnt = parcel.readInt()
                // This is the count that writeToParcel stored; for example, 2 means two Member
                // records follow before name.
                val membersSize = parcel.readInt()
                val members = ArrayList<Member>(membersSize)
                for (i in 0 until membersSize) {
                    members.add(Member.CREATOR.createFromParcel(parcel))
                }
                val name = parcel.readString()
                val status = parcel.readString()
                val tagsSize = parcel.readInt()
                val tags = ArrayList<Tag>(tagsSize)
                for (i in 0 until tagsSize) {
                    tags.add(Tag.CREATOR.createFromParcel(parcel))
                }
                val type = parcel.readString()
                val version = parcel.readInt()
                // name, status and type are forced non-null with !!, so a null string read for any
                // of them throws here.
                return GroupMsgResItem(avatar,
                    createAt,
                    creator,
                    id,
                    memberCnt,
                    members,
                    name!!,
                    status!!,
                    tags,
                    type!!,
                    version)
            }

            override fun newArray(size: Int): Array<GroupMsgResItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0, so no special contents such as file descriptors are declared.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeLong(createAt)
        parcel.writeInt(creator)
        parcel.writeInt(id)
        parcel.writeInt(memberCnt)
        // The size goes first so createFromParcel knows how many Member records to read.
        parcel.writeInt(members.size)
        for (item in members) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(name)
        parcel.writeString(status)
        parcel.writeInt(tags.size)
        for (item in tags) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
        parcel.writeInt(version)
    }
}
