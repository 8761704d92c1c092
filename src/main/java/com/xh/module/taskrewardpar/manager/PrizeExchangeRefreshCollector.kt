/*
 * Filters a flow of arbitrary values down to PrizeExchangeRefreshEvent instances, passing each
 * match to the wrapped downstream collector.
 */
package com.xh.module.taskrewardpar.manager

import com.xh.module.taskrewardpar.event.PrizeExchangeRefreshEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 只向下游转发兑换刷新事件
 */
class PrizeExchangeRefreshCollector<T>(
    private val downstream: FlowCollector<PrizeExchangeRefreshEvent>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Values of any other type, null included, are dropped without error.
        if (value is PrizeExchangeRefreshEvent) {
            downstream.emit(value)
        }
    }
}
