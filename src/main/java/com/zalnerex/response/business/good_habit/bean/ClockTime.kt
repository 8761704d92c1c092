/*
 * Pairs an integer clock status with a Long zeroTime value.
 */
package com.zalnerex.response.business.good_habit.bean

data class ClockTime(
        var clockStatus: Int,
        var zeroTime: Long,
)
