/*
 * Holds one contact entry, with display text, ids, role and tag lists, selection state and a
 * session type, and reads its role list to tell whether the contact is a parent.
 */
package com.zalnerex.response.contact.bean

import com.tencent.matrix.trace.core.AppMethodBeat

data class ChildBean(
        var icon: String? = "",
        var content: String? = "",
        var userId:String = "",
        var isFriend: Boolean? = false,
        var roles:List<String>? = ArrayList(),
        var tagList:List<String>? = ArrayList(),
        var nameLetter:String? = "",
        var isSelected:Boolean = false,
        var instructorSessionId:Long? = null,
        var schoolName:String? = null,
        var sessionType:String = TYPE_SINGLE,//会话类型，默认SINGLE
) {

    /**
     * The rank, then the key, ContactChildComparator orders contacts by.
     */
    var nameSortNew: Int = 0
    /**
     * Because nameSortNew and sortKey are declared in the body, the data class equals, hashCode,
     * toString and copy leave them out.
     */
    var sortKey: String? = null

    init {
        AppMethodBeat.i(9792);
        AppMethodBeat.o(9792);
    }

    companion object {
        /**
         * The value is "SINGLE", so sessionType defaults to a single session.
         */
        private const val TYPE_SINGLE = "SINGLE"
        private const val ROLE_PARENTS = "parents"
    }

    /**
     * Returns false when roles is null or empty, and otherwise returns true only if the list holds
     * the exact string "parents"; for example, ["teacher", "parents"] gives true.
     */
    fun isParent():Boolean{
        AppMethodBeat.i(9832);
        var parent = false
        roles?.let {
            if(it.isNotEmpty()){
                parent = it.contains(ROLE_PARENTS)
            }
        }
        AppMethodBeat.o(9832);
        return parent
    }

}
