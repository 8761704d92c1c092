/*
 * Collects task refresh events from the bus, lets through those that pass the date check, waits
 * for one second of quiet, then hands each remaining event to the success handler; errors in the
 * stream go to a catch handler.
 */
package com.xh.module.taskrewardpar.manager

import com.xh.module.taskrewardpar.event.TaskRefreshEvent
import com.xh.response.libcommon.flowbus.FlowBus
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import org.joda.time.LocalDate

/**
 * 任务状态变更事件最新订阅者
 */
internal suspend fun PushDataRefreshManager.onTaskRefreshFlow(
    getCurDate: () -> LocalDate,
    success: (event: TaskRefreshEvent) -> Unit
) {
    FlowBus.observeEventWith<TaskRefreshEvent>()
        .filter {
            //只允许第一次冷启动和本地数据非当前任务时请求
            val correctDate = getCurDate()
            // The first event always passes; after that the flag is cleared, so events pass only
            // while dataDate differs from getCurDate().
            val allow = !canRequestDateOnce || dataDate != correctDate
            if (allow) {
                canRequestDateOnce = false
            }
            allow
        }
        .debounce(1000L)
        .onEach { TaskRefreshSuccess(this, success)(it) }
        .catch { e -> with(TaskRefreshCatch()) { invoke(e) } }
        .collect()
}
