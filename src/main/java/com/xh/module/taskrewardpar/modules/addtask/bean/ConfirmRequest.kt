/*
 * Holds the reward stars, start time, student task id and parent message for confirming a task.
 */
package com.xh.module.taskrewardpar.modules.addtask.bean

data class ConfirmRequest(
    val rewardStar: Int = 0,
    val startDateTime: Long? = 0,
    val studentTaskId: String? = null,
    val parentsMessage:String? = null
)
