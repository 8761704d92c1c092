/*
 * Holds todayTime with focus events and two separate ClockInVo lists, each defaulting to zero or
 * empty.
 */
package com.zalnerex.response.business.good_habit.bean

data class GoodHabitEventInfo(
    var todayTime: Long? = 0,
    var focusEventVoList: List<FocusEvent>? = emptyList(),
    var clockInVoList: List<ClockInVo>? = emptyList(),
    var clockNotInVoList: List<ClockInVo>? = emptyList()

)
