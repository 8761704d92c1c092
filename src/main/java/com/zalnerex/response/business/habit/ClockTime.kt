/*
 * Mutable data holder pairing an integer clock status with a Long time value, compared by value as
 * a data class.
 */
package com.zalnerex.response.business.habit

data class ClockTime(
        var clockStatus: Int,
        /** 0点日期时间 */
        var zeroTime: Long
)
