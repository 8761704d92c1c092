/*
 * Wraps a downstream collector and forwards only values that are TaskPendingEvent instances,
 * dropping every other value, including null.
 */
package com.xh.module.taskrewardpar.manager

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.event.TaskPendingEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 过滤通知
 */
class TaskPendingEventCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        AppMethodBeat.i(54082)
        if (value is TaskPendingEvent) {
            collector.emit(value)
        }
        AppMethodBeat.o(54082)
    }
}
