/*
 * Builds a full-width popup of text rows, one per item plus a closing cancel row, and reports item
 * taps through callback. initView has to run before the window is shown, because it creates the
 * content.
 */
package com.xh.response.libcommon.widget

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.xh.response.libcommon.extension.dp2px

/**
 * A bottom sheet listing [items], with a cancel row; a tap on an item calls [callback] with the
 * item, its position and whether it can be chosen.
 */
class MultiChoicePopWindow(private val activity: Activity, private val items: List<Item>) :
    PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    var callback: ((item: Item, position: Int, isSelectable: Boolean) -> Unit)? = null

    fun initView() {
        contentView = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            items.forEachIndexed { position, item ->
                addView(row(item.name).apply {
                    // callback is read at tap time, so it can be set after initView. Tapping an
                    // item does not close the window, and an item with isSelectable false still
                    // reports, passing false.
                    setOnClickListener { callback?.invoke(item, position, item.isSelectable) }
                })
            }
            addView(row("取消").apply { setOnClickListener { dismiss() } })
        }
        // With a background set and the window focusable and outside-touchable, a touch outside
        // closes it.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isOutsideTouchable = true
    }

    private fun row(text: String) = TextView(activity).apply {
        this.text = text
        gravity = Gravity.CENTER
        textSize = 16f
        setTextColor(Color.BLACK)
        // Every row is at least 50 dp tall.
        minHeight = dp2px(50)
    }

    data class Item(val name: String, val isSelectable: Boolean = true)
}
