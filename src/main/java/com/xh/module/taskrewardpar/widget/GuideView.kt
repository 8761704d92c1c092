/*
 * A full-screen overlay of step views. showWith adds it to the activity's decor view, padded to
 * line up with the content area. Each next call raises a 1-based counter and shows only the
 * matching child; once the counter passes the child count, the overlay removes itself.
 */
package com.xh.module.taskrewardpar.widget

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.forEachIndexed
import com.xh.module.taskrewardpar.R
import com.xh.response.libcommon.extension.show

open class GuideView(context: Context) : FrameLayout(context) {


    var cur: Int = 1

    init {
        setBackgroundResource(R.color.task_reward_par_BF000000)
        // Consumes every touch so views underneath get none.
        setOnTouchListener { _, _ -> true }
    }

    fun next() {
        cur++
        if (cur <= childCount) {
            showView(cur)
        } else {
            dismiss()
        }
    }

    fun dismiss() {
        remove()
    }

    /**
     * 只显示第 position 个子 View（从 1 开始）
     */
    private fun showView(position: Int) {
        this.forEachIndexed { index, view ->
            view.show(position == index + 1)
        }
    }

    /**
     * True while the overlay is still attached.
     */
    fun canBack(): Boolean {
        return parent != null
    }


    fun showWith(activity: Activity) {
        (activity.window.decorView as? ViewGroup)?.let { parent ->
            val parentLoc = IntArray(2)
            val parentMeasuredHeight = parent.measuredHeight
            val content = parent.findViewById<View>(android.R.id.content)
            content?.getLocationInWindow(parentLoc)
            // The bottom padding is the decor height minus the content top minus the content
            // height, for example 2000 − 80 − 1800 = 120.
            setPadding(
                0,
                parentLoc[1],
                0,
                parentMeasuredHeight - parentLoc[1] - content.measuredHeight
            )
            parent.addView(this)
        }
    }


    private fun remove() {
        (this.parent as? ViewGroup)?.removeView(this)
    }
}
