/*
 * Models a task list response with optional label info; Gson fills the task list from either the
 * userTaskList or xhTaskList key.
 */
package com.xh.module.taskrewardpar.modules.usertask.bean

import com.google.gson.annotations.SerializedName

data class UserTaskCategoryResp(
    @SerializedName(value = "userTaskList", alternate = ["xhTaskList"])
    var userTaskList : MutableList<UserTaskBean>?,
    val taskLabelInfoList :List<TaskLabelInfo>? = null
)
