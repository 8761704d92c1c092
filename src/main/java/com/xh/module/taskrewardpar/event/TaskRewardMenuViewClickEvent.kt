package com.xh.module.taskrewardpar.event

/**
 * Desc： 任务奖励菜单点击事件
 */
class TaskRewardMenuViewClickEvent {
}
