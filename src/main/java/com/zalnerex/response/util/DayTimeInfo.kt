package com.zalnerex.response.util

/**
 * A duration within days split into hours, minutes and seconds (see TimeUtilExt.getDayTimeInfo).
 */
class DayTimeInfo {
    var hours = 0
    var minutes = 0
    var seconds = 0

    enum class Unit { HOUR, MINUTE, SECOND }

    /**
     * Prints the non-zero parts down to the given unit, e.g. "2小时5分钟" for MINUTE; with none,
     * "0" and the unit, e.g. "0分钟".
     */
    fun printToUnit(unit: Unit): String {
        val sb = StringBuilder()
        if (hours > 0) sb.append(hours).append("小时")
        if (unit != Unit.HOUR && minutes > 0) sb.append(minutes).append("分钟")
        if (unit == Unit.SECOND && seconds > 0) sb.append(seconds).append("秒")
        if (sb.isEmpty()) {
            sb.append(0).append(
                when (unit) {
                    Unit.HOUR -> "小时"
                    Unit.MINUTE -> "分钟"
                    Unit.SECOND -> "秒"
                }
            )
        }
        return sb.toString()
    }
}
