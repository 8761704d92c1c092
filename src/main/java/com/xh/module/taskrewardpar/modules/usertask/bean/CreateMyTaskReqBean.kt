/*
 * Request body wrapping a nullable list of tasks to create.
 */
package com.xh.module.taskrewardpar.modules.usertask.bean

data class CreateMyTaskReqBean(
    //任务列表
    var taskCreateInfo: List<UserTaskBean>?
)
