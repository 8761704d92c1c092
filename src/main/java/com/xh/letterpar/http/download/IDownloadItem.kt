/*
 * An item with a source URL, a writable local path and a download-needed flag.
 */
package com.xh.letterpar.http.download

interface IDownloadItem {
    val iUrl: String
    var iLocalPath: String
    val isICanDownload: Boolean
}
