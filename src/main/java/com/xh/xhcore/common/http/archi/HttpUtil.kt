package com.xh.xhcore.common.http.archi

import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Helpers around uploads.
 */
object HttpUtil {
    /**
     * Zips the existing files of [files] (each under its own name) into [dirPath]/[fileName]; null when
     * none exists or writing fails.
     */
    @JvmStatic
    fun zip(files: List<File>, dirPath: String, fileName: String): File? {
        val existing = files.filter { it.isFile }
        if (existing.isEmpty()) return null
        val zipFile = File(dirPath, fileName)
        return try {
            zipFile.parentFile?.mkdirs()
            ZipOutputStream(zipFile.outputStream()).use { zip ->
                existing.forEach { file ->
                    zip.putNextEntry(ZipEntry(file.name))
                    file.inputStream().use { it.copyTo(zip) }
                    zip.closeEntry()
                }
            }
            zipFile
        } catch (e: IOException) {
            zipFile.delete()
            null
        }
    }
}
