package com.zalnerex.response.push

/**
 * app-notification 消息：通知栏标题、内容和 JSON 字符串形式的业务消息
 */
class NotifyMessageWrapper {
    var title: String? = null
    var content: String? = null
    var payload: String = ""
}
