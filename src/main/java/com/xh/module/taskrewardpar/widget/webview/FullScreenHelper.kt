/*
 * Switches an activity into landscape with the status and navigation bars hidden, and back again.
 * It remembers the orientation and UI flags in effect before fullScreen so that exitFullScreen can
 * restore them. onBack treats landscape as the full-screen state, exits it, and reports whether
 * the back press was consumed.
 */
package com.xh.module.taskrewardpar.widget.webview

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View

class  FullScreenHelper(val activity: Activity) {
    private var originalOrientation: Int = 0
    private var systemUiVisibility: Int = 0

    /**
     * Any landscape request counts as full screen, even one not made by fullScreen.
     */
    private val isFull: Boolean
        get() = activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

    init {
        systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
    }


    fun onBack(): Boolean {
        if (isFull) {
            exitFullScreen()
            return true
        }
        return false
    }

    fun fullScreen() {
        originalOrientation = activity.requestedOrientation
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        val window = activity.window
        systemUiVisibility = window.decorView.systemUiVisibility
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

    }

    fun exitFullScreen() {

        activity.requestedOrientation = originalOrientation

        activity.window.decorView.systemUiVisibility = systemUiVisibility
    }
}
