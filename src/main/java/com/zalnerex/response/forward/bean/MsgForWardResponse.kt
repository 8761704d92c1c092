/*
 * Parsed forward results, one ResponseBean per target.
 */
package com.zalnerex.response.forward.bean

import com.zalnerex.response.db.bean.ChatMsg

/**
 * 转发结果：每个目标会话一条，按消息 token 对应本地消息
 */
class MsgForWardResponse {
    var responses: List<ResponseBean> = mutableListOf()

    class ResponseBean {
        var token: String? = null
        var success: Boolean = false
        var errMessage: String = ""
        // message is lateinit, so reading it before it is set throws.
        lateinit var message: ChatMsg
    }
}
