package com.zalnerex.response.app

/**
 * @Description  路由数据
 */
object RoutePath {
    /**
     * 聊天详情
     */
    const val ACTIVITY_CHAT_DETAIL = "/chat/activity/chat"


}
