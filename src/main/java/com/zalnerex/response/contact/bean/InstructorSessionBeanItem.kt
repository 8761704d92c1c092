/*
 * Holds one session record made of nine non-null fields. Its equals, hashCode and toString are
 * spelled out field by field, and each is wrapped in AppMethodBeat trace marks.
 */
package com.zalnerex.response.contact.bean

import com.tencent.matrix.trace.core.AppMethodBeat

data class InstructorSessionBeanItem(
        val avatar: String,
        val createAt: Long,
        val creator: Long,
        val id: Int,
        val memberCnt: Int,
        val name: String,
        val status: String,
        val type: String,
        val version: Int
){
    /**
     * Only records trace marks at construction and does no checking of the field values.
     */
    init {
        AppMethodBeat.i(9866)
        AppMethodBeat.o(9866)
    }
    /**
     * Checks the fields in declaration order and returns at the first mismatch, so two records
     * with the same id but a different version are unequal.
     */
    override fun equals(other: Any?): Boolean {
        AppMethodBeat.i(10124)
        if (this === other) {
            AppMethodBeat.o(10124)
            return true
        }
        if (other !is InstructorSessionBeanItem) {
            AppMethodBeat.o(10124)
            return false
        }
        if (avatar != other.avatar) {
            AppMethodBeat.o(10124)
            return false
        }
        if (createAt != other.createAt) {
            AppMethodBeat.o(10124)
            return false
        }
        if (creator != other.creator) {
            AppMethodBeat.o(10124)
            return false
        }
        if (id != other.id) {
            AppMethodBeat.o(10124)
            return false
        }
        if (memberCnt != other.memberCnt) {
            AppMethodBeat.o(10124)
            return false
        }
        if (name != other.name) {
            AppMethodBeat.o(10124)
            return false
        }
        if (status != other.status) {
            AppMethodBeat.o(10124)
            return false
        }
        if (type != other.type) {
            AppMethodBeat.o(10124)
            return false
        }
        if (version != other.version) {
            AppMethodBeat.o(10124)
            return false
        }
                        AppMethodBeat.o(10124)
                        return true
    }

    /**
     * Uses the usual 31-multiplier fold, where Int fields add their own value and Long fields use
     * Long.hashCode, which for a createAt of 1000 is simply 1000. Two items that differ only in
     * version, 3 versus 4, get hashes exactly 1 apart, because version is added last with no
     * multiplier. Overflow wraps silently in Int.
     */
    override fun hashCode(): Int {
        AppMethodBeat.i(10106)
        var result = avatar.hashCode()
                result = 31 * result + createAt.hashCode()
                result = 31 * result + creator.hashCode()
                result = 31 * result + id
                result = 31 * result + memberCnt
                result = 31 * result + name.hashCode()
                result = 31 * result + status.hashCode()
                result = 31 * result + type.hashCode()
                result = 31 * result + version
                AppMethodBeat.o(10106)
                return result
    }

    /**
     * Lists every field, so the full avatar and name text appear in any log that prints this
     * record.
     */
    override fun toString(): String {
        AppMethodBeat.i(10102)
        val toString = "InstructorSessionBeanItem(avatar=$avatar, createAt=$createAt, creator=$creator, id=$id, memberCnt=$memberCnt, name=$name, status=$status, type=$type, version=$version)"
        AppMethodBeat.o(10102)
        return toString
    }

}
