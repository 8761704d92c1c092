package com.zalnerex.response.business.control.bean

/**
 * One duration applies to every day in days; the list may be empty.
 */
data class ControlDuration(
    val days: List<Int>,
    val duration: Int
) {
}
