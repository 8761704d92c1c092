/*
 * Measures the gaps above and below the content area within the window's decor view and applies
 * them as a target view's top and bottom padding; it reads measured sizes, so call it after
 * layout.
 */
package com.xh.module.taskrewardpar.helper

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.tencent.matrix.trace.core.AppMethodBeat

object ViewLocationHelper {
    fun applyToContent(activity: Activity, target: View) {
        AppMethodBeat.i(51498)
        val inRootPadding = getContentInRootPadding(activity)
        target.setPadding(0, inRootPadding.first, 0, inRootPadding.second)
        AppMethodBeat.o(51498)
    }

    /**
     * 获取内容区域（android.R.id.content）@DecorView中的边距
     */
    fun getContentInRootPadding(activity: Activity): Pair<Int, Int> {
        AppMethodBeat.i(51501)
        val decorView = activity.window.decorView as? ViewGroup
            ?: return Pair(0, 0).apply { AppMethodBeat.o(51501) }
        // 计算根布局高度和contentView在窗口中的位置，得出content上方与下方的边距
        val location = IntArray(2)
        val rootHeight = decorView.measuredHeight
        val contentView = decorView.findViewById<View>(android.R.id.content)
            ?.apply { this.getLocationInWindow(location) }
        val top = location[1]
        // The bottom gap is the height left below the content: root height 2000, top 100 and
        // content height 1700 give Pair(100, 200).
        val newPair = Pair(top, rootHeight - top - contentView!!.measuredHeight)
        AppMethodBeat.o(51501)
        return newPair
    }
}
