/*
 * Logs a prize refresh event through the manager, then hands the same event to the success
 * callback.
 */
package com.xh.module.taskrewardpar.manager

import com.xh.module.taskrewardpar.event.PrizeRefreshEvent

/**
 * 奖品刷新
 */
internal object PrizeRefreshHandler {
    suspend inline operator fun invoke(
        manager: PushDataRefreshManager,
        crossinline success: (PrizeRefreshEvent) -> kotlin.Unit,
        it: PrizeRefreshEvent
    ) {
        manager.log("onPrizeRefresh 刷新通知  $it")
        success(it)
    }
}
