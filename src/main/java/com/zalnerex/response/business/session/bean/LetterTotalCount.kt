/*
 * Carries one integer, the total number of messages.
 */
package com.zalnerex.response.business.session.bean

data class LetterTotalCount(
    val messageCount: Int //总消息条数
)
