package com.zalnerex.response.business.session.bean

/**
 *
 * @Description:飞信入口，消息数量
 */
data class LetterEntranceBean(
    var count: Int //消息数量
)
