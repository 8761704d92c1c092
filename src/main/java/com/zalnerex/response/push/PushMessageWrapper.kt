package com.zalnerex.response.push

/**
 * 透传消息最外层：接收人、子类型（如 app-notification）和 JSON 字符串形式的内容
 */
class PushMessageWrapper {
    var userId: String? = null
    var subMsgType: String? = null
    var payload: String = ""
}
