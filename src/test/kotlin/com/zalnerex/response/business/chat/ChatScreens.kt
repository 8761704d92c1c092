package com.zalnerex.response.business.chat

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnerex.response.HomeTestEnv
import org.robolectric.Shadows.shadowOf

/** What a laid-out chat screen shows, as the user sees it. */
internal object ChatScreens {

    /** Whether [view] holds a text view with [text] that is shown inside the window. */
    fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> text in view.text.toString() && view.isShown && view.height > 0 && view.getGlobalVisibleRect(Rect())
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    /** The laid-out row of [list] that shows [text], waited for. */
    fun row(list: RecyclerView, text: String): View {
        var found: View? = null
        HomeTestEnv.waitUntil("a row showing \"$text\"") {
            found = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { shows(it, text) }
            found != null
        }
        return found!!
    }

    /** A finger sliding the row to the left, to show its menu. */
    fun swipeLeft(row: View) {
        val time = SystemClock.uptimeMillis()
        for ((i, x) in listOf(900f, 700f, 400f, 100f).withIndex()) {
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            row.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20L, action, x, 20f, 0))
        }
        row.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100f, 20f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
