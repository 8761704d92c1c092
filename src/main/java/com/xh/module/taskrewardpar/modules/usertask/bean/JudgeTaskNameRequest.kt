/*
 * Request listing task names to check, plus an optional editTaskId.
 */
package com.xh.module.taskrewardpar.modules.usertask.bean

data class JudgeTaskNameRequest(val taskName: List<String>, var editTaskId: String? = null)
