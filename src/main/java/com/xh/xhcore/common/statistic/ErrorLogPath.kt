package com.xh.xhcore.common.statistic

/**
 * The folders issue logs are written to, one per kind. LogService uploads the crash and network
 * error folders.
 */
object ErrorLogPath {
    @JvmStatic
    val apm: String get() = XHEnvironment.dir("xhlog/apm")

    @JvmStatic
    val appUpload: String get() = XHEnvironment.dir("xhlog/appUpload")

    @JvmStatic
    val networkError: String get() = XHEnvironment.dir("xhlog/networkError")
}
