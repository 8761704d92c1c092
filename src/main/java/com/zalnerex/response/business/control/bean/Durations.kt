/*
 * Committed and max values, plus an adjustable copy of max.
 */
package com.zalnerex.response.business.control.bean

data class Durations(
    val committed: Int,
    val max: Int
) {
    /**
     * Starts equal to max; reassigning it leaves max unchanged, and as a body property it is left
     * out of equals and copy.
     */
    var maxInList:Int = max
}
