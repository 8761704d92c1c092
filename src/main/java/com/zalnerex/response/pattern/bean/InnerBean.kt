/*
 * Turns a duration in seconds into Chinese hour and minute text, or the unlimited text for null or
 * out-of-range input.
 */
package com.zalnerex.response.pattern.bean

internal fun getDurationStr(duration: Int?): String {
    var str = "不限时"
    // Only 1 to 86399 seconds are formatted; for example, 3720 seconds gives 62 minutes, which
    // becomes 1 hour 2 minutes.
    if (null != duration && duration > 0 && duration < 60 * 60 * 24) {
        val minutes = duration / 60
        val remainderMinutes = minutes % 60
        val hours = minutes / 60

        if (remainderMinutes > 0 || hours > 0) {
            str = if (hours > 0) {
                if (remainderMinutes > 0) "${hours}小时${remainderMinutes}分钟" else "${hours}小时"
            } else {
                "${remainderMinutes}分钟"
            }
        } else {
            // 1 to 59 seconds truncate to zero minutes.
            str = "少于1分钟"
        }
    }
    return str
}
