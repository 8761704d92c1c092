package com.zalnerex.response.share.bean

/**
 * What a file or image message being sent keeps of its upload: the local file it sends.
 */
open class UploadStatus {
    var filePath: String = ""
}
