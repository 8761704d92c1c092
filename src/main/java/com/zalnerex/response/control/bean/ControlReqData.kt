/*
 * Immutable request whose only content is a single Long user id.
 */
package com.zalnerex.response.control.bean

data class ControlReqData(
    val userId: Long
)
