/*
 * Lists years vertically, one MainYearItemView per YearDate. init builds the years between start
 * and end through CalendarHelper with Monday as the week start, and loads them into YearAdapter.
 * Setting callBack stores it on the adapter, which hands it to each item view as it is bound, so
 * month taps reach it. jumpTo scrolls to the year matching a date.
 */
package com.xh.module.taskrewardpar.calendar.year

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xh.module.taskrewardpar.R
import com.xh.response.calendar.YearDate
import com.xh.response.ext.isEqualYear
import com.xh.response.helper.CalendarHelper
import org.joda.time.LocalDate

/**
 * @desc 一年的日历，以月为单位
 * #onClickMonth 月被选中的时的回调
 */
class MainYearView @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null) : FrameLayout(context,attrs){

    /**
     * Extends the item callback so the same object can be handed straight to each
     * MainYearItemView.
     */
    @Suppress("WeakerAccess")
    interface CallBack : MainYearItemView.CallBack

    private val rcv by lazy { findViewById<RecyclerView>(R.id.rcv) }

    @Suppress("MemberVisibilityCanBePrivate")
    var callBack: CallBack? = null

        set(value) {
            // Item views pick up the new value only when they are next bound.
            yearAdapter.callBack = value
            field = value
        }

    private val yearAdapter by lazy { YearAdapter() }

    init {
        View.inflate(context, R.layout.task_reward_par_view_year_main,this)
        initRcv()
    }

    private fun initRcv(){
        rcv.layoutManager = LinearLayoutManager(rcv.context)
        rcv.animation = null
        rcv.setHasFixedSize(true)
        rcv.adapter = yearAdapter
    }

    /**
     * 加载日期
     */
    fun init(start: LocalDate, end: LocalDate){
        rcv.setHasFixedSize(true)
        val list = CalendarHelper.getYear(start, end, CalendarHelper.MONDAY, true)
        // One more slot than there are years lets every year view stay cached instead of being
        // rebound.
        rcv.setItemViewCacheSize(list.size + 1)
        yearAdapter.setList(list)
    }

    /**
     * 跳转到一个时间
     */
    fun jumpTo(localDate: LocalDate) {
        // Posting defers the search and scroll until after pending layout, so data just set by
        // init is in place.
        rcv.post {
            val destIndex = yearAdapter.data.indexOfFirst { yearDate ->
                isEqualYear(yearDate.year, localDate)
            }
            // No matching year leaves indexOfFirst at -1, and nothing scrolls.
            if (destIndex != -1) {
                // Adds header count to turn a data index into an adapter position; with one
                // header, data index 2 becomes position 3.
                rcv.scrollToPosition(destIndex + yearAdapter.headerLayoutCount)
            }
        }
    }

    class YearAdapter : BaseQuickAdapter<YearDate,BaseViewHolder>(R.layout.task_reward_par_rcv_item_year_main){
        var callBack: MainYearItemView.CallBack? = null

        override fun convert(holder: BaseViewHolder, item: YearDate) {
            val view = holder.getView<MainYearItemView>(R.id.myiv)
            view.setDate(item)
            // Set on every bind because recycled views may carry a callback from an earlier bind.
            view.mCallBack = callBack
        }
    }
}
