package com.zalnerex.response.business.good_habit.bean

/**
 * 周打卡记录
 */
data class ClockInRecord(
    var weekList: List<Week>? = null
)
