/*
 * Callback handing over a list of added apps along with an optional mode.
 */
package com.zalnerex.response.pattern

import com.zalnerex.response.pattern.bean.AppInfoBean
import com.zalnerex.response.pattern.bean.PatternBean

interface PatternAddAppListener {
    fun addApp(appInfoList: List<AppInfoBean>, patternBean : PatternBean?)
}
