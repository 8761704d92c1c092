/*
 * Carries a business tag and content string, with one named business constant.
 */
package com.zalnerex.response.db.bean

class PushForImmediatelyUpdate(
    val business: String,
    val content: String
){
    companion object {
        const val CHAT_CONTROL = "chatControl"
    }
}
