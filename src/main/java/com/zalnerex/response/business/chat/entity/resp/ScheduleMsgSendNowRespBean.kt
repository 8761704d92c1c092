package com.zalnerex.response.business.chat.entity.resp

import com.zalnerex.response.db.bean.ChatMsg

/**
 * description : 定时消息立即发送返回实体
 */
data class ScheduleMsgSendNowRespBean(
    val message: ChatMsg
)
