/*
 * Bundles a habit's clock times, statistics, content and icon, with every field defaulting to
 * null.
 */
package com.zalnerex.response.business.good_habit.bean

data class GoodHabitDetailBean(
    var clockTimeList: List<ClockTime>? = null,
    var statisticsVo: StatisticsVo? = null,
    var content: String? = null,
    var icon: String? = null
)
