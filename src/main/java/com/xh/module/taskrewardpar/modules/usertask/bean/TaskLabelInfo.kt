package com.xh.module.taskrewardpar.modules.usertask.bean

/**
 * 任务分类
 */
data class TaskLabelInfo(
    val imgUrl: String? = null,
    val labelId: Int = 0,
    val labelName: String? = null,
    val sort: Int = 0,
)
