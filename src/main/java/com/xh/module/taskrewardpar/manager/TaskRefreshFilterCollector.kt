/*
 * Decides whether a TaskRefreshEvent passes downstream by checking its refresh start and end
 * against the current date from getCurDate. It logs the inputs and the verdict through the
 * manager.
 */
package com.xh.module.taskrewardpar.manager

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.event.TaskRefreshEvent
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.LocalDate

/**
 * 过滤通知
 */
class TaskRefreshFilterCollector(
    private val collector: FlowCollector<TaskRefreshEvent>,
    private val getCurDate: () -> LocalDate?,
    private val manager: PushDataRefreshManager,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        AppMethodBeat.i(54622)
        // Upstream must deliver only TaskRefreshEvent values, because this cast sits outside
        // runCatching and throws for anything else.
        val event = value as TaskRefreshEvent
        //校验是否需要刷新
        val filter = kotlin.runCatching {
            val refreshStartTime = event.refreshStartTime?.let { LocalDate(it) }
            val refreshEndTime = event.refreshEndTime?.let { LocalDate(it) }
            val curTime = getCurDate()
            manager.log("onTaskRefresh 校验是否过滤 curTime=${curTime} , refreshStartTime=${refreshStartTime} , refreshEndTime=${refreshEndTime}")
            // Without a start date or a current date, the event passes. With a start date and no
            // end date, it passes only when the start equals today. With both dates, manager.inDay
            // decides.
            if (refreshStartTime == null || curTime == null) {
                true
            } else if (refreshEndTime == null) {
                refreshStartTime.isEqual(getCurDate())
            } else {
                manager.inDay(refreshStartTime, refreshEndTime, curTime)
            }
        }.getOrElse { false }
        manager.log("onTaskRefresh 检验过滤结果->${if (filter) "刷新" else "丢弃"}")
        if (filter) {
            collector.emit(event)
        }
        AppMethodBeat.o(54622)
    }
}
