/*
 * Stores two switches and applies one colour to the window's bars only when setStatusBarTintColor
 * runs. The switches must therefore be set first; changing one afterwards does not recolour the
 * bar.
 */
package com.xh.xhcore.common.third

import android.app.Activity
import android.os.Build
import android.view.WindowManager

/**
 * Colours the status bar (and, when enabled, the navigation bar) of an activity's window.
 */
class SystemBarTintManager(private val activity: Activity) {
    private var statusBarEnabled = false
    private var navigationBarEnabled = false

    fun setStatusBarTintEnabled(enabled: Boolean) {
        statusBarEnabled = enabled
    }

    fun setNavigationBarTintEnabled(enabled: Boolean) {
        navigationBarEnabled = enabled
    }

    fun setStatusBarTintColor(color: Int) {
        // Below Lollipop the call does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
        val window = activity.window
        // Without this flag the window does not draw the bar backgrounds, and the colours below
        // would not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // A bar whose switch is off keeps its current colour.
        if (statusBarEnabled) window.statusBarColor = color
        if (navigationBarEnabled) window.navigationBarColor = color
    }
}
