/*
 * Logs a pending task event through the manager first, then hands the same event to the success
 * callback.
 */
package com.xh.module.taskrewardpar.manager

import com.xh.module.taskrewardpar.event.TaskPendingEvent

/**
 * 待处理任务刷新
 */
internal object TaskPendingHandler {
    suspend inline operator fun invoke(
        manager: PushDataRefreshManager,
        crossinline success: (TaskPendingEvent) -> kotlin.Unit,
        it: TaskPendingEvent
    ) {
        manager.log("onTaskPending 刷新通知  $it")
        success(it)
    }
}
