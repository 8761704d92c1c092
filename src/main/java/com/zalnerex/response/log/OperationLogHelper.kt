/*
 * Timestamps each line on the caller's thread, then appends it on a single-thread executor, so
 * writes and rollovers run one at a time in call order; one lazily created instance is shared by
 * all callers.
 */
package com.zalnerex.response.log

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * Appends OLog lines, with their time, to the operation log on one background thread. When the
 * file passes MAX_SIZE it becomes the previous part (OperationFileHelper.filePath1).
 */
class OperationLogHelper private constructor() {
    private val executor = Executors.newSingleThreadExecutor(DefaultFactory("operation_log"))
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA)

    fun startRecordOperationLogService(line: String) {
        // SimpleDateFormat is not thread-safe, so formatting is synchronized.
        val time = synchronized(timeFormat) { timeFormat.format(Date()) }
        executor.execute {
            try {
                val file = File(OperationFileHelper.filePath)
                file.parentFile?.mkdirs()
                // Once the file passes 2,097,152 bytes, it replaces the previous part and this
                // append starts a new file.
                if (file.length() > MAX_SIZE) {
                    val previous = File(OperationFileHelper.filePath1)
                    previous.delete()
                    file.renameTo(previous)
                }
                file.appendText("$time $line\n")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        private const val MAX_SIZE = 2L * 1024 * 1024
        private val shared by lazy { OperationLogHelper() }

        @JvmStatic
        fun getInstance(): OperationLogHelper = shared
    }
}
