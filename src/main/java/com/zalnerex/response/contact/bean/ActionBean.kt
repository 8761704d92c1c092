/*
 * Holds one row of the common actions list: an icon resource id, its text, an action type string
 * and whether the row is expanded.
 */
package com.zalnerex.response.contact.bean

import com.tencent.matrix.trace.core.AppMethodBeat

/**
 *常用操作列表数据
 */
data class ActionBean(
    var icon: Int = 0,
    var content: String = "",
    var actionType: String = "",
    var isExpand: Boolean = false
) {

    init {
        AppMethodBeat.i(9845);
        AppMethodBeat.o(9845);
    }

    /**
     * The action type constant is declared as a var.
     */
    companion object {
        //通讯录布局相关
        var ACTION_TYPE_LINK_TO_CONTACT = "ACTION_TYPE_LINK_TO_CONTACT"//关联通讯录
    }
}
