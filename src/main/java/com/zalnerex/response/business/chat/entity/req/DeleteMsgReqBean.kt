package com.zalnerex.response.business.chat.entity.req

/**
 * 删除消息
 */
data class DeleteMsgReqBean(

        val msgIds: List<Long>
)
