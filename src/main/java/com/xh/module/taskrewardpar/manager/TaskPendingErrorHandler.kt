/*
 * The body is empty: the throwable is discarded, so a pending task refresh failure emits nothing
 * downstream.
 */
package com.xh.module.taskrewardpar.manager

import com.xh.module.taskrewardpar.event.TaskPendingEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 待处理任务刷新错误处理，错误被忽略
 */
internal object TaskPendingErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<TaskPendingEvent>, it: Throwable) {
    }
}
