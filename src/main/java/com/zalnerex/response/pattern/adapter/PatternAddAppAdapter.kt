/*
 * RecyclerView adapter listing apps not yet added, followed by one footer row, and recording which
 * apps the user changes. Source AppInfoBean items become PatternItemBean rows whose type picks the
 * holder and binding. updateAppInfo records a change in changedMap and updates or inserts the
 * matching row, and getChangedData serializes changedMap. mSize must be reassigned whenever
 * mItemList is refilled or replaced, since getItemCount reads only mSize.
 */
package com.zalnerex.response.pattern.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.pattern.PatternAppInfoChangeListener
import com.zalnerex.response.pattern.adapter.holder.PatternAddAppFootHolder
import com.zalnerex.response.pattern.adapter.holder.PatternAddAppHolder
import com.zalnerex.response.pattern.bean.AppInfoBean
import com.zalnerex.response.pattern.bean.PatternItemBean
import com.zalnerex.response.pattern.bean.PatternItemType

import java.util.concurrent.CopyOnWriteArrayList

internal class PatternAddAppAdapter(
    val list: List<AppInfoBean>?,
    private val appInfoChangeListener: PatternAppInfoChangeListener
) :
    RecyclerView.Adapter<ViewHolder>() {
    private var mSize = 0; // adapter实际的size
    private var mSourceData: List<AppInfoBean>? = null;// 源数据
    private var mItemList: MutableList<PatternItemBean> = mutableListOf(); // 适配数据列表
    /**
     * Maps "patternId_pkg" keys to the chosen duration; mutableMapOf keeps insertion order, so
     * getChangedData lists keys in the order they were first put.
     */
    private val changedMap = mutableMapOf<String, Int?>()

    init {
        AppMethodBeat.i(4969)
        innerSetData(list)
        AppMethodBeat.o(4969)
    }

    /**
     * 传入的源数据改变了，内部适配的数据也相应改变
     */
    private fun innerSetData(list: List<AppInfoBean>?) {
        AppMethodBeat.i(4978)
        mSourceData = list
        mItemList.clear()
        mItemList.addAll(convert(list))
        mSize = mItemList.size
        AppMethodBeat.o(4978)
    }

    /**
     * 刷新数据
     */
    fun setData(list: List<AppInfoBean>?) {
        AppMethodBeat.i(4980)
        innerSetData(list)
        // Whole-list refresh, since conversion drops added apps and row positions may shift.
        notifyDataSetChanged()
        AppMethodBeat.o(4980)
    }

    fun updateAppInfo(bean: AppInfoBean) {
        AppMethodBeat.i(4993)
        val sPatternId = bean.patternId
        val sPkgName = bean.pkg
        val key = "$sPatternId" + "_" + sPkgName
        // An added app records its duration, which may be null; an app not added is removed from
        // the changes instead of stored.
        if (bean.added == true) {
            changedMap[key] = bean.duration
        } else {
            changedMap.remove(key)
        }

        var isNoData = true
        // return@forEachIndexed ends only the current lambda call, so the scan continues and every
        // matching row is updated and notified.
        mItemList.forEachIndexed { index, itemBean ->
            if (itemBean.type == PatternItemType.APP && itemBean.data is AppInfoBean) {
                itemBean.data.run {
                    if (sPatternId == patternId && sPkgName == pkg) {
                        added = bean.added
                        duration = bean.duration
                        notifyItemChanged(index)
                        isNoData = false
                        return@forEachIndexed
                    }
                }
            }
        }
        // 列表中没有该应用时，插入到列表首位
        if (isNoData) {
            val tmpList = CopyOnWriteArrayList<PatternItemBean>(mItemList)
            // 默认ITEM认为0位置存在
            tmpList.add(0, PatternItemBean(PatternItemType.APP, bean))
            mItemList = tmpList
            mSize = mItemList.size
            notifyDataSetChanged()
        }
        AppMethodBeat.o(4993)
    }

    fun getChangedData(): String {
        AppMethodBeat.i(5004)
        val sb = StringBuilder()
        var isFirst = true
        // Example: entries 3_a to 1800 and 4_b to null give "3_a:1800,4_b:null"; an empty map
        // gives an empty string.
        changedMap.forEach { (key, value) ->
            if (isFirst) {
                isFirst = false
                sb.append(key).append(":").append(value)
            } else {
                sb.append(",").append(key).append(":").append(value)
            }
        }
        val str = sb.toString()
        AppMethodBeat.o(5004)
        return str
    }

    /**
     * 将未添加的源数据转化为适配列表项，末尾追加FOOT项
     */
    private fun convert(sourceData: List<AppInfoBean>?): List<PatternItemBean> {
        AppMethodBeat.i(5007)
        val list = mutableListOf<PatternItemBean>()
        sourceData?.forEach { bean ->
            if (!bean.added) {
                list.add(PatternItemBean(PatternItemType.APP, bean))
            }
        }
        // The footer is always appended, so the list has at least one row even for null or empty
        // input.
        list.add(PatternItemBean(PatternItemType.FOOT, null))
        AppMethodBeat.o(5007)
        return list
    }

    override fun getItemViewType(position: Int): Int {
        AppMethodBeat.i(5010)
        val value = mItemList[position].type.value
        AppMethodBeat.o(5010)
        return value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        AppMethodBeat.i(5014)
        // View types are PatternItemType values from getItemViewType, mapped back here; any other
        // value throws.
        val holder = when (viewType) {
            PatternItemType.APP.value -> PatternAddAppHolder(parent, appInfoChangeListener)
            PatternItemType.FOOT.value -> PatternAddAppFootHolder(parent)
            else -> throw UnknownError("有未知的item类型，请检查代码")
        }
        AppMethodBeat.o(5014)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        AppMethodBeat.i(5017)
        val itemBean = mItemList[position]
        val data = itemBean.data
        // Only APP rows are bound; the footer holder is built without data.
        when (itemBean.type) {
            PatternItemType.APP -> (data as? AppInfoBean)?.run {
                (holder as? PatternAddAppHolder)?.bindData(this)
            }

            else -> {
            }
        }
        AppMethodBeat.o(5017)
    }

    override fun getItemCount(): Int = mSize

    fun getAdapterData(): List<PatternItemBean> {
        // Returns the adapter's own list, not a copy.
        return mItemList
    }

}
