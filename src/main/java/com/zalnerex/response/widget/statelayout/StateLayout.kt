/*
 * Switches a FrameLayout between its own children and a single centred TextView note. For a
 * non-null text, showState hides every other child and shows the note with that text. For null, it
 * makes the children visible again and hides the note. The note is added on inflation, or on the
 * first showState call when the layout was built in code.
 */
package com.zalnerex.response.widget.statelayout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Shows its content, or in its place an empty or an error note.
 */
class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Starts hidden so inflated content stays visible until a show call.
     */
    private val stateView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#999999"))
        visibility = View.GONE
    }
    var emptyText: CharSequence = "暂无数据"
    var errorText: CharSequence = "加载失败，请稍后再试"

    override fun onFinishInflate() {
        super.onFinishInflate()
        addView(stateView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun showState(text: CharSequence?) {
        // Layouts created in code never get onFinishInflate, so the note is added here on first
        // use; the parent check keeps it from being added twice.
        if (stateView.parent == null) {
            addView(stateView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Every other child is hidden while a note shows and set back to VISIBLE for content,
            // whatever visibility it had before.
            if (child !== stateView) child.visibility = if (text == null) View.VISIBLE else View.GONE
        }
        stateView.text = text
        stateView.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    fun showContentView() = showState(null)

    /**
     * The texts are read at call time, so a change to emptyText or errorText takes effect on the
     * next call.
     */
    fun showEmptyView() = showState(emptyText)

    fun showErrorView() = showState(errorText)
}
