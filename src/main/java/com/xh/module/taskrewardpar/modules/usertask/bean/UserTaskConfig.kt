/*
 * Holds a nullable list of TaskLabelInfo entries for user task configuration.
 */
package com.xh.module.taskrewardpar.modules.usertask.bean

data class UserTaskConfig(val taskLabelInfoList:List<TaskLabelInfo>?)
