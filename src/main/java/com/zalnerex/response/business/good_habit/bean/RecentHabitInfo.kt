/*
 * Pairs a focus event with a clock-in habit; construction emits matched trace marks.
 */
package com.zalnerex.response.business.good_habit.bean

import com.tencent.matrix.trace.core.AppMethodBeat

data class RecentHabitInfo(
        val focusEventVo: FocusEvent,
        val habitVo: ClockInVo
){
init {
    AppMethodBeat.i(2073)
    AppMethodBeat.o(2073)
}
}
