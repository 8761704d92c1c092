/*
 * Formats a minute count as a Chinese label of hours and minutes, for example 2小时5分钟.
 */
package com.zalnerex.response.usagehistory.util

import com.tencent.matrix.trace.core.AppMethodBeat

object UsageTimeUtil {

    fun getDurationStr(duration: Long?): String {
        AppMethodBeat.i(9618);
        if (duration == null) {
            AppMethodBeat.o(9618);
            return "少于1分钟"
        }
        // For example, 125 gives h=2 and m=5, so the label is 2小时5分钟, while 120 gives 2小时. A null,
        // zero or negative input keeps the under-one-minute text.
        val h = duration / 60
        val m = duration % 60

        var timeStr = "少于1分钟"
        if (m >= 1 || h > 0) {
            timeStr = when {
                h <= 0 -> m.toString() + "分钟"
                m <= 0 -> h.toString() + "小时"
                else -> h.toString() + "小时" + m.toString() + "分钟"
            }
        }
        AppMethodBeat.o(9618);
        return timeStr
    }

}
