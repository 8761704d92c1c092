/*
 * Shows a popup dropped below an anchor view with an edit entry and an add entry. Each entry runs
 * the callback the caller passed in and then dismisses the popup. Whether the add entry responds
 * and looks enabled follows addEnable.
 */
package com.zalnerex.response.pattern.pop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.xh.xhcore.common.util.DensityUtil
import com.zalnerex.response.R
import com.zalnerex.response.util.onClick

class EditPatternPop : PopupWindow() {

    fun show(anchor: View, addEnable: Boolean, editListener: () -> Unit, addListener: () -> Unit) {

        val popView = LayoutInflater.from(anchor.context).inflate(R.layout.pop_edit_pattern, null).apply {
            val tvEdit = findViewById<TextView>(R.id.tv_edit)
            val tvAddPattern = findViewById<TextView>(R.id.tv_add_pattern)
            val flAddContainer = findViewById<FrameLayout>(R.id.fl_add)
            tvEdit.onClick {
                editListener()
                dismiss()
            }
            flAddContainer.onClick {
                addListener()
                dismiss()
            }

            // This is set after the click handler is attached, so addEnable decides whether the
            // container stays clickable.
            flAddContainer.isClickable = addEnable
            tvAddPattern.setEnabled(addEnable)
        }

        // Fixed width of 118dp, converted to pixels for the current screen density.
        width = DensityUtil.dp2px(118F)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable so the popup takes key input, such as back, while it is shown.
        isFocusable = true

        contentView = popView
        showAsDropDown(anchor)

    }
}
