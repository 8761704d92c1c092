/*
 * Success step that logs each refreshed event through the manager and then passes it to the
 * success callback, in that order.
 */
package com.xh.module.taskrewardpar.manager

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.event.TaskRefreshEvent

/**
 *
 * success 的具体实现
 */
class TaskRefreshSuccess(
    private val manager: PushDataRefreshManager,
    private val success: (TaskRefreshEvent) -> Unit
) {
    suspend operator fun invoke(event: TaskRefreshEvent) {
        AppMethodBeat.i(54527)
        manager.log("onTaskRefresh 刷新通知  $event")
        success(event)
        AppMethodBeat.o(54527)
    }
}
