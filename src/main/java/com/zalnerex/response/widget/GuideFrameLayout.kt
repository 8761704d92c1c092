/*
 * A FrameLayout that claims every touch gesture that starts on it. ACTION_DOWN always returns
 * true, so the later events of that gesture also come here. For all other actions, the superclass
 * result is returned unchanged.
 */
package com.zalnerex.response.widget

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * 描述: 引导帧布局,拦截触摸事件
 */
class GuideFrameLayout(context: Context) : FrameLayout(context) {

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                super.onTouchEvent(event)
                true
            }
            else -> super.onTouchEvent(event)
        }
    }
}
