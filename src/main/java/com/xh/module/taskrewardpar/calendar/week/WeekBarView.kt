/*
 * Renders a fixed header row of weekday labels, Monday first and Sunday last, as a RecyclerView.
 * Construction sets up a seven-column grid and attaches an adapter over seven default items, so
 * the row is filled with no further calls. Binding copies each item's text and color resource onto
 * the item layout's text view.
 */
package com.xh.module.taskrewardpar.calendar.week

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xh.module.taskrewardpar.R

/**
 * Des: 周条
 *
 *
 * 一 二 三 四 五 六 日
 */
class WeekBarView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defAttr: Int = R.attr.recyclerViewStyle) : RecyclerView(context, set, defAttr) {

    class WeekBarAdapter(data: MutableList<WeekBarItem>) : BaseQuickAdapter<WeekBarItem, BaseViewHolder>(R.layout.task_reward_par_rcv_item_calendar_week_bar, data) {
        override fun convert(holder: BaseViewHolder, item: WeekBarItem) {
            holder.setText(R.id.tv_week, item.showText)
            holder.setTextColorRes(R.id.tv_week, item.textColor)
        }
    }

    data class WeekBarItem(
        val index: Int,
        val showText: String,
        @ColorRes val textColor: Int = R.color.task_reward_par_000000_40
    )

    /**
     * The list is built on first access, which happens when init reads mAdapter; every item keeps
     * the default color resource.
     */
    private val defItemList by lazy {
        arrayListOf(
            WeekBarItem(1, "一"),
            WeekBarItem(2, "二"),
            WeekBarItem(3, "三"),
            WeekBarItem(4, "四"),
            WeekBarItem(5, "五"),
            WeekBarItem(6, "六"),
            WeekBarItem(7, "日")
        )
    }

    private val mAdapter by lazy {
        WeekBarAdapter(defItemList)
    }

    // ================================================= 初始化处理 =================================================
    init {
        // Seven spans give each of the seven weekdays one equal-width column.
        layoutManager = GridLayoutManager(context, 7)
        adapter = mAdapter
    }
}
