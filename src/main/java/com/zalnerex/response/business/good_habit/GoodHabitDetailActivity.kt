/*
 * Shows one habit's details: a month calendar of check-ins, plus total, longest and current streak
 * counts. initView reads the launching intent's extras, sets the shown month to today, builds the
 * calendar adapter, wires the observers and arrow clicks, and then requests the detail data. A
 * detail result fills the header, the statistics and the calendar. A month-change result turns the
 * calendar page, stores the new month and replaces the adapter's check-in map.
 */
package com.zalnerex.response.business.good_habit

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.zalnerex.launcher.common.util.convertToRippleDrawable
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.business.good_habit.adapter.CustomMonthAdapter
import com.zalnerex.response.business.good_habit.bean.GoodHabitDetailBean
import com.zalnerex.response.business.good_habit.viewmodel.GoodHabitDetailViewModel
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.util.showView
import kotlinx.android.synthetic.main.activity_good_habit_detail.*
import org.joda.time.LocalDate

class GoodHabitDetailActivity : BaseVmActivity<GoodHabitDetailViewModel>() {

    private var habitId: String = ""
    lateinit var currentLocalDate: LocalDate
    private var childrenId: Long = 0L
    private lateinit var adapter: CustomMonthAdapter

    override fun getLayoutResId() = R.layout.activity_good_habit_detail

    override fun initView() {
        // A missing extra becomes an empty string rather than null.
        habitId = intent.getStringExtra(HABIT_ID) ?: ""
        childrenId = intent.getLongExtra(CHILDREN_ID, 0L)
        currentLocalDate = LocalDate.now()
        // The adapter gets today's epoch millis and must exist before initMonthCalendar attaches
        // it.
        adapter = CustomMonthAdapter(currentLocalDate.toDate().time)
        initObserve()
        initEvent()
        initMonthCalendar()
        // Runs last, once the adapter, the observers and the click handlers are in place.
        mViewModel.getHabitDetailData(habitId, currentLocalDate)
    }

    private fun initObserve() {
        mViewModel.goodHabitDetail.observe(this, Observer {
            parseState(it, {
                state_layout.showContentView()
                showUI(it)
            }, {
                showToastShort(it.errorMsg)
                state_layout.showErrorView()
            })
        })
        //点击前后月导致数据变更
        mViewModel.changeMonthBean.observe(this, Observer {
            parseState(it, {
                // The third value is true only for the next-month request made in initEvent.
                if (it.third) {
                    month_calendaer.toNextPager()
                } else {
                    month_calendaer.toLastPager()
                }
                // The month advances only on success, so a failed request leaves the header and
                // the arrows' base month unchanged.
                currentLocalDate = it.first
                showMonthYear()
                // Keying by zeroTime lets the adapter look up each day's check-in; a null list
                // clears the map, and duplicate keys keep the last entry.
                adapter.data = it.second.clockTimeList?.associateBy { selectedDate -> selectedDate.zeroTime }
                month_calendaer.notifyCalendar()
            }, {
                showToastShort(it.errorMsg)
            })
        })
    }

    /**
     * 成功展示UI
     */
    private fun showUI(detailBean: GoodHabitDetailBean) {
        scroll_view.showView(true)
        // Uses the same zeroTime keying as a month change; notifyCalendar must follow so the
        // calendar redraws.
        adapter.data = detailBean.clockTimeList?.associateBy { it.zeroTime }

        month_calendaer.notifyCalendar()
        Glide.with(this).load(detailBean.icon).into(iv_habit_icon)
        tv_habit_name.text = detailBean.content
        // When statistics are absent, each count shows 0.
        tv_add_up_num.text = (detailBean.statisticsVo?.totalDays ?: 0).toString()
        tv_max_continuity_num.text = (detailBean.statisticsVo?.maxDays ?: 0).toString()
        tv_current_continuity_num.text = (detailBean.statisticsVo?.presentDays ?: 0).toString()
    }

    private fun initMonthCalendar() {
        //绑定月历
        showMonthYear()
        this.month_calendaer.setCalendarAdapter(adapter)
        //不可滑动
        month_calendaer.setScrollEnable(false)
        // With swiping and adjacent-month clicks disabled, the arrow buttons are the only way to
        // change the month.
        month_calendaer.setLastNextMonthClickEnable(false)
    }

    private fun initEvent() {
        iv_pre_month.setOnClickListener {
            // Sends the shifted month (for example, month 3 becomes month 2) while
            // currentLocalDate stays as it is until the result arrives.
            mViewModel.changeHabitMonthRangeData(habitId, currentLocalDate.plusMonths(-1), false)
        }
        //日历的下一个月日期
        iv_next_month.setOnClickListener {
            mViewModel.changeHabitMonthRangeData(habitId, currentLocalDate.plusMonths(1), true)
        }
        iv_pre_month.convertToRippleDrawable()
        iv_next_month.convertToRippleDrawable()
    }

    /**
     * 显示当前的年月
     */
    private fun showMonthYear() {
        // Month 3 of year Y gives "Y年3月", with no zero padding.
        tv_current_month.text = currentLocalDate.year.toString() + "年" + currentLocalDate.monthOfYear + "月"
    }

    companion object {
        const val HABIT_ID = "habit_id"
        const val CHILDREN_ID = "children_id"
        /**
         * Packs the two extras that initView reads back.
         */
        fun launch(context: Context, habitId: String, childrenId: Long) {
            val intent = Intent(context, GoodHabitDetailActivity::class.java)
            intent.putExtra(HABIT_ID, habitId)
            intent.putExtra(CHILDREN_ID, childrenId)
            context.startActivity(intent)
        }
    }
}
