/*
 * Request for a repeat-task check on one student's task; only qualityType and studentTaskId have
 * defaults.
 */
package com.xh.module.taskrewardpar.modules.matter.bean

data class CheckRepeatTaskRequest(
    val qualityType: Int = 0,
    val startDayTime: Long,
    val studentId: Long,
    val studentTaskId: String? = null,
    val taskName: String,
    val type: Int,
    val operateType: Int

) {
}
