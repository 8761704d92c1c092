package com.xh.module.taskrewardpar.event

/**
 * Desc：奖品兑换刷新事件
 */
internal data class PrizeExchangeRefreshEvent(val type: String)
