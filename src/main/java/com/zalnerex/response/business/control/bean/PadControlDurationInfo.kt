/*
 * Serializable snapshot, held in read-only properties, of a pad's duration limits, time window,
 * countdown and contract state.
 */
package com.zalnerex.response.business.control.bean

import java.io.Serializable

data class PadControlDurationInfo(
    val duration: Long,
    val remainingTime: Long,
    val beginTime: Int,
    val endTime: Int,
    val forceDisableLeft: Long,
    val countDownSeconds: Int,
    val effectDate: String?,
    val expireDate: String?,
    val contractSigned: Int,
) : Serializable {

    /**
     * Builds the same layout as the data-class default, naming all nine properties in declaration
     * order.
     */
    override fun toString(): String {
        return "PadControlDurationInfo(duration=$duration, remainingTime=$remainingTime, beginTime=$beginTime, endTime=$endTime, forceDisableLeft=$forceDisableLeft, countDownSeconds=$countDownSeconds, effectDate=$effectDate, expireDate=$expireDate, contractSigned=$contractSigned)"
    }
}
