/*
 * Base ViewPager adapter that builds each page view once per position and keeps it in a
 * position-keyed cache, so later instantiate calls reattach the same view. setNewData swaps the
 * list and triggers notifyDataSetChanged. The pager then calls getItemPosition for each attached
 * view, which reads the view's position tag and rebinds it to the current item through
 * notifyDataWithView. Subclasses supply newView and may override that rebind hook.
 */
package com.xh.letterpar.modules.create.text.view.textpreview.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

abstract class BaseViewPagerAdapter<T> : PagerAdapter() {
    private val TAG = BaseViewPagerAdapter::class.java.simpleName
    /**
     * Entries are only added here and never removed. destroyItem detaches a view but leaves it
     * cached for reuse.
     */
    private val mViews = SparseArray<View>()
    private var mData: List<T>? = null
    fun setNewData(data: List<T>?) {
        mData = data
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return if (mData == null) 0 else mData!!.size
    }

    val data: List<T>?
        get() = mData

    override fun getItemPosition(`object`: Any): Int {
        // Any failure, such as an object without an Int tag, is swallowed. The default result is
        // still returned, so pages are refreshed in place rather than recreated.
        kotlin.runCatching {
            var view = `object` as View
            var position = `object`.getTag() as Int
            var item = mData?.getOrNull(position)
            if (item != null) {
                notifyDataWithView(view, position, item)
            }
        }
        return super.getItemPosition(`object`)
    }

    open fun notifyDataWithView(view: View, position: Int, data: T) {}
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view: View? = mViews.get(position)
        if (view == null) {
            var item = getItem(position)
            var inflater = LayoutInflater.from(container.context)
            view = newView(item, position, container, inflater)
            // The tag records the position that getItemPosition later reads back.
            view.tag = position
            mViews.put(position, view)
        }
        container.addView(view)
        return view!!
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Detaches the cached view for this position rather than the passed object.
        container.removeView(mViews.get(position))
    }

    fun getItem(position: Int): T? {
        return if (mData == null) null else mData!!.getOrNull(position)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    abstract fun newView(
        item: T?,
        position: Int,
        container: ViewGroup,
        layoutInflater: LayoutInflater
    ): View
}
