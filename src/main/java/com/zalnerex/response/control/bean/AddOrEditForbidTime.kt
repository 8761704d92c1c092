/*
 * Immutable payload holding an integer begin and end time with a Long operator and an Int version.
 */
package com.zalnerex.response.control.bean

data class AddOrEditForbidTime(
    val beginTime:Int,
    val endTime: Int,
    val operator: Long,
    val version: Int
)
