/*
 * Connects the tab row to a ViewPager. The adapter supplies the tabs, the pager's page changes
 * move the selection, and a tab tap sets the pager's page. Assigning adapter rebuilds all tab
 * views.
 */
package com.xh.response.libcommon.widget.tab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Tabs for a ViewPager, drawn by a [BaseTabAdapter].
 */
class LibSimpleTabLayout<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SimpleTabLayout(context, attrs) {

    private var viewPager: ViewPager? = null

    var adapter: BaseTabAdapter<T>? = null
        set(value) {
            field = value
            rebuild()
        }

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = this@LibSimpleTabLayout.onPageSelected(position)
    }

    fun setViewPager(viewPager: ViewPager) {
        // Detaching from the previous pager stops it from moving this selection. The new pager's
        // current page is then shown as selected.
        this.viewPager?.removeOnPageChangeListener(pageChangeListener)
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(pageChangeListener)
        onPageSelected(viewPager.currentItem)
    }

    override val tabCount: Int get() = adapter?.data?.size ?: 0

    /**
     * Called only from rebuild, for positions below tabCount, which is 0 without an adapter.
     */
    override fun tabLayoutId(position: Int): Int = adapter!!.getLayoutId(adapter!!.data[position])

    override fun convertTab(view: View, position: Int, isSelect: Boolean) {
        adapter?.let { it.convert(view, it.data[position], position, isSelect, this) }
    }

    override fun selectPage(position: Int) {
        // With no pager set, a tap changes nothing. With a pager, a change of page comes back
        // through pageChangeListener to redraw the tabs.
        viewPager?.currentItem = position
    }
}
