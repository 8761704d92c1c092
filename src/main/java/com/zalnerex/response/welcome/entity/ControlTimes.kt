/*
 * Groups each day's control periods for a week under a userId that is assigned after construction
 * and starts empty.
 */
package com.zalnerex.response.welcome.entity

import com.tencent.matrix.trace.core.AppMethodBeat

data class ControlTimes(
    val weekPeriods: List<ParentsControlTime>
) {
    var userId: String = ""
        set(value) {
            AppMethodBeat.i(10663)
            field=value
            AppMethodBeat.o(10663)

        }
}
