/*
 * Hosts a task list fragment beneath a calendar bar that switches between week, month and year
 * modes, and shows the pending-request count, star reward and treasure entries. The calendar's
 * date callbacks record the shown date, update the header text and pass the date on to the
 * fragment through its TaskListController interface. A separate year view is shown only in YEAR
 * mode, and the mode fields remember the previous mode so back navigation can leave the year view.
 * Event-bus subscriptions keep the pending count and the floating menu button in sync, and push
 * refreshes are turned into RefreshDailyTaskListEvent for the shown date.
 */
package com.xh.module.taskrewardpar.modules.matter.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseActivity
import com.xh.module.taskrewardpar.calendar.CalendarHelper
import com.xh.module.taskrewardpar.calendar.CalendarModel
import com.xh.module.taskrewardpar.calendar.MainCalendar
import com.xh.module.taskrewardpar.calendar.year.MainYearView
import com.xh.module.taskrewardpar.event.RefreshDailyTaskListEvent
import com.xh.module.taskrewardpar.ext.toTimeMillis
import com.xh.module.taskrewardpar.helper.DateChangeHelper
import com.xh.module.taskrewardpar.helper.GuideViewHelper
import com.xh.module.taskrewardpar.helper.GuideViewStepEnum
import com.xh.module.taskrewardpar.helper.MattersWaitHandleHelper
import com.xh.module.taskrewardpar.helper.TaskAddSubsidiaryDialogHelper
import com.xh.module.taskrewardpar.manager.PushDataRefreshManager
import com.xh.module.taskrewardpar.modules.RouterManager
import com.xh.module.taskrewardpar.modules.matter.control.TaskListController
import com.xh.module.taskrewardpar.modules.matter.event.TaskRewardInMenuViewClickEvent
import com.xh.module.taskrewardpar.modules.matter.event.TaskRewardInMenuViewEvent
import com.xh.module.taskrewardpar.modules.matter.viewmodels.TaskMattersViewModel
import com.xh.response.calendar.MonthDate
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.show
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.utils.EventBusUtil
import com.xh.response.libcommon.widget.DragFloatActionButton

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate

class TaskMattersListAct : BaseActivity<TaskMattersViewModel>() {

    /**
     * Null until the calendar first reports a month or a date; the push refresh callback and
     * showYear must cope with that.
     */
    private var currentShowLocalDate: LocalDate? = null
    private var currentCalendarModel: CalendarModel = CalendarModel.WEEK
    /**
     * Holds the mode that was active before the last changeModel call, so leaving YEAR can restore
     * it.
     */
    private var lasCalendarModel: CalendarModel = CalendarModel.WEEK

    /**
     * One fragment instance serves as the list, the copy-task target, the TaskListController and
     * the receiver of forwarded activity results.
     */
    private val fragment = TaskMattersListFragment()

    override fun getLayoutResId(): Int {
        return R.layout.task_reward_par_act_task_matters_list_layout
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Starts the label at zero with no red dot until a ResultEvent delivers the real count.
        setRemindCount(0)
        // The list is added with commitNow before the calendar is set up, so the fragment is
        // already attached if a calendar callback reaches withTaskListControl.
        initListView()
        initCalendar()
        initListener()
        initGuideView()
        bindEvent()
    }
    private fun initGuideView(){
        // Queued with post so the guide targets are looked up after this initialization pass has
        // finished.
        findViewById<FrameLayout?>(R.id.contentView)?.post{
            if(GuideViewHelper.checkShowTaskListGuideView()) {
                GuideViewHelper.putGuideStepView(GuideViewStepEnum.GUIDE_START,
                    findViewById<FrameLayout?>(R.id.contentView))
                GuideViewHelper.putGuideStepView(GuideViewStepEnum.GUIDE_STEP1,
                    findViewById<ConstraintLayout?>(R.id.clCalendarBar))
                GuideViewHelper.putGuideStepView(GuideViewStepEnum.GUIDE_STEP2,
                    findViewById<FrameLayout?>(R.id.flCardLine))
                GuideViewHelper.putGuideStepView(GuideViewStepEnum.GUIDE_STEP3,
                    findViewById<FrameLayout?>(R.id.flCardLine))
                GuideViewHelper.putGuideStepView(GuideViewStepEnum.GUIDE_STEP4,
                    findViewById<LinearLayout?>(R.id.llAddReward))
                GuideViewHelper.putGuideStepView(GuideViewStepEnum.GUIDE_STEP5,
                    findViewById<LinearLayout?>(R.id.llTreasure))
                GuideViewHelper.putGuideStepView(GuideViewStepEnum.GUIDE_STEP6,
                    findViewById<LinearLayout?>(R.id.llRemind))
                GuideViewHelper.showGuideViewStart(this)
            }
        }
    }
    private fun bindEvent() {
        // The first lambda supplies the date currently shown, and the second broadcasts a refresh
        // event with that date in millis, or null if no date has been shown yet.
        PushDataRefreshManager.get().onTaskRefresh(
            this, {
                currentShowLocalDate
            },
            {
                EventBusUtil.send(
                    RefreshDailyTaskListEvent(currentShowLocalDate?.toTimeMillis())
                )
            }
        )

    }

    override fun onResume() {
        super.onResume()
        // Star and pending counts are fetched again each time the screen returns to the
        // foreground.
        mViewModel.getUserStar()
        MattersWaitHandleHelper.refreshCount(mViewModel)
    }

    /**
     * 设置待处理数量的信息
     * @param count 数量
     * @param showRedPoint 显示红点
     */
    @SuppressLint("SetTextI18n")
    private fun setRemindCount(count: Int, showRedPoint: Boolean = true) {
        // The red dot needs both a positive count and the flag, so a count of 0 always hides it.
        val isShowRedPoint = count > 0 && showRedPoint
        // Caps the label, for example 150 becomes "99+" while 5 stays "5".
        val countStr = if (count > 99) "99+" else "$count"
        findViewById<TextView?>(R.id.tvRemindCount)?.text = "待处理申请($countStr)"
        findViewById<View?>(R.id.redDotView)?.show(isShowRedPoint)
    }

    private fun initListener() {
        // Acts like the back key without the guide check: from YEAR it restores the previous mode,
        // otherwise it closes the screen.
        findViewById<ImageView?>(R.id.ivLeftImage)?.shakeClickNoMsg {
            if (currentCalendarModel == CalendarModel.YEAR) {
                changeModel(lasCalendarModel)
            } else {
                finish()
            }
        }

        findViewById<TextView?>(R.id.tv_calendar_today)?.shakeClickNoMsg {
            findViewById<MainCalendar?>(R.id.calendar)?.toToday()
        }
        findViewById<TextView?>(R.id.tv_calendar_week)?.shakeClickNoMsg {
            findViewById<MainCalendar?>(R.id.calendar)?.toWeek()
        }
        findViewById<TextView?>(R.id.tv_calendar_month)?.shakeClickNoMsg {
            findViewById<MainCalendar?>(R.id.calendar)?.toMonth()
        }
        findViewById<TextView?>(R.id.tv_calendar_year)?.shakeClickNoMsg {
            showYear()
        }

        //待处理申请
        findViewById<LinearLayout?>(R.id.llRemind)?.shakeClickNoMsg {
            MattersWaitHandleHelper.refreshCount(mViewModel)
            RouterManager.openRemind()
        }
        //奖励任务
        findViewById<LinearLayout?>(R.id.llAddReward)?.shakeClickNoMsg {
            // Only an exact 0 blocks the dialog; a null value passes and the dialog then gets 1 as
            // its limit.
            if (mViewModel.userStarNum.value == 0) {
                "今日已无星星可奖励".toast()
            } else {
                TaskAddSubsidiaryDialogHelper.showRewardStarDialog(
                    supportFragmentManager,
                    mViewModel.userStarNum.value ?: 1,
                ) {
                    mViewModel.rewardStar(it)
                }
            }
        }
        //宝箱
        findViewById<LinearLayout?>(R.id.llTreasure)?.shakeClickNoMsg {
            RouterManager.openTreasure()
        }
        findViewById<TextView?>(R.id.tvCopyTask)?.shakeClickNoMsg {
            fragment.onClickCopyTask()
        }
        // The fragment reports whether copying applies, and the activity decides whether the copy
        // button is shown or hidden.
        fragment.setCopyTaskAction {
            if (canCopy()){
                findViewById<TextView?>(R.id.tvCopyTask)?.show(it)
            } else if (findViewById<TextView?>(R.id.tvCopyTask)?.let { view -> view.visibility != View.GONE } == true) {
                findViewById<TextView?>(R.id.tvCopyTask)?.gone()
            }
        }
        mViewModel.userStarNum.observe(this) {

        }
        mViewModel.rewardStarState.observe(this){
            "奖励成功".toast()
        }
        findViewById<DragFloatActionButton?>(R.id.iv_menu)?.shakeClickNoMsg {
            EventBusUtil.send(TaskRewardInMenuViewClickEvent())
        }
    }

    /**
     * 复制任务列表可能性
     */
    private fun canCopy(): Boolean {
        return false
    }

    private fun initCalendar() {
        // At start both mode fields are WEEK, so applying the current mode leaves the
        // previous-mode field as WEEK too.
        changeModel(currentCalendarModel)

        findViewById<MainCalendar?>(R.id.calendar)?.apply {
            // A month change pins the shown date to day 1 of that month, for example month 3
            // becomes day 1 of month 3.
            onCalendarListener = { year, month ->
                currentShowLocalDate = LocalDate(year, month, 1)
                this@TaskMattersListAct.findViewById<TextView?>(R.id.tv_calendar_date)?.text =
                    CalendarHelper.toMainText(year, month)
            }
            // Updates the header first and then forwards the date to the list; any failure in the
            // list is absorbed by withTaskListControl.
            onDateChangedListener = { date ->
                changeDate(date)
                withTaskListControl {
                    it.changeDate(date)
                }
            }
            onStateChangedListener = {
                changeModel(it)
            }
            // The calendar hands over its start, current and end dates so the year view covers the
            // same range.
            initView { startDate, currentDate, endData ->
                initYear(startDate, currentDate, endData)
            }
        }
        initOnDateChange()
    }

    private fun initOnDateChange() {
        // When the day changes while the screen is alive, the calendar redraws and moves to the
        // new date.
        DateChangeHelper.onDateChange(this, lifecycle) { _, newDate ->
            findViewById<MainCalendar?>(R.id.calendar)?.notifyCalendar()
            findViewById<MainCalendar?>(R.id.calendar)?.jumpDate(newDate)
        }
    }

    private fun initYear(start: LocalDate, current: LocalDate, end: LocalDate) {
        findViewById<MainYearView?>(R.id.mainYearView)?.apply {
            callBack = (object : MainYearView.CallBack {
                override fun onClickMonth(monthDate: MonthDate) {
                    // Switches the calendar to month mode before jumping, then records MONTH so
                    // the year view is hidden and YEAR becomes the previous mode.
                    this@TaskMattersListAct.findViewById<MainCalendar?>(R.id.calendar)?.toMonth()
                    this@TaskMattersListAct.findViewById<MainCalendar?>(R.id.calendar)?.jumpDate(monthDate.month)
                    changeModel(CalendarModel.MONTH)
                }
            })
            init(start, end)
            jumpTo(current)
        }
    }

    private fun initListView() {
        supportFragmentManager.beginTransaction().setReorderingAllowed(true)
            .add(R.id.contentView, fragment)
            .commitNowAllowingStateLoss()
    }

    private fun showYear() {
        // The guard keeps a second tap from overwriting the previous mode with YEAR, which would
        // leave back navigation stuck in the year view.
        if (currentCalendarModel != CalendarModel.YEAR) {
            changeModel(CalendarModel.YEAR)
        }
        // Falls back to today when no date has been shown yet.
        findViewById<MainYearView?>(R.id.mainYearView)?.jumpTo(currentShowLocalDate ?: LocalDate.now())
    }


    private fun changeModel(model: CalendarModel) {
        // Must run before the current mode is overwritten, otherwise the previous mode would be
        // lost.
        lasCalendarModel = currentCalendarModel
        currentCalendarModel = model
        findViewById<MainYearView?>(R.id.mainYearView)?.show(model == CalendarModel.YEAR)
        updateModelView(model)
    }

    private fun updateModelView(model: CalendarModel) {
        findViewById<TextView?>(R.id.tv_calendar_week)?.isSelected = CalendarModel.WEEK == model
        findViewById<TextView?>(R.id.tv_calendar_month)?.isSelected =
            CalendarModel.MONTH == model
        findViewById<TextView?>(R.id.tv_calendar_year)?.isSelected = CalendarModel.YEAR == model
    }

    /**
     * 切换当前显示的日期, 同时更新日期文字和"今天"按钮
     */
    private fun changeDate(localDate: LocalDate) {
        currentShowLocalDate = localDate
        findViewById<TextView?>(R.id.tv_calendar_date)?.text =
            CalendarHelper.toMainText(localDate)
        // The today button appears only when the shown date differs from today.
        updateTodayView(!localDate.isEqual(LocalDate.now()))
    }

    private fun updateTodayView(show: Boolean) {
        findViewById<TextView?>(R.id.tv_calendar_today)?.show(show)
    }

    /**
     * Runs the block against the fragment and discards any Throwable, so the header update in the
     * date listener stands even if the list fails.
     */
    private inline fun withTaskListControl(block: (TaskListController) -> Unit) {
        try {
            block(fragment)
        } catch (e: Throwable) {
            // failures from the task list are ignored
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMenuViewEvent(event: TaskRewardInMenuViewEvent) {
        findViewById<DragFloatActionButton?>(R.id.iv_menu)?.show(event.show)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWaitHandleEvent(event: MattersWaitHandleHelper.ResultEvent) {
        setRemindCount(event.count)
    }

    /**
     * Overload of the handler above; the parameter type decides which event reaches it, and a list
     * refresh also refreshes the pending count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWaitHandleEvent(event: RefreshDailyTaskListEvent) {
        MattersWaitHandleHelper.refreshCount(mViewModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed on explicitly so the hosted fragment receives them as well.
        fragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // While the guide blocks back presses, the key does nothing at all.
        if(!GuideViewHelper.canBackPressed())
            return
        if (currentCalendarModel == CalendarModel.YEAR) {
            changeModel(lasCalendarModel)
        } else {
            super.onBackPressed()
        }
    }
}
