package com.xh.response.libcommon.widget.tab

import android.view.View
import android.widget.TextView

/**
 * Draws the tabs of a [LibSimpleTabLayout]: one layout per item, filled in convert.
 */
abstract class BaseTabAdapter<T>(val data: List<T>) {

    abstract fun getLayoutId(item: T): Int

    abstract fun convert(view: View, item: T, position: Int, isSelect: Boolean, stl: LibSimpleTabLayout<T>)

    /** Gives [textView] the tab layout's selected or unselected colour. */
    fun bindTextView(textView: TextView, isSelect: Boolean, stl: LibSimpleTabLayout<T>) {
        textView.setTextColor(if (isSelect) stl.textSelectColor else stl.textUnselectColor)
    }
}
