package com.xh.xhcore.common.statistic

import com.xh.xhcore.common.base.XhBaseApplication
import java.io.File

/**
 * The app's own storage root (its external files folder, or internal files when there is no
 * external storage) and the folders under it.
 */
object XHEnvironment {
    @JvmStatic
    fun getExternalStorageDirectory(): File {
        val context = XhBaseApplication.mContext
        return context.getExternalFilesDir(null) ?: context.filesDir
    }

    /** Where zips made for upload are written. */
    @JvmStatic
    fun getUpLoadZipPath(): String = dir("upload_zip")

    internal fun dir(name: String): String {
        val dir = File(getExternalStorageDirectory(), name)
        dir.mkdirs()
        return dir.absolutePath
    }
}
