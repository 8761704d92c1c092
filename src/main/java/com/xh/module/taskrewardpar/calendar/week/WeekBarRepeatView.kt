/*
 * Shows one row of seven weekday labels, Monday through Sunday, as a RecyclerView. The init block
 * installs a seven-span grid and an adapter over a fixed seven-item list, so each item takes one
 * column and the whole list fits in one row. Binding copies each item's label and color resource
 * onto the text view in the item layout.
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
 * Des: 周重复条
 * <p>
 * 1: 星期一
 * 2: 星期二
 * 3: 星期三
 * 4: 星期四
 * 5: 星期五
 * 6: 星期六
 * 7: 星期日
 */
class WeekBarRepeatView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defAttr: Int = R.attr.recyclerViewStyle) : RecyclerView(context, set, defAttr) {

    class WeekBarAdapter(data: MutableList<WeekBarItem>) : BaseQuickAdapter<WeekBarItem, BaseViewHolder>(R.layout.task_reward_par_rcv_item_calendar_week_bar, data) {
        override fun convert(holder: BaseViewHolder, item: WeekBarItem) {
            holder.setText(R.id.tv_week, item.showText)
            // textColor is passed as a resource id for the holder to resolve, so it must be a
            // @ColorRes value and not a raw color integer.
            holder.setTextColorRes(R.id.tv_week, item.textColor)
        }
    }

    data class WeekBarItem(
        val index: Int,
        val showText: String,
        @ColorRes val textColor: Int = R.color.task_reward_par_000000_40
    )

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
        // A span count of 7 matches the seven default items; any items beyond seven would wrap
        // onto a second row.
        layoutManager = GridLayoutManager(context, 7)
        adapter = mAdapter
    }
}
