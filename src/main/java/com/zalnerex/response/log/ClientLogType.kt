package com.zalnerex.response.log

/**
 * Kinds of client log files: typeName is the file name prefix (before "#"), type the value sent.
 */
enum class ClientLogType(val typeName: String, val type: String) {
    CRASH("crash", "CRASH"),
    UPLOAD("upload", "UPLOAD"),
    ERROR("error", "ERROR"),
    NET_ERROR("netError", "NET_ERROR")
}
