/*
 * Holds the student id, task id, start time and task name for turning down a task.
 */
package com.xh.module.taskrewardpar.modules.addtask.bean

data class TaskTurnDownRequest(
    val studentId: Long = 0L,
    val taskId: String ="",
    val startDateTime: Long = 0L,
    val taskName:String = ""
)
