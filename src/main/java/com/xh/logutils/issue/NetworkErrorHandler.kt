/*
 * Handles network error reports, passing the JSON to the base handler under the network error path
 * at warning level.
 */
package com.xh.logutils.issue

import com.xh.logutils.LogLevel
import com.xh.xhcore.common.statistic.ErrorLogPath

import org.json.JSONObject

/**
 * 网络错误
 */
class NetworkErrorHandler(jsonObject: JSONObject) :
    BaseIssueHandler(ErrorLogPath.networkError, jsonObject) {

    override fun getLogLevel(): LogLevel {
        return LogLevel.LOG_LEVEL_WARNING
    }
}
