/*
 * Holds one task's reward star count and label id, with optional id, label name and task name
 * defaulting to null.
 */
package com.xh.module.taskrewardpar.http.response

data class UserTask(val rewardStar: Int, val taskId: String? = null, val taskLabelId: Int, val taskLabelName: String? = null, val taskName: String? = null)
