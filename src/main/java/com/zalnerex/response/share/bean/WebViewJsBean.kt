package com.zalnerex.response.share.bean

/**
 * A resource (file) message's content: the resource-centre id once uploaded, the file's name, size
 * and resource type, and the ids of the chat messages that carry it.
 */
class WebViewJsBean(var id: String, var name: String, var size: Int, var type: Int) : UploadStatus() {
    var msgIds: String = ""
}

/**
 * File suffix to resource type, the type numbers getResTypeDrawable(type) draws.
 */
val wordToTypeMap: Map<String, Int> = mapOf(
    "mp4" to 1, "mp3" to 2, "aac" to 2, "cwp" to 3, "ppt" to 5, "pptx" to 5, "doc" to 6, "docx" to 6,
    "jpg" to 7, "png" to 7, "pdf" to 8, "xls" to 12, "xlsx" to 12, "txt" to 13
)
