package com.zalnerex.response.enum_

/**
 * Periods of a day when a scheduled message can reach the child, as milliseconds after midnight:
 * noon break and evening.
 */
enum class TimeFrameEnum(val minTime: Long, val maxTime: Long) {
    NOON(12 * HOUR, 14 * HOUR),
    EVENING(17 * HOUR, 22 * HOUR)
}

private const val HOUR = 60 * 60 * 1000L
