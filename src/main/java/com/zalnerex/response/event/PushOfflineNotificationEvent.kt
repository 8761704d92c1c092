package com.zalnerex.response.event

/**
 * @Description 推送离线消息通知
 */
data class PushOfflineNotificationEvent(val pushMsg: String)
