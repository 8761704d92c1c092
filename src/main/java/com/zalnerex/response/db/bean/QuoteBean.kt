/*
 * Immutable holder for a quoted message: its id, type, sender id and content.
 */
package com.zalnerex.response.db.bean

data class QuoteBean(
    val msgId: Long,
    val type: String,
    val fromId: Long,
    val content: String
)
