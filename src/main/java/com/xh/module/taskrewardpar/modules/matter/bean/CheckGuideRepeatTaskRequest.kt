/*
 * Request payload pairing a teacher id with student ids and day values.
 */
package com.xh.module.taskrewardpar.modules.matter.bean

data class CheckGuideRepeatTaskRequest(
    val teacherId: Long,//老师id
    val studentIdList: List<Long>?,
    val actualDayList: List<Long>?//date集合
) {
}
