/*
 * Shows one year as a title and a three-column grid of month cells, each drawn by
 * MainYearMonthView. setDate fills the title and replaces the month list. A tap on a cell looks up
 * its MonthDate and passes it to mCallBack. The layout is inflated in init before initRcv runs,
 * because the lazy view lookups resolve on first use and need the inflated children.
 */
package com.xh.module.taskrewardpar.calendar.year

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.calendar.month.MainYearMonthView
import com.xh.response.calendar.MonthDate
import com.xh.response.calendar.YearDate

/**
 * @desc 一整年的一年视图
 */
class MainYearItemView @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null) : FrameLayout(context,attrs){

    /**
     * Set by the owning list on each bind; while it is null, month taps are ignored.
     */
    @Suppress("WeakerAccess")
    var mCallBack: CallBack? = null

    private val monthRcv by lazy { findViewById<RecyclerView>(R.id.rcv_month)}

    private val yearTv by lazy { findViewById<TextView>(R.id.tv_year) }

    private val monthAdapter by lazy { MonthAdapter() }

    init {
        // Must come before initRcv, or the lazy findViewById calls would find no children.
        View.inflate(context, R.layout.task_reward_par_view_year_main_item,this)
        initRcv()
    }

    private fun initRcv(){
        // Three columns lay twelve months out as four rows.
        monthRcv.layoutManager = GridLayoutManager(monthRcv.context, 3)
        monthRcv.animation = null
        monthRcv.adapter = monthAdapter
        // getItemOrNull gives null for a position outside the data, and the safe cast then ends
        // the handler without calling back.
        monthAdapter.setOnItemClickListener { adapter, view, position ->
            val date = adapter.getItemOrNull(position) as? MonthDate ?: return@setOnItemClickListener
            mCallBack?.onClickMonth(date)
        }
    }

    fun setDate(date: YearDate){
        // Shows the year number followed by 年.
        yearTv.text = "${date.year.year}年"
        // Replaces the whole month list with the one for this year.
        monthAdapter.setList(date.months)
    }

    class MonthAdapter : BaseQuickAdapter<MonthDate,BaseViewHolder>(R.layout.task_reward_par_rcv_item_year_month_main){
        override fun convert(holder: BaseViewHolder, item: MonthDate) {
            holder.getView<MainYearMonthView>(R.id.mymv).setMonth(item)
        }
    }

    interface CallBack{
        @Suppress("WeakerAccess")
        fun onClickMonth(monthDate: MonthDate)
    }
}
