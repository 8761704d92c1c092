package com.xh.response.libcommon.widget.tab

import android.view.View
import android.widget.TextView

/**
 * Draws the tabs of a [LibSimpleTabLayout2]: one layout per item, filled in convert.
 */
abstract class BaseTabAdapter2<T>(val data: List<T>) {

    abstract fun getLayoutId(item: T): Int

    abstract fun convert(view: View, item: T, position: Int, isSelect: Boolean, stl: LibSimpleTabLayout2<T>)

    /** Gives this text the tab layout's selected or unselected colour. */
    fun TextView.bindTextView(isSelect: Boolean, stl: LibSimpleTabLayout2<T>) {
        setTextColor(if (isSelect) stl.textSelectColor else stl.textUnselectColor)
    }
}
