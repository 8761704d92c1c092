package com.xh.module.taskrewardpar.base

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.LayoutRes

/**
 * Popup of the module: subclasses set [mLayoutId] and bind the inflated view in
 * onPopupWindowViewCreated; createPopup builds it, showAtAnchorView shows it beside an anchor.
 */
abstract class BasePopupWindow(val context: Context) : PopupWindow(context) {

    @LayoutRes
    protected var mLayoutId: Int = 0

    init {
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Inflates the layout and hands it to onPopupWindowViewCreated; call once before showing.
     */
    fun createPopup() {
        val view = LayoutInflater.from(context).inflate(mLayoutId, null)
        contentView = view
        onPopupWindowViewCreated(view)
    }

    open fun onPopupWindowViewCreated(contentView: View) {}

    /**
     * Shows the popup beside [anchor]. [yGravity]: 0 centre, 1 above, 2 below, 3 align top,
     * 4 align bottom; [xGravity]: 0 centre, 1 left of, 2 right of, 3 align left, 4 align right;
     * [x] and [y] move it further.
     */
    fun showAtAnchorView(anchor: View, yGravity: Int, xGravity: Int, x: Int = 0, y: Int = 0) {
        val content = contentView ?: return
        content.measure(
            if (width > 0) View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val w = if (width > 0) width else content.measuredWidth
        val h = if (height > 0) height else content.measuredHeight
        // showAsDropDown measures offsets from the anchor's bottom-left corner.
        val xOff = when (xGravity) {
            1 -> -w
            2 -> anchor.width
            3 -> 0
            4 -> anchor.width - w
            else -> (anchor.width - w) / 2
        } + x
        val yOff = when (yGravity) {
            1 -> -(anchor.height + h)
            2 -> 0
            3 -> -anchor.height
            4 -> -h
            else -> -(anchor.height + h) / 2
        } + y
        showAsDropDown(anchor, xOff, yOff, Gravity.NO_GRAVITY)
    }
}
