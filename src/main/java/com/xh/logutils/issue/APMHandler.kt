/*
 * Handles APM issue reports, passing the JSON to the base handler under the APM path at warning
 * level.
 */
package com.xh.logutils.issue

import com.xh.logutils.LogLevel
import com.xh.xhcore.common.statistic.ErrorLogPath

import org.json.JSONObject

class APMHandler(jsonObject: JSONObject) : BaseIssueHandler(ErrorLogPath.apm, jsonObject) {

    override fun getLogLevel(): LogLevel {
        return LogLevel.LOG_LEVEL_WARNING
    }
}
