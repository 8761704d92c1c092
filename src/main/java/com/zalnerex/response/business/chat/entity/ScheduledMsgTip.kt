/*
 * Holds a tip's latest time and show count, along with the MMKV key name and a threshold of 3.
 */
package com.zalnerex.response.business.chat.entity

data class ScheduledMsgTip(val latestTime: Long, val latestShowCount: Int) {
    companion object {
        const val MMKV_KEY = "UNSUITABLE_REAL_TIME_MSG_TIP"
        const val UNSUITABLE_REAL_TIME_MSG_TIP_THRESHOLD = 3
    }
}
