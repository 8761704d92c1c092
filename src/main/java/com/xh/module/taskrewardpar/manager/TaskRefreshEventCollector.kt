/*
 * Wraps a downstream collector and forwards only values that are TaskRefreshEvent instances. Null
 * and values of other types never reach the wrapped collector.
 */
package com.xh.module.taskrewardpar.manager

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.event.TaskRefreshEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 过滤通知
 */
class TaskRefreshEventCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        AppMethodBeat.i(54677)
        if (value is TaskRefreshEvent) {
            collector.emit(value)
        }
        AppMethodBeat.o(54677)
    }
}
