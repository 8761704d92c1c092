/*
 * Shows a small overlay window with centred text, pinned to the top end corner of the screen
 * through WindowManager. show and dismiss both check isShowing, so calling either one twice
 * neither adds the view a second time nor removes a view that is not attached.
 */
package com.zalnerex.agora.widgets

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

/**
 * 通话界面缩小后显示的悬浮窗，显示通话时长，点击回到通话界面
 */
class VoiceFloatingView(context: Context) : FrameLayout(context) {

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val contentText = TextView(context)
    /**
     * True only between a successful addView and the matching removeView.
     */
    private var isShowing = false

    init {
        contentText.gravity = Gravity.CENTER
        addView(contentText)
    }

    fun setContentText(text: String) {
        contentText.text = text
    }

    fun show() {
        if (isShowing) {
            return
        }
        @Suppress("DEPRECATION")
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        // FLAG_NOT_FOCUSABLE leaves key input with the app below, and touches outside the view
        // pass through to it.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.END or Gravity.TOP
        // The view is sized to its text and placed by the gravity set just above.
        windowManager.addView(this, params)
        isShowing = true
    }

    fun dismiss() {
        if (!isShowing) {
            return
        }
        windowManager.removeView(this)
        isShowing = false
    }
}
