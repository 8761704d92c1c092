package com.xh.module.taskrewardpar.event

/**
 * Desc：奖品刷新事件
 */
data class PrizeRefreshEvent(val type: String)
