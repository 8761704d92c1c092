package com.xh.xhcore.common.util

import java.io.File
import java.io.IOException
import java.nio.charset.Charset

/**
 * File helpers that answer with a result instead of throwing.
 */
object XHFileUtil {
    @JvmStatic
    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    @JvmStatic
    fun deleteFile(path: String?): Boolean = path != null && deleteFile(File(path))

    /** Deletes a file, or a directory with everything in it. */
    @JvmStatic
    fun deleteFile(file: File?): Boolean = file != null && (!file.exists() || file.deleteRecursively())

    @JvmStatic
    fun deleteDir(path: String?): Boolean = deleteFile(path)

    /** True when [file] exists as a file afterwards, creating it and its parent folders if needed. */
    @JvmStatic
    fun createOrExistsFile(file: File?): Boolean {
        if (file == null) return false
        if (file.exists()) return file.isFile
        val parent = file.parentFile
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false
        return try {
            file.createNewFile()
        } catch (e: IOException) {
            false
        }
    }

    @JvmStatic
    fun copyFile(source: File?, target: File?): Boolean {
        if (source == null || target == null || !source.isFile) return false
        return try {
            source.copyTo(target, overwrite = true)
            true
        } catch (e: IOException) {
            false
        }
    }

    /** The file's text, or null when it can't be read; a blank charset means UTF-8. */
    @JvmStatic
    fun readFile2String(path: String?, charsetName: String?): String? {
        if (path.isNullOrEmpty()) return null
        val file = File(path)
        if (!file.isFile) return null
        return try {
            file.readText(if (charsetName.isNullOrBlank()) Charsets.UTF_8 else Charset.forName(charsetName))
        } catch (e: IOException) {
            null
        }
    }
}
