/*
 * The body is empty: the throwable is ignored, so a prize refresh failure emits nothing
 * downstream.
 */
package com.xh.module.taskrewardpar.manager

import com.xh.module.taskrewardpar.event.PrizeRefreshEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 奖品刷新错误处理，错误被忽略
 */
internal object PrizeRefreshErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<PrizeRefreshEvent>, it: Throwable) {
    }
}
