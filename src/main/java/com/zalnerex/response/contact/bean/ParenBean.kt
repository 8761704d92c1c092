/*
 * Holds a label, an expanded flag and a child list; the default argument builds a fresh empty list
 * for each instance.
 */
package com.zalnerex.response.contact.bean

import com.tencent.matrix.trace.core.AppMethodBeat

open class ParenBean(
        var content: String = "",
        var isExpand: Boolean = false,
        var childList: MutableList<ChildBean> = arrayListOf()) {
    init {
        AppMethodBeat.i(9783)
        AppMethodBeat.o(9783)
    }
}
