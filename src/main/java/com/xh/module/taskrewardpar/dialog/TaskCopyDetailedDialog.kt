/*
 * A bottom-anchored, full-width dialog where the user picks several dates on a month calendar and
 * gets them back through callBack, along with the state of a duplicate-removal switch. initView
 * sets up the calendar's multi-select mode and date range. initListener wires the cancel, confirm,
 * clear and page buttons. onConfirm drops excludeDate from the selection, checks what is left,
 * then invokes callBack and dismisses the dialog. Callers set excludeDate and callBack before the
 * user confirms.
 */
package com.xh.module.taskrewardpar.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.necer.calendar.MonthCalendar
import com.necer.enumeration.CheckModel
import com.necer.utils.CalendarUtil
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.widget.AutoRemoveDuplicatesSwitchView
import com.xh.response.libcommon.base.BaseDialog
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.toast

import org.joda.time.LocalDate

/**
 * 用来选择多日期，复制任务到选定天
 */
class TaskCopyDetailedDialog : BaseDialog() {

    /**
     * Date that is always removed from the result on confirm. It defaults to today if the caller
     * never sets it.
     */
    var excludeDate: LocalDate = LocalDate.now()

    private val monthCalendar by lazy { findViewById<MonthCalendar>(R.id.calendar) }
    private val dateTimeTv by lazy { findViewById<TextView>(R.id.tv_date_time) }
    private val autoRemoveDuplicates by lazy { findViewById<AutoRemoveDuplicatesSwitchView>(R.id.autoRemoveDuplicates) }

    var callBack: ((Result) -> Unit)? = null

    /**
     * Both bounds are lazy, so they are fixed when first read. The end is exactly one year after
     * the start.
     */
    private val startDate by lazy { LocalDate.now() }
    private val endDate by lazy { startDate.plusYears(1) }

    data class Result(
        val dateList: List<LocalDate>,
        val repeat: Boolean,
    )

    override fun getLayoutId(): Int = R.layout.task_reward_par_dialog_task_copy_detailed

    override fun initConfiguration(configuration: BaseDialog.Configuration) {
        super.initConfiguration(configuration)
        configuration.fullWidth()
            .setGravity(Gravity.BOTTOM)
            .animFromBottom()
    }

    override fun initView(view: View) {
        initMonthCalendar()
        autoRemoveDuplicates?.run {
            this.setSwitchStatus(true)
            build(childFragmentManager)
        }
    }

    private fun initMonthCalendar() {
        monthCalendar?.run {
            setCheckMode(CheckModel.MULTIPLE)
            // Limits paging to the start–end range and opens on the start date's month.
            setDateInterval(
                CalendarUtil.toFormat(startDate),
                CalendarUtil.toFormat(endDate),
                CalendarUtil.toFormat(startDate)
            )
            // Shows the starting month in the header right away. The listener below only updates
            // it when the calendar reports a change.
            dateTimeTv?.text = "${startDate.year}年${startDate.monthOfYear}月"
            setOnCalendarMultipleChangedListener { baseCalendar, year, month, currPagerCheckedList, totalCheckedList, dateChangeBehavior ->
                dateTimeTv?.text = "${year}年${month}月"
            }
        }
    }

    override fun initListener() {
        super.initListener()
        findViewById<View>(R.id.tv_dialog_cancel)?.run {
            this.shakeClickNoMsg {
                dismissDialog()
            }
        }

        findViewById<View>(R.id.tv_dialog_confirm)?.run {
            this.shakeClickNoMsg {
                onConfirm()
            }
        }
        findViewById<View>(R.id.tv_clear)?.run {
            this.shakeClickNoMsg {
                // An empty list clears every selection. notifyCalendar then redraws the view so
                // the cleared state shows.
                this@TaskCopyDetailedDialog.monthCalendar?.setCheckedDates(arrayListOf())
                this@TaskCopyDetailedDialog.monthCalendar?.notifyCalendar()
            }
        }

        findViewById<View>(R.id.iv_pre)?.run {
            this.setOnClickListener {
                monthCalendar?.toLastPager()
            }
        }

        findViewById<View>(R.id.iv_next)?.run {
            this.setOnClickListener {
                monthCalendar?.toNextPager()
            }
        }
    }

    private fun onConfirm() {
        // If the calendar view is missing, confirming does nothing.
        val monthCalendar = monthCalendar ?: return
        val totalCheckedDateList = monthCalendar.totalCheckedDateList
        // remove returns true only if excludeDate was selected, and that decides which toast
        // appears below.
        val remove = totalCheckedDateList.remove(excludeDate)
        // Example: selecting only excludeDate leaves an empty list with remove true, which gives
        // the "can't copy to the task's date" toast. Selecting nothing gives the "please select"
        // toast instead.
        if (totalCheckedDateList.isEmpty()) {
            if (remove) {
                "不能复制到任务所在的日期".toast()
            } else {
                "请选择要复制的日期".toast()
            }
            return
        }

        // repeat falls back to true when the switch view is absent. This matches the switch's
        // initial on state set in initView.
        callBack?.invoke(Result(totalCheckedDateList, autoRemoveDuplicates?.getSwitchStatus() ?: true))
        dismissDialog()
    }
}
