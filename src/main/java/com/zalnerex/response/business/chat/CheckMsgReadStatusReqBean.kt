/*
 * Request bean wrapping a nullable list of VoiceMsg messages.
 */
package com.zalnerex.response.business.chat

data class CheckMsgReadStatusReqBean (
    val messages: List<VoiceMsg>?
)
