/*
 * A bottom-sheet dialog where the user checks several dates on a month calendar, limited to a
 * window from today to one year later, and may also set a start time and a duration. initView and
 * initMonthCalendar read defResult to fill the calendar, the time labels and the duplicate-removal
 * switch, so it must be set before the view is built. The start-time and duration buttons open
 * child dialogs, whose callbacks update startTime and continueTime and their labels. Confirm sends
 * a Result to callBack, while the cancel button and cancelling the dialog send null.
 */
package com.xh.module.taskrewardpar.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.necer.calendar.MonthCalendar
import com.necer.enumeration.CheckModel
import com.necer.utils.CalendarUtil
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.utils.TimeUtils
import com.xh.module.taskrewardpar.widget.AutoRemoveDuplicatesSwitchView
import com.xh.response.libcommon.base.BaseDialog
import com.xh.response.libcommon.extension.formatMillisecondToHourAndMinutePair
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.toast
import com.xh.response.painter.CalendarDisableDateSelectPainter
import org.joda.time.LocalDate

class TaskAddChoiceDateDialog : BaseDialog() {

    //初始配置
    var defResult  = Result.create(arrayListOf(LocalDate.now()))
        set(value){
            //保证这里不为NULL
            field = value
        }

    //开始时刻
    var startTime:TimeResult? = null
    //持续时间
    var continueTime:TimeResult? = null
    //记录那一天是清空的时间
    private var clearDate :List<LocalDate>?= null
    //回调
    var callBack: ((Result?) -> Unit)? = null

    /**
     * startDate and endDate set the calendar's selectable window; repeat holds either the
     * duplicate-removal switch state or, from create, a flag for more than one date.
     */
    data class Result(
        var dateList: List<LocalDate>,
        var startTime: TimeResult?,
        var continueTime: TimeResult?,
        var startDate: LocalDate,
        var endDate: LocalDate,
        var repeat: Boolean? = null,
        //结束时间
        var endTime: TimeResult? = null
    ) {
        companion object {

            fun createDef(): Result {
                return create(arrayListOf(LocalDate.now()))
            }

            /**
             * Times are in milliseconds. Two dates give repeat true, while one date gives repeat
             * null. A continueTime of 0 becomes null, but a startTime of 0 stays as a 0:00
             * TimeResult because only the duration is built with continueTime = true.
             */
            fun create(date: List<LocalDate>, startTime: Long? = null, continueTime: Long? = null, endTime: Long? = null): Result {
                val today = LocalDate.now()
                return Result(
                    date,
                    TimeResult.create(startTime, false),
                    TimeResult.create(continueTime, true),
                    today, today.plusYears(1),
                    if(date.size > 1)true else null,
                    TimeResult.create(endTime, false)
                )
            }
        }
    }

    data class TimeResult(val hour: Int, val minute: Int) {

        //转为时间戳
        fun toTime(): Long {
            return TimeUtils.toTimeStamp(hour, minute)
        }


        /**
         * Parts that are zero are left out, so 1h30m gives "1小时30分钟", 0h45m gives "45分钟", and 0h0m
         * gives an empty string.
         */
        fun toShow():String{
            var s = ""
            if (hour>0){
                s = hour.toString() + "小时"
            }
            if (minute >0){
                s += minute.toString() + "分钟"
            }
            return s
        }

        companion object {

            /**
             * The flag marks a duration, where zero means "not set". A start time of zero still
             * returns a value.
             */
            fun create(time: Long?, continueTime: Boolean = false): TimeResult? {
                if (time == null) return null
                if (continueTime && time == 0L) return null
                val hm = formatMillisecondToHourAndMinutePair(time)
                return TimeResult(hm.first, hm.second)
            }
        }

    }


    /**
     * These views are looked up lazily on first access and may be null, so they are only usable
     * once the dialog's view exists.
     */
    private  val monthCalendar : MonthCalendar? by lazy { findViewById(R.id.calendar) }
    private  val dateTimeTv : TextView? by lazy { findViewById(R.id.tv_date_time) }
    private  val tvStartTime : TextView? by lazy { findViewById(R.id.tv_start_time) }
    private  val tvContinueTime : TextView? by lazy { findViewById(R.id.tv_continue_time) }
    private val autoRemoveDuplicates : AutoRemoveDuplicatesSwitchView? by lazy { findViewById(R.id.autoRemoveDuplicates) }

    override fun getLayoutId(): Int {
        return R.layout.task_reward_par_dialog_task_add_choice_date
    }

    override fun initConfiguration(configuration: Configuration) {
        super.initConfiguration(configuration)
        // The dialog spans the full width, sits at the bottom and slides in from the bottom.
        configuration.fullWidth().setGravity(Gravity.BOTTOM).animFromBottom()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Null tells the caller that the user made no choice.
        callBack?.invoke(null)
    }

    override fun initView(view: View) {
        initMonthCalendar()
        autoRemoveDuplicates?.apply {
            // The switch starts on, and its item is shown only when more than one default date is
            // checked.
            setSwitchStatus(true).build(childFragmentManager)
            showRemoveDuplicatesItem(defResult.dateList.size > 1)
        }
        val nowDate = LocalDate.now()
        // Only default dates before today are kept. The calendar window starts at startDate (today
        // when built by create), so these dates fall before it, and the clear button resets the
        // checks to exactly these dates.
        clearDate = defResult.dateList.filter {
            it.isBefore(nowDate)
        }

        //时间
        startTime = defResult.startTime
        continueTime = defResult.continueTime
        // With no default time, the label shows placeholder text instead of a formatted time.
        if (startTime == null) {
            tvStartTime?.text = "开始时间"
        } else {
            tvStartTime?.text = TimeUtils.getHourAndMinite(startTime!!.toTime())
        }
        if (continueTime == null) {
            tvContinueTime?.text = "持续时长"
        } else {
            tvContinueTime?.text = TimeUtils.getHourAndMinite2(continueTime!!.toTime())
        }

    }


    private fun initMonthCalendar() {
        monthCalendar?.apply {
            this.setLastNextMonthClickEnable(false)
            this.setLastNextMonthShow(false)
            this.setCalendarPainter(CalendarDisableDateSelectPainter(context, this,R.drawable.task_reward_par_bg_calendar_dis_checked_30))
            this.setCheckMode(CheckModel.MULTIPLE)
            // The window runs from startDate to endDate, and startDate is the date shown first.
            this.setDateInterval(CalendarUtil.toFormat(defResult.startDate),CalendarUtil.toFormat(defResult.endDate),CalendarUtil.toFormat(defResult.startDate))

            if (defResult.dateList.isNotEmpty()){
                this.setCheckedDates(defResult.dateList.map { CalendarUtil.toFormat(it) })
            }
            dateTimeTv?.text = "${defResult.startDate.year}年${defResult.startDate.monthOfYear}月"
            // Each change in selection updates the month title and shows the duplicate-removal
            // item only while more than one date is selected.
            this.setOnCalendarMultipleChangedListener { calendar, year, month, checkedDateList, selectedDates, behavior ->
                dateTimeTv?.text = "${year}年${month}月"
                autoRemoveDuplicates?.showRemoveDuplicatesItem(selectedDates.size > 1)
            }
        }

    }

    override fun initListener() {
        super.initListener()
        findViewById<View>(R.id.tv_dialog_cancel)?.shakeClickNoMsg {
            callBack?.invoke(null)
            dismissDialog()
        }

        findViewById<View>(R.id.tv_dialog_confirm)?.shakeClickNoMsg {
           onConfirm()
        }

        findViewById<View>(R.id.v_start_time)?.shakeClickNoMsg {
            TaskAddChoiceStartTimeDialog().apply {
                // The current start time is passed as a new TimeResult, or null if none is set.
                defResult = startTime?.let {
                    TimeResult(it.hour, it.minute)
                }
                callBack = innerbk@{ result ->
                    startTime = result
                    // Here a 0:00 result only resets the label. startTime was already assigned, so
                    // onConfirm still returns that 0:00 value.
                    if (startTime == null || startTime!!.toTime() == 0L) {
                        tvStartTime?.text = "开始时间"
                        return@innerbk
                    }
                    tvStartTime?.text = TimeUtils.getHourAndMinite(startTime!!.toTime())

                }
            }.show(childFragmentManager)
        }

        //持续时间
        findViewById<View>(R.id.v_continue_time)?.shakeClickNoMsg {
            TaskAddChoiceTimeDialog().apply {
                defResult = continueTime?.let {
                    TimeResult(it.hour, it.minute)
                }
                callBack = innerbk@ { result ->
                    continueTime = result
                    // The same applies to duration: a zero result shows the placeholder, but
                    // continueTime keeps the zero value.
                    if (continueTime == null || continueTime!!.toTime() == 0L) {
                        tvContinueTime?.text = "持续时长"
                        return@innerbk
                    }
                    tvContinueTime?.text = TimeUtils.getHourAndMinite2(continueTime!!.toTime())
                }
            }.show(childFragmentManager)
        }

        findViewById<View>(R.id.tv_clear)?.shakeClickNoMsg {
           monthCalendar?.apply {
               // If clearDate is null, the checked list is emptied.
               this.setCheckedDates(clearDate?.map { CalendarUtil.toFormat(it) }?: arrayListOf())
           }
            monthCalendar?.notifyCalendar()
            // The duplicate-removal item stays visible only if more than one past date remains
            // checked.
            autoRemoveDuplicates?.showRemoveDuplicatesItem((clearDate?.size?:0) > 1)
        }
    }

    private fun onConfirm(){
        // If the calendar view is missing, nothing is reported and the dialog stays open.
        val list = monthCalendar?.totalCheckedDateList
        if (list == null) return
        if (list.isEmpty()) {
            toast("所选时间不能为空")
            return
        }
        // Dates are sorted in ascending order. repeat takes the switch state, which may be null if
        // the switch view is absent. endTime is not passed, so it keeps its null default.
        callBack?.invoke(
            Result(
                list.sorted(),
                startTime,
                continueTime,
                defResult.startDate,
                defResult.endDate,
                autoRemoveDuplicates?.getSwitchStatus()

            )
        )
        dismissDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
