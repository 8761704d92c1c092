/*
 * Connects the tab row to a ViewPager2 through a registered page callback. The pager's page
 * changes move the selection, a tab tap sets the pager's page, and assigning adapter rebuilds all
 * tab views.
 */
package com.xh.response.libcommon.widget.tab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Tabs for a ViewPager2, drawn by a [BaseTabAdapter2].
 */
class LibSimpleTabLayout2<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SimpleTabLayout(context, attrs) {

    private var viewPager: ViewPager2? = null

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = this@LibSimpleTabLayout2.onPageSelected(position)
    }

    var adapter: BaseTabAdapter2<T>? = null
        set(value) {
            field = value
            rebuild()
        }

    fun setViewPager(viewPager: ViewPager2) {
        // The callback is taken off the previous pager first, so only the newest pager drives the
        // tabs. Its current page is then marked selected.
        this.viewPager?.unregisterOnPageChangeCallback(pageCallback)
        this.viewPager = viewPager
        viewPager.registerOnPageChangeCallback(pageCallback)
        onPageSelected(viewPager.currentItem)
    }

    override val tabCount: Int get() = adapter?.data?.size ?: 0

    /**
     * rebuild asks only for positions below tabCount, which is 0 while adapter is null.
     */
    override fun tabLayoutId(position: Int): Int = adapter!!.getLayoutId(adapter!!.data[position])

    override fun convertTab(view: View, position: Int, isSelect: Boolean) {
        adapter?.let { it.convert(view, it.data[position], position, isSelect, this) }
    }

    override fun selectPage(position: Int) {
        // Without a pager this does nothing. With one, the change of page comes back through
        // pageCallback to redraw the tabs.
        viewPager?.currentItem = position
    }
}
