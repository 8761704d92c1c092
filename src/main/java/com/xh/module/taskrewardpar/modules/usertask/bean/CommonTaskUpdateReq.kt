/*
 * Request body with an edited task's id, label, name and star reward.
 */
package com.xh.module.taskrewardpar.modules.usertask.bean

data class CommonTaskUpdateReq(
    val taskId: String, val taskLabelId: Int, val taskLabelName: String?,
    val taskName: String, val rewardStar: Int
)
