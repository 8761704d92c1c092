package com.zalnerex.response.business.chat.entity

/**
 * Where a downloaded file (e.g. a voice message) was saved, and from which url.
 */
class FileDownLoadStatus {
    var downLoadPath: String? = null
    var url: String? = null

    interface IDataCallback<T> {
        fun onDataCallback(t: T)
    }
}
