/*
 * Immutable maximum and committed duration pair, compared by value.
 */
package com.zalnerex.response.business.control.bean

data class PadTmpControlDuration (val max: Int, val committed: Int)
