/*
 * Handles in-app log uploads, passing the JSON to the base handler under the app upload path at
 * info level.
 */
package com.xh.logutils.issue

import com.xh.logutils.LogLevel
import com.xh.xhcore.common.statistic.ErrorLogPath

import org.json.JSONObject

/**
 * APP内部日志上传
 */
class APPHandler(jsonObject: JSONObject) : BaseIssueHandler(ErrorLogPath.appUpload, jsonObject) {

    override fun getLogLevel(): LogLevel {
        return LogLevel.LOG_LEVEL_INFO
    }
}
