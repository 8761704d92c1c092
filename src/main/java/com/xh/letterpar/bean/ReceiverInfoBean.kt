/*
 * Holds display data for one message recipient; enableTalk alone is mutable and defaults to false.
 */
package com.xh.letterpar.bean

data class ReceiverInfoBean(
    val userId: Long?,
    val avatar: String?,
    val name: String?,
    val relation: String?,
    val sex: Int?,
    var enableTalk: Boolean = false
)
