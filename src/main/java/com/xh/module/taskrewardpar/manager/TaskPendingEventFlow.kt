/*
 * Wraps an untyped flow so that collecting it yields only TaskPendingEvent values. Each collect
 * call wraps the caller's collector in a new TaskPendingEventCollector and then collects the
 * source flow.
 */
package com.xh.module.taskrewardpar.manager

import com.tencent.matrix.trace.core.AppMethodBeat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 任务 Flow
 */
class TaskPendingEventFlow(val flow: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        AppMethodBeat.i(54092)
        // Suspends until the source flow finishes, and passes each value through the type filter
        // first.
        flow.collect(TaskPendingEventCollector(collector))
        AppMethodBeat.o(54092)
    }
}
