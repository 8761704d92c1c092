/*
 * Bundles the optional mode callbacks; each defaults to null, so callers pass only the ones they
 * need.
 */
package com.zalnerex.response.pattern

class PatternEventListener(
    val addAppListener: PatternAddAppListener? = null,
    val appInfoChangeListener: PatternAppInfoChangeListener? = null,
    val modeChangeListener: ModeChangeListener? = null,
    val appDeleteListener: PatternDeleteListener? = null,
    val footVisibleListener: PatternFootVisibleListener? = null)
