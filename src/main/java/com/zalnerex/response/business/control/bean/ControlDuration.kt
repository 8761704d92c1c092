/*
 * Serializable pair of a list of day values and one duration.
 */
package com.zalnerex.response.business.control.bean

import java.io.Serializable

data class ControlDuration(
    val days: List<Int>,
    val duration: Int
) : Serializable {
}
