/*
 * Immutable request payload pairing a Long send time with a token string.
 */
package com.zalnerex.response.business.chat.entity.req

data class ModifyMsgReqBean(
        val sendTime: Long,
        val token: String
)
