/*
 * Immutable request payload holding one token string; equality compares only that token.
 */
package com.zalnerex.response.business.chat.entity.req

data class CancelScheduleMsgReqBean(
        val token: String
)
