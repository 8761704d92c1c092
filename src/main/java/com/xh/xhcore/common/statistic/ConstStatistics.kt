package com.xh.xhcore.common.statistic

import java.io.File

/**
 * The log folders that LogService watches and uploads.
 */
object ConstStatistics {
    @JvmStatic
    val CRASH_LOG_PATH: String get() = XHEnvironment.dir("xhlog/crash")

    @JvmStatic
    val NETWORK_ERROR_LOG_PATH: String get() = ErrorLogPath.networkError

    /** True for hidden files (name starting with "."): they are no logs and are not uploaded. */
    @JvmStatic
    fun isFile(path: String?): Boolean = path != null && File(path).name.startsWith(".")
}
