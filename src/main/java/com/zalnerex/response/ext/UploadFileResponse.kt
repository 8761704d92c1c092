/*
 * Immutable record pairing an upload request id with its local and server file paths.
 */
package com.zalnerex.response.ext

data class UploadFileResponse(
        val reqId: Int,//请求id
        val localPath: String,//本地文件路径
        val serverPath: String//服务器返回地址
)
