package com.xh.response.libcommon.widget.tab

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

/**
 * What LibSimpleTabLayout and LibSimpleTabLayout2 share: one tab view per item, laid out in a row
 * with equal widths; a tap selects the tab's page, and a change of page or of the colours redraws
 * every tab.
 */
abstract class SimpleTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var textSelectColor: Int = Color.parseColor("#333333")
        set(value) {
            field = value
            redraw()
        }

    var textUnselectColor: Int = Color.parseColor("#999999")
        set(value) {
            field = value
            redraw()
        }

    var currentTab: Int = 0
        protected set

    /** Number of tabs, their layouts and their drawing come from the subclass's adapter. */
    protected abstract val tabCount: Int

    protected abstract fun tabLayoutId(position: Int): Int

    protected abstract fun convertTab(view: View, position: Int, isSelect: Boolean)

    /** Moves the pager to [position]. */
    protected abstract fun selectPage(position: Int)

    init {
        orientation = HORIZONTAL
    }

    protected fun rebuild() {
        removeAllViews()
        for (position in 0 until tabCount) {
            val view = LayoutInflater.from(context).inflate(tabLayoutId(position), this, false)
            view.setOnClickListener { selectPage(position) }
            addView(view, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        redraw()
    }

    protected fun onPageSelected(position: Int) {
        currentTab = position
        redraw()
    }

    private fun redraw() {
        for (position in 0 until minOf(childCount, tabCount)) {
            convertTab(getChildAt(position), position, position == currentTab)
        }
    }
}
