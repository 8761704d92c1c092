/*
 * Carries four nullable version numbers, each defaulting to -1, with equality, hashing and text
 * form written out by hand. Every method opens with AppMethodBeat.i and calls AppMethodBeat.o with
 * the same id on each exit path, so Matrix tracing always sees a balanced entry and exit.
 */
package com.zalnerex.response.contact.bean

import com.tencent.matrix.trace.core.AppMethodBeat

data class ContactV2ReqBean(    val gVersion:Long ?= -1,    val mVersion:Long ?= -1,    val rVersion:Long ?= -1,    val oVersion:Long ?= -1) {
    /**
     * Compares the four versions in declaration order and returns at the first difference; null
     * and -1 count as different values here.
     */
    override fun equals(other: Any?): Boolean {
        AppMethodBeat.i(9843)
        if (this === other) {
            AppMethodBeat.o(9843)
            return true
        }
        if (other !is ContactV2ReqBean) {
            AppMethodBeat.o(9843)
            return false
        }
        if (gVersion != other.gVersion) {
            AppMethodBeat.o(9843)
            return false
        }
        if (mVersion != other.mVersion) {
            AppMethodBeat.o(9843)
            return false
        }
        if (rVersion != other.rVersion) {
            AppMethodBeat.o(9843)
            return false
        }
        if (oVersion != other.oVersion) {
            AppMethodBeat.o(9843)
            return false
        }
                        AppMethodBeat.o(9843)
                        return true
    }

    /**
     * A null field adds 0, and so does -1, because Long.hashCode(-1) XORs two all-ones halves into
     * 0; an all-default object therefore hashes to 0, just like an all-null one, while equals
     * still tells them apart.
     */
    override fun hashCode(): Int {
        AppMethodBeat.i(9840)
        var result = gVersion?.hashCode() ?: 0
                result = 31 * result + (mVersion?.hashCode() ?: 0)
                result = 31 * result + (rVersion?.hashCode() ?: 0)
                result = 31 * result + (oVersion?.hashCode() ?: 0)
                AppMethodBeat.o(9840)
                return result
    }

    override fun toString(): String {
        AppMethodBeat.i(9837)
        val toString = "ContactV2ReqBean(gVersion=$gVersion, mVersion=$mVersion, rVersion=$rVersion, oVersion=$oVersion)"
        AppMethodBeat.o(9837)
        return toString
    }

}
