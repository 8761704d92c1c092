/*
 * Pairs a URL with a local file path, which defaults to the cache path for that URL.
 */
package com.xh.letterpar.http.download

import com.xh.utils.FileUtil
import java.io.File

data class DownloadItem constructor(
    val url: String,
    var localPath: String = FileUtil.getCachePath(url)
) : IDownloadItem {
    override var iLocalPath: String
        get() = localPath
        set(localPath) {
            this.localPath = localPath
        }

    /**
     * A download is needed only while no file exists at localPath, so an already-cached file
     * suppresses it.
     */
    override val isICanDownload: Boolean
        get() = !File(localPath).exists()

    override val iUrl: String
        get() = url
}
