/*
 * Immutable request payload carrying a session type, a starting message id, a message count and a
 * timed-message flag, with value equality from the data class.
 */
package com.zalnerex.response.business.chat.entity.req

/**
 *  chat 消息请求
 */
data class ChatMsgHistoryReqBean(

        val sessionType: String,

        val msgIdBegin: Long,

        val msgCount: Int,


        // need timed msg
        val needTimedMsg: Boolean

) {

    companion object {
        /** 一次请求200条 */
        const val MAX_REQUEST_COUNT = 200
    }
}
