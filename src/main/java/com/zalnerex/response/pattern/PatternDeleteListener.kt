/*
 * Callback reporting that one app was deleted from a mode.
 */
package com.zalnerex.response.pattern

import com.zalnerex.response.pattern.bean.AppInfoBean

interface PatternDeleteListener {
    fun modeAppDelete(appInfoBean: AppInfoBean)
}
