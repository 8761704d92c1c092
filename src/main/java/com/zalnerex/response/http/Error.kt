package com.zalnerex.response.http

/**
 * Error kinds: request failures mapped by ExceptionHandle (key is the code, value the message), and
 * the push-channel states PushStatusManager reports.
 */
enum class Error(val key: Int, val value: String) {
    UNKNOWN(1000, "请求失败，请稍后再试"),
    PARSE_ERROR(1001, "解析错误，请稍后再试"),
    NETWORK_ERROR(1002, "网络连接错误，请稍后重试"),
    SSL_ERROR(1004, "证书出错，请稍后再试"),
    TIMEOUT_ERROR(1006, "网络连接超时，请稍后重试"),
    PUSH_ID_OFFLINE_ERROR(2001, "推送通道离线"),
    PUSH_ID_UN_REPORT_ERROR(2002, "推送ID未上报"),
    PUSH_OKAY(2000, "推送正常")
}
