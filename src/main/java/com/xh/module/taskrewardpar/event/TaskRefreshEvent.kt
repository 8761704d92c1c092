package com.xh.module.taskrewardpar.event

/**
 * @Description: 任务刷新事件
 */
data class TaskRefreshEvent(
    val type:String,
    val refreshStartTime: Long? = null,
    val refreshEndTime: Long? = null,
)
