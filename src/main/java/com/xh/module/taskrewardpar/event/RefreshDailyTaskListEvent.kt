package com.xh.module.taskrewardpar.event

/**
 * @Description: 刷新每日任务列表
 *
 * @param startDateTime 刷新开始时间
 */
data class RefreshDailyTaskListEvent(val startDateTime: Long? = null)
