/*
 * Bundles a mutable list of ClockTime entries with one StatisticsVo summary into a single response
 * object.
 */
package com.zalnerex.response.business.habit

data class HabitRangeTimeResponse(
        var clockTimeList: MutableList<ClockTime>,
        var statisticsVo: StatisticsVo
)
