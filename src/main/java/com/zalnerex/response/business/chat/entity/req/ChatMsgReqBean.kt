/*
 * Mutable outgoing-message request; every field starts null, zero or false until the sender fills
 * it in.
 */
package com.zalnerex.response.business.chat.entity.req

/**
 * 发送消息请求体；sessionType 为 0 单聊，1 群聊
 */
class ChatMsgReqBean {
    var token: String? = null
    var sessionType: Int = 0
    var retry: Boolean = false
    var msgType: String? = null
    var msgContent: String? = null
    var sendTime: Long = 0
    var quote: String? = null
}
