package com.xh.xhcore.common.http.strategy.okhttp.upload

import java.io.File

/**
 * Helpers of the upload proxy.
 */
object BaseUploadOkHttp {
    /** The paths as files; null entries are left out. */
    @JvmStatic
    fun stringFilesToList(paths: Array<out String?>?): List<File> = paths?.filterNotNull()?.map { File(it) } ?: emptyList()
}
