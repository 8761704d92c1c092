/*
 * Builds a per-user cache folder path for text previews, deletes that folder in the background,
 * and exposes a fixed preview count limit.
 */
package com.xh.letterpar.modules.create.text.helper

import com.xh.response.libcommon.manager.LibUserManager
import com.xh.utils.FileUtil
import com.xh.xhcore.common.util.XHFileUtil
import java.io.File
import kotlin.concurrent.thread

object LetterTextConfigHelper {

    private const val PreviewMaxCount = 300

    fun getTextPreviewTempPath(): String {
        return FileUtil.getCacheImagePath(LibUserManager.get().getUserId()) + File.separator + "letter" + File.separator + "textTemp"
    }

    fun deleteTextPreviewTempPath() {
        // Deletion runs on a new thread, and runCatching swallows any failure, so callers get
        // neither a result nor an error.
        thread {
            runCatching {
                XHFileUtil.deleteDir(getTextPreviewTempPath())
            }
        }
    }

    fun checkPreviewMaxCount(): Int{
        return PreviewMaxCount
    }
}
