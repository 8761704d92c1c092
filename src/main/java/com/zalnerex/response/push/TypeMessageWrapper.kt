package com.zalnerex.response.push

/**
 * 业务消息：类型（newMessage、signaling、refresh 等）和 JSON 字符串形式的内容
 */
class TypeMessageWrapper {
    var type: String? = null
    var payload: String = ""
}
