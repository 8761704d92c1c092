/*
 * Holds one message from the history response, and copyValue copies it field by field into a
 * database ChatMsg; the bean is the source and msg the target.
 */
package com.zalnerex.response.business.chat.entity.resp

import com.zalnerex.response.db.bean.ChatMsg

/**
 * 历史消息接口返回的一条消息，字段与 [ChatMsg] 同名
 */
class ChatMsgHistoryResBean {
    var sessionId: String? = null
    /**
     * Here sessionType is a String, while ChatMsgReqBean stores it as an Int.
     */
    var sessionType: String? = null
    var fromId: Long = 0
    var msgId: Long = 0
    var type: String? = null
    var content: String? = null
    var createdTime: Long = 0
    var sendTime: Long = 0
    var msgRevokeStatus: String? = null
    var extend: String? = null
    var token: String? = null
    var read: Boolean = false
    var flag: Int = 0
    var quote: String? = null
    var statusOperator: String? = null

    companion object {
        /**
         * Overwrites all fifteen matching fields on msg, null values included, so nothing msg held
         * in those fields survives.
         */
        fun copyValue(msg: ChatMsg, bean: ChatMsgHistoryResBean) {
            msg.sessionId = bean.sessionId
            msg.sessionType = bean.sessionType
            msg.fromId = bean.fromId
            msg.msgId = bean.msgId
            msg.type = bean.type
            msg.content = bean.content
            msg.createdTime = bean.createdTime
            msg.sendTime = bean.sendTime
            msg.msgRevokeStatus = bean.msgRevokeStatus
            msg.extend = bean.extend
            msg.token = bean.token
            msg.read = bean.read
            msg.flag = bean.flag
            msg.quote = bean.quote
            msg.statusOperator = bean.statusOperator
        }
    }
}
