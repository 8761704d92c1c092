package com.xh.logutils

/**
 * How serious an issue log is; written into the log line.
 */
enum class LogLevel {
    LOG_LEVEL_INFO,
    LOG_LEVEL_WARNING
}
