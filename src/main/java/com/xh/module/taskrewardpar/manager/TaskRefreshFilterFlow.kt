/*
 * Turns an untyped source flow into a flow of TaskRefreshEvent values whose refresh window matches
 * the current date. Each collect builds a new TaskRefreshFilterCollector that shares the same date
 * supplier and manager, so the date is read for each event as it arrives.
 */
package com.xh.module.taskrewardpar.manager

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.event.TaskRefreshEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.LocalDate

/**
 * 任务 Flow
 */
class TaskRefreshFilterFlow(
    private val flow: Flow<Any?>,
    private val getCurDate: () -> LocalDate?,
    private val manager: PushDataRefreshManager,
) : Flow<TaskRefreshEvent> {
    override suspend fun collect(collector: FlowCollector<TaskRefreshEvent>) {
        AppMethodBeat.i(54638)
        flow.collect(TaskRefreshFilterCollector(collector, getCurDate, manager))
        AppMethodBeat.o(54638)
    }
}
