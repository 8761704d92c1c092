/*
 * Shows a bottom-sheet dialog where the user picks several dates on a one-month calendar and a
 * daily time range, then hands the chosen Result back through callBack. It edits a copy of
 * defResult, so cancelling returns the untouched default and confirming returns the edited copy.
 * Calendar listeners, the clear button and the time-picker callback all write into that shared
 * copy, and the confirm button is re-enabled after each date change. Confirmation sorts the dates
 * and, for FROM_XUE_YE_ZHI_DAO with chosen students, first runs a server-side repeat-task check
 * before closing.
 */
package com.xh.module.taskrewardpar.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.necer.calendar.MonthCalendar
import com.necer.enumeration.CheckModel
import com.necer.utils.CalendarUtil
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseDialogWithViewModel
import com.xh.module.taskrewardpar.base.BaseViewModel
import com.xh.module.taskrewardpar.ext.formatLocalDates
import com.xh.module.taskrewardpar.modules.matter.bean.CheckGuideRepeatTaskRequest
import com.xh.module.taskrewardpar.modules.quality.QualityCreateFromEnum
import com.xh.module.taskrewardpar.modules.quality.helper.QualityTaskHelper
import com.xh.response.ext.isEqualNow
import com.xh.response.libcommon.base.BaseDialog
import com.xh.response.libcommon.extension.formatMillisecondToHourAndMinute
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.extension.visible
import com.xh.response.libcommon.manager.LibUserManager
import com.xh.response.painter.CalendarDisableDateSelectPainter

import org.joda.time.LocalDate

class TaskAddChoiceDateAndTimeDialog : BaseDialogWithViewModel<BaseViewModel>() {

    companion object {
        fun newInstance(
            defResult: TaskAddChoiceDateDialog.Result?,
            callBack: ((result :TaskAddChoiceDateDialog.Result) -> Unit)? = null
        ) = newInstance(null, defResult, QualityCreateFromEnum.FROM_DEFAULT, callBack)

        /**
         * Build the dialog only through this factory, because fromEnum is lateinit and initView
         * reads it; a dialog constructed directly would throw when shown.
         */
        fun newInstance(
            chooseStudentIds: List<Long>?,
            defResult: TaskAddChoiceDateDialog.Result?,
            fromEnum: QualityCreateFromEnum = QualityCreateFromEnum.FROM_DEFAULT,
            callBack: ((result :TaskAddChoiceDateDialog.Result) -> Unit)? = null
        ) = TaskAddChoiceDateAndTimeDialog().also {
            // A null default falls back to createDef(), so defResult is never null and the copy
            // below always has something to copy.
            it.defResult = defResult ?: TaskAddChoiceDateDialog.Result.createDef()
            it.fromEnum = fromEnum
            it.chooseStudentIds = chooseStudentIds
            it.callBack = callBack
        }
    }
    var defResult: TaskAddChoiceDateDialog.Result = TaskAddChoiceDateDialog.Result.createDef()
    var callBack: ((result :TaskAddChoiceDateDialog.Result)->Unit)? = null

    /**
     * Selects between the start-time row and the unlimited-time row in initView, and decides in
     * onConfirm whether the student check runs.
     */
    private lateinit var fromEnum: QualityCreateFromEnum
    /**
     * Dates from the initial selection that are before today; the clear action resets the
     * selection to these rather than to an empty list.
     */
    private var clearDate: List<LocalDate>? = null
    private var chooseStudentIds: List<Long>? = null

    private val monthCalendar: MonthCalendar? by lazy { findViewById(R.id.calendar) }
    private val dateTimeTv: TextView? by lazy { findViewById(R.id.tv_date_time) }
    private val tvStartTime: TextView? by lazy { findViewById(R.id.tv_start_time) }
    private val tvConfirm: TextView? by lazy { findViewById(R.id.tv_dialog_confirm) }
    private val llTaskStartTime: LinearLayout? by lazy { mRootView?.findViewById(R.id.llTaskStartTime) }
    private val llUnlimitedTime: LinearLayout? by lazy { mRootView?.findViewById(R.id.llUnlimitedTime) }

    /**
     * Working copy that all edits go to, created on first access, so defResult stays as the value
     * returned on cancel.
     */
    private val result by lazy { defResult.copy() }

    /**
     * Read once from the working copy, so the calendar's allowed range is fixed by the dates the
     * dialog opened with.
     */
    private val startDate: LocalDate by lazy { result.startDate }
    private val endDate: LocalDate by lazy { result.endDate }

    override fun getLayoutId(): Int {
        return R.layout.task_reward_par_dialog_task_add_choice_date_and_time
    }

    override fun initView(view: View) {
        initMonthCalendar()
        // Computed from result.dateList before setSelectDataList runs. For example, if today is
        // the 10th and the list is [8th, 10th, 12th], clearDate is [8th].
        clearDate = result.run {
            val today = LocalDate.now()
            dateList.filter { it.isBefore(today) }
        }
        // The calendar is set up first, so its date interval exists before these dates are
        // checked.
        setSelectDataList(result.dateList)
        setTaskTime(result.startTime, result.endTime)
        if (fromEnum == QualityCreateFromEnum.FROM_XUE_YE_ZHI_DAO) {
            llTaskStartTime?.gone()
            llUnlimitedTime?.visible()
        } else {
            llTaskStartTime?.visible()
            llUnlimitedTime?.gone()
        }

    }

    private fun initMonthCalendar() {
        monthCalendar?.let { calendar ->
            calendar.setLastNextMonthClickEnable(false)
            calendar.setLastNextMonthShow(false)
            calendar.setCalendarPainter(CalendarDisableDateSelectPainter(calendar.context, calendar, R.drawable.task_reward_par_bg_calendar_dis_checked_30))
            calendar.setCheckMode(CheckModel.MULTIPLE)
            // Limits selection to startDate..endDate and opens the calendar on startDate's month.
            calendar.setDateInterval(CalendarUtil.toFormat(startDate), CalendarUtil.toFormat(endDate), CalendarUtil.toFormat(startDate))
            dateTimeTv?.text = "${startDate.year}年${startDate.monthOfYear}月"
            // Fires on every check or uncheck and on month changes; totalCheckedList carries the
            // selection across months and replaces result.dateList.
            calendar.setOnCalendarMultipleChangedListener { baseCalendar, year, month, currentCheckedList, totalCheckedList, behaviorEnum ->
                dateTimeTv?.text = "${year}年${month}月"
                updateDataList(totalCheckedList)
            }
        }
    }

    /**
     * Pushes dates into the calendar view and also into result, keeping the two in step even if
     * the calendar view is absent.
     */
    private fun setSelectDataList(dateList: List<LocalDate>) {
        monthCalendar?.let { calendar ->
            calendar.setCheckedDates(dateList.map { CalendarUtil.toFormat(it) })
            calendar.notifyCalendar()
        }
        updateDataList(dateList)
    }

    /**
     * Single write path for dates, so the confirm button's enabled state always follows
     * result.dateList.
     */
    private fun updateDataList(dateList: List<LocalDate>) {
        result.dateList = dateList
        updateCheckCanConfirm()
    }

    private fun updateCheckCanConfirm() {
        val canConfirm = checkCanConfirm().isNullOrBlank()
        tvConfirm?.isEnabled = canConfirm
    }

    /**
     * Returns an error text, or null when the selection is valid; at present the only failing case
     * is an empty date list.
     */
    private fun checkCanConfirm(): String? {
        return when {
            result.dateList.isEmpty() -> "所选日期不能为空"
            else -> null
        }
    }


    override fun initListener() {
        super.initListener()
        // Ends by returning defResult, discarding every edit made in this dialog.
        findViewById<View>(R.id.tv_dialog_cancel)?.shakeClickNoMsg {
            dismissDialog()
            callBack?.invoke(defResult)
        }
        tvConfirm?.shakeClickNoMsg {
            onConfirm()
        }
        findViewById<View>(R.id.v_start_time)?.shakeClickNoMsg {
            onStartTime()
        }
        // With the example above, this leaves only the 8th checked; with no past dates it empties
        // the selection and disables confirm.
        findViewById<View>(R.id.tv_clear)?.shakeClickNoMsg {
            setSelectDataList(clearDate ?: arrayListOf())
        }
        findViewById<ImageView>(R.id.ivUnlimitedTimeHelp)?.shakeClickNoMsg {
            showUnlimitedTimeHelpDialog()
        }
    }

    private fun showUnlimitedTimeHelpDialog() {
        DialogHelper.showConfirmDialog(
            childFragmentManager,
            "功能说明",
            "不限时：自然周内，学生可以提前完成后几天的任务，也可以补做之前未完成的任务；",
            "我知道了"
        )
    }

    private fun onStartTime() {
        val defTimeResult = TaskChoiceTimeStarAndEndDialog.Result.toResult(result.startTime?.toTime(), result.endTime?.toTime())
        TaskChoiceTimeStarAndEndDialog().apply {
            defResult = defTimeResult
            // Passes true only when exactly one date is checked and it is today.
            singleChoiceDate = isChoiceToday()
            timeCallBack = { timeResult ->
                setTaskTime(
                    TaskAddChoiceDateDialog.TimeResult.create(timeResult?.start?.toTime()),
                    TaskAddChoiceDateDialog.TimeResult.create(timeResult?.end?.toTime())
                )
            }
        }.show(childFragmentManager)

    }

    /**
     * Both ends are stored even when null; the row shows a formatted "start～end" range only when
     * both are present, otherwise the placeholder label.
     */
    private fun setTaskTime(startResult: TaskAddChoiceDateDialog.TimeResult?, endResult: TaskAddChoiceDateDialog.TimeResult?) {
        result.startTime = startResult
        result.endTime = endResult
        if (startResult != null && endResult != null) {
            tvStartTime?.text = "${startResult.toTime().formatMillisecondToHourAndMinute()}～${endResult.toTime().formatMillisecondToHourAndMinute()}"
        } else {
            tvStartTime?.text = "任务时间"
        }
    }

    /**
     * Reads the calendar's checked list, not result; zero dates, several dates or a missing
     * calendar all yield false.
     */
    private fun isChoiceToday(): Boolean {
        val checkedDates = monthCalendar?.totalCheckedDateList
        if (checkedDates?.size == 1) {
            return checkedDates.firstOrNull()?.isEqualNow() ?: false
        }
        return false
    }


    /**
     * Sets repeat before validating, so an invalid attempt still leaves repeat true on the working
     * copy.
     */
    private fun onConfirm() {
        result.repeat = true
        val errorMsg = checkCanConfirm()
        if (!errorMsg.isNullOrBlank()) {
            errorMsg.toast()
            return
        }
        // Sorting happens before the dates are formatted for the request, so the server and the
        // callback see them in ascending order.
        result.dateList = result.dateList.sorted()
        val studentIds = chooseStudentIds
        if (fromEnum == QualityCreateFromEnum.FROM_XUE_YE_ZHI_DAO && !studentIds.isNullOrEmpty()) {
            val dates = result.dateList.formatLocalDates()
            val userManager = LibUserManager.get()
            // If getting the user id throws, nothing happens: no callback and no dismiss, and the
            // dialog stays open.
            runCatching { userManager.getUserIdWithError() }.onSuccess { userId ->
                val request = CheckGuideRepeatTaskRequest(
                    teacherId = userId,
                    studentIdList = studentIds,
                    actualDayList = dates,
                )
                // The first lambda returns the result and closes the dialog, and the second only
                // shows a toast, leaving the dialog open for another choice.
                QualityTaskHelper.onCheckGuideRepeatTask(mViewModel, request, {
                    callBack?.invoke(result)
                    dismissDialog()
                }, {
                    "已选学生中尚有未完成任务".toast()
                })
            }
            // Returns at once, so the callback and dismiss run only from the check's success path.
            return
        }
        callBack?.invoke(result)
        dismissDialog()
    }

    /**
     * Back-press or outside-tap cancels also report defResult, matching the cancel button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callBack?.invoke(defResult)
    }

    override fun initConfiguration(configuration: BaseDialog.Configuration) {
        super.initConfiguration(configuration)
        configuration
            .fullWidth()
            .setGravity(Gravity.BOTTOM)
            .animFromBottom()
    }


}
