package com.xh.module.taskrewardpar.modules.matter.event

/**
 * 菜单视图显示状态
 */
data class TaskRewardInMenuViewEvent(val show:Boolean)
