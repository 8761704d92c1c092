/*
 * Pairs a tab name with the start and end times of its range.
 */
package com.zalnerex.response.usehistory.bean

data class TabBean(val name : String, val startTime : Long, val endTime: Long)
