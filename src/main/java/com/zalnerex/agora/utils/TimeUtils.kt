/*
 * Formats a call length in seconds as mm:ss, or hh:mm:ss from one hour up.
 */
package com.zalnerex.agora.utils

/**
 * 通话时长显示
 */
object TimeUtils {
    /**
     * @param time 秒数，如 65 显示 "01:05"，满一小时显示 "01:01:05"
     */
    fun getDuration(time: Long): String {
        val hours = time / 3600
        // Minutes within the hour, e.g. 3725 gives 3725 % 3600 = 125, then 125 / 60 = 2.
        val minutes = time % 3600 / 60
        val seconds = time % 60
        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }
}
