/*
 * Lets a string key/value pair be written to and rebuilt from a Parcel, and each method is wrapped
 * in an AppMethodBeat.i/o pair that shares one id.
 */
package com.zalnerex.response.business.session.bean

import android.os.Parcel
import android.os.Parcelable

import com.tencent.matrix.trace.core.AppMethodBeat

data class Tag(val key: String, val value: String) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        AppMethodBeat.i(1574);
        out.writeString(key)
        out.writeString(value)
        AppMethodBeat.o(1574);
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Tag> {
        override fun createFromParcel(parcel: Parcel): Tag {
            AppMethodBeat.i(1520);
            // Reads key and then value, in the same order writeToParcel wrote them; the !! throws
            // if the parcel yields null for either.
            val tag = Tag(parcel.readString()!!, parcel.readString()!!)
            AppMethodBeat.o(1520);
            return tag
        }

        override fun newArray(size: Int): Array<Tag?> {
            AppMethodBeat.i(1523);
            val tags = arrayOfNulls<Tag>(size)
            AppMethodBeat.o(1523);
            return tags
        }
    }
}
