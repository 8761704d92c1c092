/*
 * Wraps an upstream flow so that collecting it yields only PrizeExchangeRefreshEvent values.
 */
package com.xh.module.taskrewardpar.manager

import com.xh.module.taskrewardpar.event.PrizeExchangeRefreshEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrizeExchangeRefreshFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The cast matches what reaches the collector, because the filter only ever forwards
        // PrizeExchangeRefreshEvent values.
        upstream.collect(PrizeExchangeRefreshCollector(collector as FlowCollector<PrizeExchangeRefreshEvent>))
    }
}
