/*
 * Wraps an untyped flow so that collecting it yields only TaskRefreshEvent values, by wrapping
 * each caller's collector in a new TaskRefreshEventCollector.
 */
package com.xh.module.taskrewardpar.manager

import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 任务 Flow
 */
class TaskRefreshEventFlow(val flow: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        AppMethodBeat.i(54692)
        flow.collect(TaskRefreshEventCollector(collector))
        AppMethodBeat.o(54692)
    }
}
