package com.xh.module.taskrewardpar.event

/**
 * Desc：奖励卡片刷新
 */
object TaskRewardCardRefreshEvent
