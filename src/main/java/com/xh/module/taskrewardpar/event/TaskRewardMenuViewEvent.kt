package com.xh.module.taskrewardpar.event

/**
 * Desc： 任务奖励菜单事件
 */
data class TaskRewardMenuViewEvent(
    val show:Boolean
)
