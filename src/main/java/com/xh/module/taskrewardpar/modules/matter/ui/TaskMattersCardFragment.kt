/*
 * Hosts a task card that embeds a list child fragment inside a pull-to-refresh layout and keeps
 * that list on the current date. initView runs four steps in order: it attaches the list fragment
 * and ties its refresh state to the layout, registers a date-change callback that passes new dates
 * to the list, makes the detail area open the full task list, and binds push refreshes. The shared
 * currentShowLocalDate holds the last date from the date-change callback and is read by the
 * push-refresh callbacks. It stays null until that callback fires. Child-switch and card-refresh
 * bus events send a list reload with no start time.
 */
package com.xh.module.taskrewardpar.modules.matter.ui

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.commitNow
import com.oneday.text.PowerTextCore
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseFragment
import com.xh.module.taskrewardpar.event.RefreshDailyTaskListEvent
import com.xh.module.taskrewardpar.event.TaskRewardCardRefreshEvent
import com.xh.module.taskrewardpar.ext.toTimeMillis
import com.xh.module.taskrewardpar.helper.DateChangeHelper
import com.xh.module.taskrewardpar.manager.PushDataRefreshManager
import com.xh.module.taskrewardpar.modules.RouterManager
import com.xh.module.taskrewardpar.modules.matter.control.TaskListController
import com.xh.module.taskrewardpar.modules.matter.viewmodels.TaskMattersViewModel
import com.xh.response.libcommon.event.UserChildChangeEvent
import com.xh.response.libcommon.extension.finish
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.utils.EventBusUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate

class TaskMattersCardFragment : BaseFragment<TaskMattersViewModel>() {
    /**
     * Captured in onAttach so that onCreate can use it, since onAttach runs first.
     */
    private lateinit var con: Context
    /**
     * Reuses the list fragment the child manager already holds; otherwise created once and seeded
     * with today's date under "KeyArgsDate". Later dates reach it only through changeDate.
     */
    private val listFragment: TaskMattersCardListFragment by lazy {
        (childFragmentManager.findFragmentById(R.id.contentView) as? TaskMattersCardListFragment) ?: TaskMattersCardListFragment().apply {
            arguments = Bundle().apply {
                putSerializable(
                    "KeyArgsDate",
                    LocalDate.now()
                )
            }
        }
    }

    /**
     * Stays null until DateChangeHelper reports a date, so an early push refresh sends a null
     * start time.
     */
    private var currentShowLocalDate: LocalDate? = null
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

    override fun initView() {
        initListView()
        initCalendar()
        initListener()
        bindEvent()
    }

    override fun layoutId(): Int = R.layout.task_reward_par_act_task_matters_card_layout

    private fun initListView() {
        // The isAdded check skips the add when the lazy lookup found an existing fragment, for
        // example after recreation. commitNow attaches it synchronously before the observer below
        // is registered.
        if (!listFragment.isAdded) childFragmentManager.commitNow(allowStateLoss = true) {
            setReorderingAllowed(true)
            add(R.id.contentView, listFragment)
        }
        // Any emission, whatever its value, ends the refresh animation of srlRefreshLayout.
        listFragment.mViewModel.smartStateData.observe(this) {
            mRootView?.findViewById<SmartRefreshLayout>(R.id.srlRefreshLayout)?.finish()
        }
        mRootView?.findViewById<SmartRefreshLayout>(R.id.srlRefreshLayout)?.let {
            it.setOnRefreshListener {
                listFragment.onRefresh()
            }
            // Only pull-down refresh is used. Load-more is turned off.
            it.setEnableLoadMore(false)
        }
    }

    //初始化日历
    private fun initCalendar() {
        initOnDateChange()
    }

    private fun onChangedDate(date: LocalDate) {
        currentShowLocalDate = date
        // Any exception from changeDate is swallowed, so the list silently keeps its old date.
        withTaskListControl {
            it.changeDate(date)
        }
    }

    private fun bindEvent() {
        // The first lambda supplies the shown date. The second broadcasts a reload for that date
        // in milliseconds, or for null when no date has been set.
        PushDataRefreshManager.get().onTaskRefresh(this, {
            currentShowLocalDate
        }, {
            EventBusUtil.send(RefreshDailyTaskListEvent(currentShowLocalDate?.toTimeMillis()))
        })
    }

    private fun initOnDateChange() {
        context?.let {
            DateChangeHelper.onDateChange(it, lifecycle) { _, newDate ->
                onChangedDate(newDate)
            }
        }
    }

    private fun initListener() {
        mRootView?.findViewById<FrameLayout>(R.id.fl_task_reward_detail)?.run {
            shakeClickNoMsg {
                RouterManager.openTaskMattersList()
            }
        }
    }

    /**
     * Passes listFragment as the TaskListController, and runCatching drops any failure thrown by
     * the block.
     */
    private fun withTaskListControl(block: (TaskListController) -> Unit) {
        runCatching {
            block(listFragment)
        }
    }

    /**
     * With no argument, the event carries a null start time.
     */
    private fun reload(startDateTime: Long? = null) {
        EventBusUtil.send(RefreshDailyTaskListEvent(startDateTime))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChildChangeEvent(event: UserChildChangeEvent) {
        reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TaskRewardCardRefreshEvent) {
        reload()
    }

    override fun useEventBus(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
