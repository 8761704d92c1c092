/*
 * Carries one message to many target sessions in a single request; each target may also hold a
 * local Session object.
 */
package com.zalnerex.response.forward.bean

import com.zalnerex.response.db.bean.Session

/**
 * 转发请求体：要发送到的会话列表和被转发的消息
 */
class MsgForWardRequestBody {
    var sessions: List<SessionsBean> = mutableListOf()
    var messages: MessagesBean = MessagesBean()

    class SessionsBean {
        var sessionId: String = ""
        var sessionName: String? = null
        // Targets are single chats unless another type is set.
        var sessionType: String = "SINGLE"
        var sendTime: Long? = null
        var isParent: Boolean = false
        var isUpdateSession: Boolean = false
        var token: MutableList<String?> = mutableListOf()

        // 仅本地使用，不随请求发送
        @Transient
        var session: Session? = null
    }

    class MessagesBean {
        var msgType: String = ""
        var msgContent: String = ""
    }
}
