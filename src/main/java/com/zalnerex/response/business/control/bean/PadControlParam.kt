/*
 * Sealed set of pad control request shapes, so an exhaustive `when` must handle all three
 * subclasses.
 */
package com.zalnerex.response.business.control.bean

sealed class PadControlParam {
    data class SetupPadTmpControlParam(val userId: Long, val forceDisableDuration: Int) : PadControlParam()
    data class TerminatePadTmpControlParam(val userId: Long) : PadControlParam() {
        /**
         * Body property, so equals, hashCode, copy and toString ignore it; it stays 0 outside this
         * class.
         */
        var forceDisableDuration = 0
            private set
    }
    data class SetupPadControlParam(val beginTime: Int, val endTime: Int, val userId: Long) : PadControlParam()
}
