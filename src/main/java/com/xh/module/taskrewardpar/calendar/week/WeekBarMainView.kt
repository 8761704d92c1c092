/*
 * Shows a fixed weekday header from Monday to Sunday as a grid of seven labels, whose text and
 * colour come from each item.
 */
package com.xh.module.taskrewardpar.calendar.week

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xh.module.taskrewardpar.R

class WeekBarMainView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.recyclerViewStyle
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Built on first access by the adapter; index runs from 1 for Monday to 7 for Sunday.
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


    init {
        // Seven spans for seven items put each weekday in its own column of a single row.
        layoutManager = GridLayoutManager(context, 7)
        adapter = mAdapter
    }


    class WeekBarAdapter(data: MutableList<WeekBarItem>) :
        BaseQuickAdapter<WeekBarItem, BaseViewHolder>(R.layout.task_reward_par_rcv_item_calendar_week_bar, data) {

        override fun convert(holder: BaseViewHolder, item: WeekBarItem) {
            holder.setText(R.id.tv_week, item.showText)
            // textColor holds a colour resource id, so it is looked up in resources rather than
            // used as a colour value.
            holder.setTextColorRes(R.id.tv_week, item.textColor)
        }
    }

    data class WeekBarItem(
        val index: Int,
        val showText: String,
        val textColor: Int = R.color.task_reward_par_000000_60
    )
}
