/*
 * Mutable holder of content text, icon, action type, expanded flag and count, all starting empty,
 * zero or false. Only the setters for content and actionType carry trace marks.
 */
package com.zalnerex.response.contact.bean

import com.tencent.matrix.trace.core.AppMethodBeat

class RootBean {
    var content: String = ""
        set(value) {
            AppMethodBeat.i(9785)
            field = value
            AppMethodBeat.o(9785)
        }
    var icon: Int = 0
    var actionType: String = ""
        set(value) {
            AppMethodBeat.i(9788)
            field = value
            AppMethodBeat.o(9788)
        }
    var isExpand: Boolean = false
    var count: Int = 0

    companion object {
        const val REQUEST_FRIEND_ACTION_TYPE = "request_friend_action_type"
    }

}
