/*
 * Carries the server's view of the current mode and turns it, in getDurationInfo, into a seconds
 * value and a flag for a callback. Flag 1 passes committedDuration through, and every other path
 * passes -1 with a remaining count.
 */
package com.zalnerex.response.business.control.bean

/**
 * 学生端： 上报当前模式、时长
 *
 * 学生端： 模式被禁用时弹出底部
 */
class ModeControlForbiddenResponse {
    //模式ID
    var modeId: String? = null

    //模式名称
    var modeName: String? = null

    //模式类型：1无条件，2白名单
    var modeType: Int? = null

    //当前服务器毫秒时间戳
    var currentMillis: Long? = null

    //当前模式应用最大禁用时长
    var maxDuration: Int? = null

    //当前账号下多个设备累计禁用时长
    var committedDuration: Int? = null

    //规则
    var rule: Rule? = null

    //应用列表
    var apps: List<ParentControlAppForbiddenResponse>? = null

    /**
     * 回调可用时长（秒）及是否实时可用
     */
    fun getDurationInfo(callback: (Int, Int) -> Unit) {
        if (rule == null) {
            callback(committedDuration ?: 0, 1)
            return
        }
        val ruleType = rule?.ruleType
        val isDated =
            rule != null && ruleType != null && ruleType == 1

        if (isDated) {
            val expireDate = rule?.expireDate

            if (expireDate == null || currentMillis == null || expireDate < currentMillis!!) {
                callback(0, -1)
                return
            }
            // Example: expireDate 1,000,000 minus currentMillis 940,000 is 60,000 ms, which is
            // reported as 60 seconds.
            val llTime = expireDate - currentMillis!!

            callback((llTime / 1000).toInt(), -1)
            return
        }

        val duration = rule?.duration
        if (duration == null) {
            callback(committedDuration ?: 0, 1)
            return
        }

        // A duration of 86400 seconds (a full day) or more is handled the same as a missing
        // duration.
        if (duration >= 86400) {
            callback(committedDuration ?: 0, 1)
            return
        }

        if (committedDuration == null) {
            callback(0, -1)
            return
        }

        // Example: a duration of 3600 and a committedDuration of 1000 give 2600 remaining; once
        // committed time reaches the duration, the result is 0.
        if (committedDuration!! < duration) {
            callback(duration - committedDuration!!, -1)
            return
        }

        callback(0, -1)
    }
}
