/*
 * Takes a collector and a throwable and does nothing with either, so the error is swallowed and
 * nothing is emitted downstream.
 */
package com.xh.module.taskrewardpar.manager

import com.xh.module.taskrewardpar.event.PrizeExchangeRefreshEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 兑换刷新错误处理，错误被忽略
 */
internal object PrizeExchangeRefreshErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<PrizeExchangeRefreshEvent>, it: Throwable) {
    }
}
