package com.xh.module.taskrewardpar.event

/**
 * Desc：奖品兑换刷新事件
 */
data class PrizeExchangeRefreshEvent(val type: String)
