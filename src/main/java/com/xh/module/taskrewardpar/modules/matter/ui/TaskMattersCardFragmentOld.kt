/*
 * Shows a week calendar strip above an embedded task list fragment, with a star-reward button for
 * the day that is selected. initView runs its steps in a fixed order: the list fragment is
 * committed first, so it is attached before the calendar listeners start sending date changes to
 * it through TaskListController. The selected date is kept in currentShowLocalDate, and push
 * refreshes read it to ask the list to reload that day. The star count is fetched again on every
 * resume and on each child-change or card-refresh event, and that count decides whether the reward
 * dialog opens.
 */
package com.xh.module.taskrewardpar.modules.matter.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.oneday.text.PowerTextCore
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseFragment
import com.xh.module.taskrewardpar.calendar.CalendarHelper
import com.xh.module.taskrewardpar.calendar.week.CardWeekView
import com.xh.module.taskrewardpar.event.RefreshDailyTaskListEvent
import com.xh.module.taskrewardpar.event.TaskRewardCardRefreshEvent
import com.xh.module.taskrewardpar.ext.toTimeMillis
import com.xh.module.taskrewardpar.helper.DateChangeHelper
import com.xh.module.taskrewardpar.helper.TaskAddSubsidiaryDialogHelper
import com.xh.module.taskrewardpar.manager.PushDataRefreshManager
import com.xh.module.taskrewardpar.modules.RouterManager
import com.xh.module.taskrewardpar.modules.matter.control.TaskListController
import com.xh.module.taskrewardpar.modules.matter.viewmodels.TaskMattersViewModel
import com.xh.response.libcommon.event.UserChildChangeEvent
import com.xh.response.libcommon.extension.finish
import com.xh.response.libcommon.extension.isBeforeDay
import com.xh.response.libcommon.extension.isToday
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.show
import com.xh.response.libcommon.extension.showOrInvisible
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.utils.EventBusUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate

class TaskMattersCardFragmentOld : BaseFragment<TaskMattersViewModel>() {
    /**
     * Stays null until the calendar reports a date; a push refresh before that sends a refresh
     * event with a null start time.
     */
    private var currentShowLocalDate: LocalDate? = null
    private val listFragment by lazy { TaskMattersCardListFragment() }
    /**
     * Captured in onAttach so that onCreate can hand it to PowerTextCore.init, because onAttach
     * runs before onCreate in the fragment lifecycle.
     */
    private lateinit var con: Context

    override fun layoutId(): Int {
        return R.layout.task_reward_par_act_task_matters_card_layout_old
    }

    override fun getBundleData() {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        con = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PowerTextCore.init(con)
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initView() {
        initListView()
        initCalendar()
        initListener()
        bindEvent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        needRefresh()
    }

    private fun getUserStar() {
        mViewModel.getUserStar()
    }

    private fun initListView() {
        // commitNow attaches the child fragment synchronously, so it is already added when its
        // view model is read a few lines below.
        childFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .add(R.id.contentView, listFragment)
            .commitNowAllowingStateLoss()
        // Any change to the list's state stops the pull-to-refresh animation, whatever the emitted
        // value is.
        listFragment.mViewModel.smartStateData.observe(this) {
            mRootView?.findViewById<SmartRefreshLayout>(R.id.srlRefreshLayout)?.finish()
        }
        mRootView?.findViewById<SmartRefreshLayout>(R.id.srlRefreshLayout)?.apply {
            // Pull-to-refresh is passed on to the list fragment, and load-more is turned off, so
            // this layout only handles the refresh gesture.
            setOnRefreshListener {
                listFragment.onRefresh()
            }
            setEnableLoadMore(false)
        }
    }


    private fun initCalendar() {
        mRootView?.findViewById<CardWeekView>(R.id.cardCalendar)?.apply {
            // Paging through months only changes the header text; the date used by the list
            // changes only through onDateChangedListener.
            onCalendarListener = { year, month ->
                mRootView?.findViewById<TextView?>(R.id.tv_calendar_date)?.text =
                    CalendarHelper.toMainText(
                        year,
                        month
                    )
            }
            // Updates the local header, divider and Today button first, then forwards the same
            // date to the list controller.
            onDateChangedListener = { date ->
                changeDate(date)
                withTaskListControl {
                    it.changeDate(date)
                }
            }
            initView()
        }
        initOnDateChange()
    }

    private fun bindEvent() {
        // The first lambda gives the manager the current date whenever it asks; the second runs on
        // a task push and posts a list refresh for that date.
        PushDataRefreshManager.get().onTaskRefresh(
            this,
            { currentShowLocalDate },
            {
                EventBusUtil
                    .send(RefreshDailyTaskListEvent(currentShowLocalDate?.toTimeMillis())) // 刷新列表
            }
        )
    }

    private fun initOnDateChange() {
        // When DateChangeHelper reports a new date, the calendar is redrawn and moved to that
        // date. Nothing is registered if the fragment has no context.
        context?.let { ctx ->
            DateChangeHelper.onDateChange(ctx, lifecycle) { _, newDate ->
                mRootView?.findViewById<CardWeekView>(R.id.cardCalendar)?.notifyCalendar()
                mRootView?.findViewById<CardWeekView>(R.id.cardCalendar)?.jumpDate(newDate)
            }
        }
    }

    private fun initListener() {
        mRootView?.findViewById<TextView?>(R.id.tv_calendar_today)?.shakeClickNoMsg {
            mRootView?.findViewById<CardWeekView>(R.id.cardCalendar)?.toToday()
        }
        mRootView?.findViewById<FrameLayout?>(R.id.fl_task_reward_detail)?.shakeClickNoMsg {
            RouterManager.openTaskMattersList()
        }
        mRootView?.findViewById<ImageView>(R.id.iv_reward_star)?.shakeClickNoMsg {
            val userStarNum = mViewModel.userStarNum.value
            // The dialog opens when the count is unknown (null) or not zero, and in the null case
            // 1 is passed in place of the count. Only a loaded count of 0 shows the no-stars
            // toast.
            if (userStarNum == null || userStarNum != 0) {
                TaskAddSubsidiaryDialogHelper.showRewardStarDialog(
                    childFragmentManager,
                    mViewModel.userStarNum.value ?: 1
                ) { rewardStarCount ->
                    mViewModel.rewardStar(rewardStarCount)
                }
            } else {
                "今日已无星星可奖励".toast()
            }
        }
        mViewModel.userStarNum.observe(this) { count ->
            updateRewardStar(count)
        }
        // Every value emitted by rewardStarState shows the success toast, whatever that value
        // holds.
        mViewModel.rewardStarState.observe(this) { _ ->
            "奖励成功".toast()
        }
    }

    private fun updateRewardStar(count: Int) {

    }


    private fun changeDate(localDate: LocalDate) {
        currentShowLocalDate = localDate
        mRootView?.findViewById<TextView?>(R.id.tv_calendar_date)?.text =
            CalendarHelper.toMainText(localDate)
        // Past days make the divider invisible but keep its space in the layout; today and later
        // days show it.
        mRootView?.findViewById<View?>(R.id.v_card_line)?.showOrInvisible(!localDate.isBeforeDay())
        // 非今日
        updateTodayView(!localDate.isToday())
    }

    private fun updateTodayView(isNotToday: Boolean) {
        mRootView?.findViewById<TextView?>(R.id.tv_calendar_today)?.show(isNotToday)
    }

    private fun withTaskListControl(block: (TaskListController) -> Unit) {
        // runCatching swallows any exception from the controller call, so a failed date change
        // leaves the list on its old day instead of crashing.
        runCatching {
            block(listFragment)
        }
    }

    // /////////////////////
    // 工具方法
    // /////////////////////

    private fun reload(startDateTime: Long? = null) {
        // Refreshes the star count and then broadcasts a list refresh; when called without an
        // argument the start time is null.
        needRefresh()
        EventBusUtil.send(RefreshDailyTaskListEvent(startDateTime = startDateTime))
    }

    private fun needRefresh() {
        getUserStar()
    }

    // /////////////////////
    // 事件监听器
    // /////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChildChangeEvent(event: UserChildChangeEvent) = reload()

    /**
     * Child switches and card-refresh events both do a full reload on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaskRewardCardRefreshEvent) = reload()
}
