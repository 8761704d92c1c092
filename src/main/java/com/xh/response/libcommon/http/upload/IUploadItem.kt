package com.xh.response.libcommon.http.upload

/**
 * A local file to upload; after a successful upload [iServerPath] is the path the file server
 * stored it under.
 */
interface IUploadItem {
    val iLocalPath: String
    var iServerPath: String?
}
