/*
 * Callback reporting a change to one app's info, such as its added flag.
 */
package com.zalnerex.response.pattern

import com.zalnerex.response.pattern.bean.AppInfoBean

interface PatternAppInfoChangeListener {
    fun appInfoChange(appInfoBean: AppInfoBean)
}
