/*
 * Wraps a single UserTaskBean as an event object. As a data class, its equality and copy follow
 * that one field.
 */
package com.xh.module.taskrewardpar.modules.usertask.event

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskBean

data class ChoiceUserTaskEvent(val choiceUserTask: UserTaskBean) {

    init {
        AppMethodBeat.i(101539)
        AppMethodBeat.o(101539)
    }
}
