/*
 * Forwards only PrizeRefreshEvent values from a flow of arbitrary values to the wrapped downstream
 * collector.
 */
package com.xh.module.taskrewardpar.manager

import com.xh.module.taskrewardpar.event.PrizeRefreshEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 只向下游转发奖品刷新事件
 */
class PrizeRefreshCollector<T>(
    private val downstream: FlowCollector<PrizeRefreshEvent>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Anything else, null included, is skipped without error.
        if (value is PrizeRefreshEvent) {
            downstream.emit(value)
        }
    }
}
