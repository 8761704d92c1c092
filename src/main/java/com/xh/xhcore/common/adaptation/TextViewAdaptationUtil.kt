package com.xh.xhcore.common.adaptation

/**
 * The ratio of the adapted density to the system density, set when XhBaseApplication applies its
 * density adaptation (1 when none is applied). Code that measures in system pixels scales by it.
 */
object TextViewAdaptationUtil {
    @Volatile
    private var radio = 1f

    @JvmStatic
    fun getAdaptationRadio(): Float = radio

    @JvmStatic
    fun setAdaptationRadio(value: Float) {
        radio = value
    }
}
