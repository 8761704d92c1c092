/*
 * Shows one selected day's task list in a RecyclerView, with a stack of header views, an empty
 * view and pull-to-refresh, all fed by LiveData from TaskMattersViewModel. A date change comes in
 * through changeDate and goes to loadDate, which sets the date on the adapter and view model and
 * then calls onRefresh. Results come back through the observers registered in initObserver, which
 * fill the adapter, the headers, the empty view and the copy-task callback. Item child clicks go
 * to detail, mark, delete, taskConfirm or expand/collapse, chosen by the clicked view id and the
 * item type. EventBus events, delivered on the main thread, reload the list or the messages for
 * the matching day, or open the add-type chooser.
 */
package com.xh.module.taskrewardpar.modules.matter.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseFragment
import com.xh.module.taskrewardpar.event.RefreshDailyTaskListEvent
import com.xh.module.taskrewardpar.ext.formatLocalDates
import com.xh.module.taskrewardpar.ext.showAlert
import com.xh.module.taskrewardpar.helper.TaskRewardComHelper
import com.xh.module.taskrewardpar.helper.TranscriptsHelper
import com.xh.module.taskrewardpar.modules.RouterManager
import com.xh.module.taskrewardpar.modules.addtask.dialog.AddTaskDialogFragment
import com.xh.module.taskrewardpar.modules.matter.adapter.TaskMattersListAdapter
import com.xh.module.taskrewardpar.modules.matter.bean.DailyEvaluationBean
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean
import com.xh.module.taskrewardpar.modules.matter.bean.TaskLoadMoreItemBean
import com.xh.module.taskrewardpar.modules.matter.control.TaskListController
import com.xh.module.taskrewardpar.modules.matter.dialog.TaskRewardChoiceTypeDialog
import com.xh.module.taskrewardpar.modules.matter.event.TaskRewardInMenuViewClickEvent
import com.xh.module.taskrewardpar.modules.matter.event.TaskRewardInMenuViewEvent
import com.xh.module.taskrewardpar.modules.matter.view.HomeDailyRecommendView
import com.xh.module.taskrewardpar.modules.matter.view.HomeHistoryDailyRecommendView
import com.xh.module.taskrewardpar.modules.matter.view.TaskDailyEvaluationView
import com.xh.module.taskrewardpar.modules.matter.viewmodels.TaskMattersViewModel
import com.xh.module.taskrewardpar.modules.message.event.MessageCreateEvent
import com.xh.module.taskrewardpar.modules.message.model.MessageListResp
import com.xh.module.taskrewardpar.modules.message.view.HomeMessageView
import com.xh.response.libcommon.extension.finish
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.isBeforeDay
import com.xh.response.libcommon.extension.show
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.extension.visible
import com.xh.response.libcommon.utils.EventBusUtil
import com.xh.response.libcommon.widget.SwipeMenuLayout
import com.xh.view.ToastUtil
import java.util.Objects
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate

/**
 * Implements TaskListController so a host can push a new date through changeDate, and serves as
 * the adapter's CallBack.
 */
class TaskMattersListFragment : BaseFragment<TaskMattersViewModel>(), TaskListController, TaskMattersListAdapter.CallBack {

    /**
     * The adapter is created on first access, with its callBack pointing back at this fragment;
     * initList and bindHeaderView are the first to touch it.
     */
    private val mAdapter by lazy { TaskMattersListAdapter().apply { callBack = this@TaskMattersListFragment } }

    private var srlRefreshLayout: RefreshLayout? = null

    private var rlList: RecyclerView? = null

    /**
     * Set by the host through setCopyTaskAction and called with whether the current list can be
     * copied; while it is null, that flag is dropped.
     */
    private var actionEnabledCopyTaskTask: ((Boolean) -> Unit)? = null

    private var headerBottomLineView: View? = null

    private var messageView: HomeMessageView? = null

    private var dailyRecommendView: HomeDailyRecommendView? = null

    private var historyDailyRecommendView: HomeHistoryDailyRecommendView? = null

    private var taskDailyEvaluationView: TaskDailyEvaluationView? = null

    override fun layoutId() = R.layout.task_reward_par_fragment_task_matters_list_layout

    override fun initView() {
        // Both lookups go through the nullable mRootView, so if the root is missing the fields
        // stay null and every later null-safe use of them is skipped.
        srlRefreshLayout = mRootView?.findViewById<SmartRefreshLayout>(R.id.srlRefreshLayout)
        rlList = mRootView?.findViewById(R.id.rlList)
        initList()
        initObserver()
    }

    private fun initObserver() {
        // Any emission ends the refresh animation, whatever the value is.
        getMViewModel().smartStateData.observe(this) {
            srlRefreshLayout?.finish()
        }
        getMViewModel().dailyEvaluationData.observe(this) {
            setHeaderViewAction(it)
        }
        // A null or empty list reveals the empty view. isUseEmpty is turned on here only, after
        // data arrives, because bindEmptyView turns it off so the empty view is not shown before
        // the first load. The copy flag is worked out from the same list before the list goes to
        // the adapter.
        getMViewModel().listData.observe(this) {
            val list = it.data
            if (list.isNullOrEmpty()) {
                showEmptyView(true)
            }
            mAdapter.isUseEmpty = true
            setCopyTaskViewAction(getMViewModel().checkSupportCopyTask(list))

            mAdapter.setList(list)
        }
        // A successful copy shows a long toast and posts a refresh event so that list observers
        // reload.
        getMViewModel().copyState.observe(this) {
            context?.let { context ->
                ToastUtil.showLong(context, "复制成功")
            }
            EventBusUtil.send(RefreshDailyTaskListEvent())
        }
        //消息
        getMViewModel().messageList.observe(this) {
            // Message data can change which headers are visible, so the bottom line is checked
            // again.
            messageView?.updateData(it)
            checkedShowHeaderBottomLine()
        }
        //红点
        getMViewModel().messageRed.observe(this) {
            messageView?.updateRed(it)
            checkedShowHeaderBottomLine()
        }
        // A single recommendation value feeds both the current-day and history recommendation
        // headers.
        getMViewModel().dailyRecommend.observe(this) {
            dailyRecommendView?.update(it)
            historyDailyRecommendView?.update(it)
            checkedShowHeaderBottomLine()
        }
    }

    /**
     * On each resume the recommendation headers redraw and the header line is checked again, since
     * their visibility may depend on when they are shown.
     */
    override fun onResume() {
        super.onResume()
        dailyRecommendView?.updateView()
        historyDailyRecommendView?.updateView()
        checkedShowHeaderBottomLine()
    }

    private fun initList() {
        bindHeaderView()

        // Pull-to-refresh reloads through the view model. Load-more is off because extra rows come
        // from the TaskLoadMoreItemBean expand/collapse item instead.
        srlRefreshLayout?.apply {
            setEnableNestedScroll(true)
            setOnRefreshListener {
                getMViewModel().onRefresh()
            }
            setEnableLoadMore(false)
        }
        rlList?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        bindEmptyView()

        // Only these child ids send clicks to the listener below, which branches on the same ids.
        mAdapter.addChildClickViewIds(
            R.id.llExpandOrCollapse,
            R.id.llTaskMattersItem,
            R.id.llMark,
            R.id.tvDelete,
            R.id.tvTaskConfirm
        )
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItemOrNull(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.llTaskMattersItem -> {
                    if (item is DailyTaskBean) {
                        if (item.isPlanTask) {
                            // A plan task that is both working and exiting only shows a toast. Any
                            // other plan task opens its plan detail.
                            if (item.isWorking && item.isExiting) {
                                "计划已开始".toast()
                                return@setOnItemChildClickListener
                            }
                            RouterManager.openStudyPlanDetail(item.planId, item.childPlanId, item.plan)
                        } else {
                            // Quality tasks with taskStatus 2 open the transcript detail. All
                            // other non-plan tasks go to detail(), which applies its own filters.
                            if ((item.isQualityTask || item.isQualityTaskByInstitution) && item.taskStatus == 2) {
                                TranscriptsHelper.openDetail(getMViewModel(), item)
                            } else {
                                detail(position, view, item)
                            }
                        }
                    }
                }
                R.id.llMark -> {
                    if (item is DailyTaskBean) {
                        mark(position, view, item)
                    }
                }
                R.id.llExpandOrCollapse -> {
                    if (item is TaskLoadMoreItemBean) {
                        // Asks the view model for the opposite of the row's current expand state.
                        getMViewModel().onLoadExpandOrCollapse(!item.isExpand)
                    }
                }
                R.id.tvDelete -> {
                    if (item is DailyTaskBean) {
                        delete(position, view, item)
                    }
                }
                R.id.tvTaskConfirm -> {
                    if (item is DailyTaskBean) {
                        taskConfirm(position, view, item)
                    }
                }
            }
        }
    }

    /**
     * Headers are added in this order: evaluation, history recommendation, messages, daily
     * recommendation. Each one is built inside runCatching, so if a constructor or requireContext
     * throws, that field stays null and the header is left out. The with-empty flags keep headers
     * and footers visible while the empty view shows.
     */
    private fun bindHeaderView() {
        mAdapter.apply {
            headerWithEmptyEnable = true
            footerWithEmptyEnable = true
            footerViewAsFlow = true

            taskDailyEvaluationView = runCatching { TaskDailyEvaluationView(requireContext()) }
                .getOrNull()
                ?.also { addHeaderView(it) }


            historyDailyRecommendView = runCatching { HomeHistoryDailyRecommendView(requireContext()) }
                .getOrNull()
                ?.also { addHeaderView(it) }

            messageView = runCatching { HomeMessageView(requireContext()) }
                .getOrNull()
                ?.also { messageView ->
                    messageView.mCallBack = (object : HomeMessageView.CallBack {
                        // Replying uses the view model's selected date, not the curTime passed in
                        // by the message view.
                        override fun onDetail(data: MessageListResp, curTime: LocalDate) {
                            RouterManager.replyMessage(data, getMViewModel().localDate)
                        }
                    })
                    addHeaderView(messageView)
                }

            dailyRecommendView = runCatching { HomeDailyRecommendView(requireContext()) }
                .getOrNull()
                ?.apply {
                    // This tag lets checkedShowHeaderBottomLine leave the daily recommendation out
                    // of its visibility check.
                    tag = "headerDailyRecommend"
                    bindLookWith(getMViewModel())
                }
                ?.also { addHeaderView(it) }

        }
    }

    /**
     * Scans the header children and shows the bottom line only if at least one visible child is
     * neither the line itself nor the daily recommendation. Example: if only the recommendation is
     * visible, the result is false; once the message view is visible, it is true. With no header
     * layout, the line is hidden.
     */
    private fun checkedShowHeaderBottomLine() {
        val layout = mAdapter.headerLayout
        var showBottom = false
        if (layout != null) {
            for (index in 0 until layout.childCount) {
                val child = layout.getChildAt(index)
                if (child.visibility == View.VISIBLE &&
                    !Objects.equals("headerBottomLine", child.tag) &&
                    !Objects.equals("headerDailyRecommend", child.tag)
                ) {
                    showBottom = true
                    break
                }
            }
        }
        headerBottomLineView?.show(showBottom)
    }

    private fun detail(position: Int, view: View, item: DailyTaskBean) {
        // Institution quality tasks and classroom tasks do nothing when tapped.
        if (item.isQualityTaskByInstitution || item.isClassroomTask) {
            return
        }
        if (item.isQualityTask) { //素质任务
            // Academic-guidance quality tasks and quality tasks with taskStatus 2 are not editable
            // from here.
            if (item.isAcademicGuidanceTask || item.taskStatus == 2) {
                return
            }
            // The editor gets the selected day as its start time, not whatever start time the item
            // had.
            item.startDateTime = getMViewModel().currentDayTime
            RouterManager.openQualityTaskEdit(item)
        } else {
            // doneStatus 3 opens the task detail for the selected day instead of the editor.
            // doneStatus 2 does nothing, and every other status opens the editor.
            if (item.doneStatus == 3) {
                RouterManager.openTaskDetail(
                    getMViewModel(), getMViewModel().currentDayTime, item.id
                )
                return
            }
            if (item.doneStatus == 2 ||
                item.doneStatus == 3) {
                return
            }
            item.startDateTime = getMViewModel().currentDayTime
            RouterManager.openEditTask(item)
        }
    }

    private fun mark(position: Int, view: View, item: DailyTaskBean) {
        if (item.isQualityTaskByInstitution || item.isClassroomTask) {
            return
        }
        // If the clicked view's tag holds a SwipeMenuLayout, its open menu is closed before
        // marking.
        view.tag.let {
            if (it is SwipeMenuLayout) {
                it.smoothClose()
            }
        }
        // If the item has important == 2 and any DailyTaskBean in the adapter already has
        // important == 1, an alert asks for confirmation and sendMark runs only on confirm.
        // Otherwise the mark is sent at once.
        if (item.important == 2) {
            val checkedMajor = mAdapter.data.any { entity ->
                (entity as? DailyTaskBean)?.important == 1
            }
            if (checkedMajor) {
                childFragmentManager.showAlert {
                    title("原有标记任务会被覆盖，是否确认标记？")
                    cancel()
                    confirm("确认") {
                        it.dismissDialog()
                        sendMark(position, item)
                    }
                }
                return
            }
        }
        sendMark(position, item)
    }

    private fun sendMark(position: Int, item: DailyTaskBean) {
        // Once the view model reports the mark is done, a refresh event is posted so the list
        // reloads with the new state.
        getMViewModel().onMarkTaskImportant(position, item) {
            EventBusUtil.send(RefreshDailyTaskListEvent())
        }
    }

    private fun delete(position: Int, view: View, item: DailyTaskBean) {
        val context = requireContext()
        // The helper runs the delete confirmation for the selected day. Its result `it` is passed
        // as-is to onBatchDelete.
        TaskRewardComHelper.onTaskDelete(childFragmentManager, context, item, getMViewModel().currentDayTime) {
            view.tag.let {
                if (it is SwipeMenuLayout) {
                    it.smoothClose()
                }
            }
            // The view model returns the position to remove, which can differ from the tapped
            // position. The tag's SwipeMenuLayout reference is cleared before the row is removed.
            getMViewModel().onBatchDelete(position, item, it) { pos ->
                view.tag = null
                mAdapter.removeAt(pos)
                EventBusUtil.send(RefreshDailyTaskListEvent())
            }
        }
    }

    private fun taskConfirm(position: Int, view: View, item: DailyTaskBean) {
        // Opens the confirmation dialog hosted by the fragment's activity, which may be null when
        // the fragment is detached.
        RouterManager.openTaskConfirmDialog(item, getMViewModel(), activity)
    }

    private fun showEmptyView(show: Boolean) {
        mAdapter.emptyLayout?.show(show)
    }

    /**
     * Refreshes the text of an existing empty view, or creates one if none is bound yet. With the
     * default argument the empty view ends up hidden.
     */
    private fun updateEmptyView(show: Boolean = false) {
        val emptyView = mAdapter.emptyLayout
        if (emptyView != null) {
            updateEmptyViewItem(emptyView)
        } else {
            bindEmptyView()
        }
        showEmptyView(show)
    }

    private fun bindEmptyView() {
        // Does nothing once an empty view is bound, so repeat calls are harmless.
        if (mAdapter.emptyLayout != null) {
            return
        }
        // With no context nothing is bound. updateEmptyView will retry binding on a later date
        // change.
        context?.let { context ->
            val emptyView = View.inflate(context, R.layout.task_reward_par_task_matters_list_empty_layout, null)
            updateEmptyViewItem(emptyView)
            mAdapter.setEmptyView(emptyView)
            mAdapter.isUseEmpty = false
            // The empty layout is set to its content height so it sits under the headers instead
            // of filling the list.
            mAdapter.emptyLayout?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private fun updateEmptyViewItem(emptyView: View) {
        val tvEmptyTips = emptyView.findViewById<TextView>(R.id.tvEmptyTips)
        val tvEmptyAddTaskTips = emptyView.findViewById<TextView>(R.id.tvEmptyAddTaskTips)

        // For a past date, it shows the history text and hides the add hint. For today or a future
        // date, it shows the add hint. With no date, it shows the default text and hides the hint.
        val currentDate = getMViewModel().localDate
        if (currentDate != null) {
            if (currentDate.isBeforeDay()) {
                tvEmptyTips.text = getString(R.string.task_reward_par_task_history_is_nothing)
                tvEmptyAddTaskTips.gone()
            } else {
                tvEmptyAddTaskTips.visible()
                tvEmptyTips.text = getString(R.string.task_reward_par_task_is_nothing)
            }
        } else {
            tvEmptyTips.text = getString(R.string.task_reward_par_task_is_nothing)
            tvEmptyAddTaskTips.gone()
        }
    }

    /**
     * The evaluation header is filled only for a past date with a non-null bean. Today, future
     * dates, a missing date or a missing bean all hide it.
     */
    private fun setHeaderViewAction(dailyEvaluationBean: DailyEvaluationBean?) {
        val currentDate = getMViewModel().localDate
        if (currentDate != null && dailyEvaluationBean != null) {
            if (currentDate.isBeforeDay()) {
                taskDailyEvaluationView?.updateView(dailyEvaluationBean)
            } else {
                taskDailyEvaluationView?.gone()
            }
        } else {
            taskDailyEvaluationView?.gone()
        }

        checkedShowHeaderBottomLine()
    }

    private fun setCopyTaskViewAction(enabledCopyList: Boolean) {
        actionEnabledCopyTaskTask?.invoke(enabledCopyList)
    }

    private fun onClickAddTask() {
        // A new task starts on the selected day with one reward star. After the dialog finishes,
        // the list reloads.
        val bean = DailyTaskBean().apply {
            startDateTime = getMViewModel().currentDayTime
            rewardStar = 1
        }
        AddTaskDialogFragment.newInstance(bean, getMViewModel()) {
            getMViewModel().onRefresh()
        }.show(childFragmentManager)
    }

    private fun onClickQualityTask() {
        // Passes the selected date, which may be null, to the quality-task dialog.
        RouterManager.showQualityAddDialog(childFragmentManager, getMViewModel().localDate)
    }

    fun setCopyTaskAction(action: (Boolean) -> Unit) {
        this.actionEnabledCopyTaskTask = action
    }

    /**
     * Needs a selected date. If there is nothing to copy, it shows a toast. Otherwise the dialog
     * returns target dates and a repeat flag, the dates are converted with formatLocalDates, and
     * the result arrives through the copyState observer.
     */
    fun onClickCopyTask() {
        val currentDate = getMViewModel().localDate ?: return
        val list = getMViewModel().getCopyTaskList()
        if (list.isNullOrEmpty()) {
            context?.let { context ->
                ToastUtil.showLong(context, "暂无任务复制")
            }
            return
        }
        RouterManager.openCopyTaskDialog(currentDate, childFragmentManager) {
            val dateList = it.dateList.formatLocalDates().toMutableList()
            getMViewModel().onCopyTask(dateList, list, it.repeat)
        }
    }

    private fun forceRefresh() {
        srlRefreshLayout?.let {
            getMViewModel().onRefresh()
        }
    }

    private fun forceReloadRefresh() {
        // Reloads only once the refresh layout has been found, meaning the view has been set up.
        srlRefreshLayout?.let {
            getMViewModel().onReloadRefresh()
        }
    }

    override fun changeDate(localDate: LocalDate) {
        loadDate(localDate)
    }

    /**
     * The menu event is always sent. The date update and reload happen only while the refresh
     * layout exists. The view model calls back once it has accepted the date (checkEqual is passed
     * through), and then the empty view and headers switch to the new day before the reload.
     */
    private fun loadDate(localDate: LocalDate, checkEqual: Boolean = true) {
        updateMenuView(localDate)
        srlRefreshLayout?.let {
            mAdapter.updateCurrentDayTime(localDate)
            getMViewModel().updateCurrentDayTime(localDate, checkEqual) {
                updateEmptyView()
                messageView?.updateCurTime(localDate)
                dailyRecommendView?.updateCurTime(localDate)
                historyDailyRecommendView?.updateCurTime(localDate)
                checkedShowHeaderBottomLine()
                getMViewModel().onRefresh()
            }
        }
    }

    /**
     * A null or zero startDateTime reloads whatever is shown. Otherwise it reloads only if the
     * event's day equals the shown day. Example: an event stamped with tomorrow while today is
     * shown is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDailyTaskEvent(event: RefreshDailyTaskListEvent) {
        val startDateTime = event.startDateTime
        if (startDateTime == null || startDateTime == 0L) {
            forceReloadRefresh()
            return
        }
        val currentDate = getMViewModel().localDate
        // LocalDate(long) reads the milliseconds in the default time zone.
        val localDate = LocalDate(startDateTime)
        if (currentDate != null && currentDate.isEqual(localDate)) {
            forceReloadRefresh()
        }
    }

    /**
     * A day can be edited when it is today or later. Example: yesterday gives false, and that
     * result is broadcast to the menu.
     */
    private fun updateMenuView(currentDate: LocalDate) {
        val today = LocalDate.now()
        val isCanEdit = !currentDate.isBefore(today)
        EventBusUtil.send(TaskRewardInMenuViewEvent(isCanEdit))
    }

    override fun useEventBus() = true

    /**
     * Past days ignore the add menu. Today opens the chooser with the message option, and future
     * days open it without that option.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMenuViewEvent(event: TaskRewardInMenuViewClickEvent) {
        val currentDate = getMViewModel().localDate ?: return
        val today = LocalDate.now()
        if (currentDate.isBefore(today)) {
            return
        }
        showChoiceTypeDialog(currentDate.isEqual(today))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageCreateEvent) {
        val currentDate = event.curTime
        if (currentDate == null || currentDate.isEqual(getMViewModel().localDate)) {
            getMViewModel().reloadMessage()
        }
    }


    override fun getBundleData() {
    }

    private fun onClickAddMessage() {
        RouterManager.createMessage(getMViewModel().currentDayTime)
    }

    /**
     * TYPE_TASK adds a task, TYPE_MESSAGE adds a message, and any other choice opens the
     * quality-task dialog.
     */
    private fun showChoiceTypeDialog(showMessageVal: Boolean) {
        val dialog = TaskRewardChoiceTypeDialog()
        dialog.showMessage = showMessageVal
        dialog.onClickCall = {
            when (it) {
                TaskRewardChoiceTypeDialog.TYPE_TASK -> onClickAddTask()
                TaskRewardChoiceTypeDialog.TYPE_MESSAGE -> onClickAddMessage()
                else -> onClickQualityTask()
            }
        }
        dialog.show(childFragmentManager)
    }

    /**
     * Stops the view model's list job once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        getMViewModel().cancelListJob()
    }
}
