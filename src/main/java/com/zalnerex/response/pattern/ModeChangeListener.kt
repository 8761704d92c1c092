/*
 * Callback reporting that a mode's info changed; the bean may be null.
 */
package com.zalnerex.response.pattern

import com.zalnerex.response.pattern.bean.PatternBean

interface ModeChangeListener {
    fun modeInfoChange(patternBean: PatternBean?)
}
