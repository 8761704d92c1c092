package com.xh.xhcore.common.config

import android.util.DisplayMetrics
import android.util.Pair

/**
 * How the app scales its density: against which side, the design size in dp, and whether the
 * system font size may still enlarge text.
 */
class DensityConfigBuilder {
    var densityAdaptationMode = DensityAdaptationMode.ADAPTATION_MODE_WIDTH
        private set
    var isForbidFontSizeChangeBySystem = false
        private set
    var basicWidthHeight: Pair<Float, Float>? = null
        private set

    fun setDensityAdaptationMode(mode: DensityAdaptationMode): DensityConfigBuilder {
        densityAdaptationMode = mode
        return this
    }

    fun setIsForbidFontSizeChangeBySystem(forbid: Boolean): DensityConfigBuilder {
        isForbidFontSizeChangeBySystem = forbid
        return this
    }

    fun setDensityAdaptationBasicWidthHeight(widthHeight: Pair<Float, Float>?): DensityConfigBuilder {
        basicWidthHeight = widthHeight
        return this
    }

    /**
     * Sets density, scaledDensity and densityDpi of [metrics] so the chosen side measures the basic
     * size in dp. Returns the new density over the old one (1 when no basic size is set).
     */
    fun apply(metrics: DisplayMetrics, fontScale: Float): Float {
        val basic = basicWidthHeight ?: return 1f
        val px = if (densityAdaptationMode == DensityAdaptationMode.ADAPTATION_MODE_WIDTH) {
            minOf(metrics.widthPixels, metrics.heightPixels)
        } else {
            maxOf(metrics.widthPixels, metrics.heightPixels)
        }
        val dp = if (densityAdaptationMode == DensityAdaptationMode.ADAPTATION_MODE_WIDTH) basic.first else basic.second
        if (px <= 0 || dp <= 0f) return 1f
        val old = metrics.density
        val density = px / dp
        metrics.density = density
        metrics.scaledDensity = if (isForbidFontSizeChangeBySystem) density else density * fontScale
        metrics.densityDpi = (density * DisplayMetrics.DENSITY_DEFAULT).toInt()
        return density / old
    }
}
