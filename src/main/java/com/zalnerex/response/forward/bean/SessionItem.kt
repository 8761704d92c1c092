/*
 * Wraps a Session with its tag list, role list and selection flag for the forward list; isParent
 * is true only when roles contains "parents".
 */
package com.zalnerex.response.forward.bean

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.db.bean.Session

data class SessionItem(
    var session: Session,
    var tagList: List<String>?=mutableListOf(),
    var roles: List<String>? = mutableListOf(),
    var isSelected: Boolean = false
) {
    fun isParent():Boolean{
        AppMethodBeat.i(47)
        val result = if (roles.isNullOrEmpty()){
            false
        }else{
            roles?.contains("parents")?:false
        }
        AppMethodBeat.o(47)
        return result
    }
}
