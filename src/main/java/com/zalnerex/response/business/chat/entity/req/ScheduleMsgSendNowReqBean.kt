/*
 * Immutable single-token request payload; generated equality and copy depend only on that token.
 */
package com.zalnerex.response.business.chat.entity.req

data class ScheduleMsgSendNowReqBean(
        val token: String
)
