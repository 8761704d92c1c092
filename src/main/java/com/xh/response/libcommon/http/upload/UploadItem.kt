package com.xh.response.libcommon.http.upload

data class UploadItem(val localPath: String, var serverPath: String? = null) : IUploadItem {
    override val iLocalPath: String
        get() = localPath

    override var iServerPath: String?
        get() = serverPath
        set(value) {
            serverPath = value
        }
}
