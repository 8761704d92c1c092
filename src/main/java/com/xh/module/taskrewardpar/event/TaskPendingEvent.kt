package com.xh.module.taskrewardpar.event

/**
 * @Description: 待处理任务事件
 */
data class TaskPendingEvent(
    val type:String
)
