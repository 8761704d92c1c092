/*
 * Adds a click helper that ignores a second click on the same view within 1000 ms. Each click,
 * kept or dropped, is still reported to the analytics tracker.
 */
package com.zalnerex.agora.utils

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.lang.ref.WeakReference

/**
 * 防止快速点击
 */
var fastClick: Pair<WeakReference<View>?, Long> = Pair(null, System.nanoTime() / 1000000)
fun <T : View> T.onClick(block: (T) -> Unit) {
    setOnClickListener {
        // nanoTime is converted to milliseconds, which avoids jumps when the wall clock changes.
        val now = System.nanoTime() / 1000000
        if (fastClick.first?.get() == it && now - fastClick.second < 1000) {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            return@setOnClickListener
        }
        // Holding the view in a WeakReference keeps this global from keeping a destroyed view
        // alive.
        fastClick= Pair(WeakReference(it), now)
        block(it as T)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
}
