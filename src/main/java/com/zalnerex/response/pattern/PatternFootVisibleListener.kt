/*
 * Callback telling whether a footer should show, for an optional mode.
 */
package com.zalnerex.response.pattern

import com.zalnerex.response.pattern.bean.PatternBean

interface PatternFootVisibleListener {
    fun footVisible(visible: Boolean, mBean : PatternBean?)
}
