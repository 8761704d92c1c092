package com.xh.response.libcommon.helper

/**
 * Lets an action through at most once per [interval] milliseconds.
 */
class TimeIntervalHelper(private val interval: Long = 500L) {
    private var lastTime = 0L

    fun canDo(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastTime < interval) return false
        lastTime = now
        return true
    }
}
