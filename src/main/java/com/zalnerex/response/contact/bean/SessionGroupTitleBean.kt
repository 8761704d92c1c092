/*
 * Extends ParenBean with its own list of SessionGroupBean entries, starting empty. Replacing the
 * list goes through the traced setter, but editing it in place does not.
 */
package com.zalnerex.response.contact.bean

import com.tencent.matrix.trace.core.AppMethodBeat

class SessionGroupTitleBean : ParenBean() {
    var sessionGroupList: MutableList<SessionGroupBean> = mutableListOf()
        set(value) {
            AppMethodBeat.i(9805)
            field = value
            AppMethodBeat.o(9805)
        }

    init {
        AppMethodBeat.i(9802)
        AppMethodBeat.o(9802)
    }
}
