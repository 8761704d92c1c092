/*
 * Error step written as an extension on a TaskRefreshEvent collector. It emits nothing and does
 * not rethrow, so the throwable ends here.
 */
package com.xh.module.taskrewardpar.manager

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.event.TaskRefreshEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理异常情况
 */
class TaskRefreshCatch {
    suspend operator fun FlowCollector<TaskRefreshEvent>.invoke(e: Throwable) {
        AppMethodBeat.i(54554)
        AppMethodBeat.i(54549)
        // give up
        AppMethodBeat.o(54549)
        AppMethodBeat.o(54554)
    }
}
