/*
 * Wraps an upstream flow so that collectors receive only PrizeRefreshEvent values, filtered by
 * PrizeRefreshCollector.
 */
package com.xh.module.taskrewardpar.manager

import com.xh.module.taskrewardpar.event.PrizeRefreshEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrizeRefreshFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The cast matches what reaches the collector, because only PrizeRefreshEvent values pass
        // the filter.
        upstream.collect(PrizeRefreshCollector(collector as FlowCollector<PrizeRefreshEvent>))
    }
}
