package com.xh.module.taskrewardpar.modules.usertask.bean

import java.io.Serializable

/**
 *  userTasks 展示所有，列表指示list 是否显示所有或者部分
 */
data class UserTaskCategoryBean(
    val taskLabelName: String?,
    val taskLabelId: Int,
    var userTasks: MutableList<UserTaskBean>?,
    var imgUrl: String,
    var folded: Boolean = false,//是否已折叠
    var filterTasks: MutableList<UserTaskBean>? = ArrayList(),//筛选后的任务
    var sort :Int = 0
) : Serializable
