/*
 * Shows the task list for one day in a RecyclerView, with header cards above the rows for the
 * daily evaluation, the history recommendation, messages and the daily recommendation. The day
 * comes from the KEY_ARGS_DATE argument or from changeDate, and goes through loadDate into both
 * the adapter and TaskMattersViewModel. LiveData observers on the view model fill the rows and
 * headers, and child-click handlers send edits, marks, deletes and confirmations back to the view
 * model or RouterManager. EventBus subscriptions reload the list when tasks or messages change
 * elsewhere, and open the add dialog when the menu is tapped. onDestroyView cancels the view
 * model's list job.
 */
package com.xh.module.taskrewardpar.modules.matter.ui

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseFragment
import com.xh.module.taskrewardpar.bean.QuickMultipleEntity
import com.xh.module.taskrewardpar.event.RefreshDailyTaskListEvent
import com.xh.module.taskrewardpar.event.TaskRewardMenuViewClickEvent
import com.xh.module.taskrewardpar.event.TaskRewardMenuViewEvent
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
import com.xh.module.taskrewardpar.modules.matter.view.HomeDailyRecommendView
import com.xh.module.taskrewardpar.modules.matter.view.HomeHistoryDailyRecommendView
import com.xh.module.taskrewardpar.modules.matter.view.TaskDailyEvaluationView
import com.xh.module.taskrewardpar.modules.matter.viewmodels.TaskMattersViewModel
import com.xh.module.taskrewardpar.modules.message.event.MessageCreateEvent
import com.xh.module.taskrewardpar.modules.message.model.MessageListResp
import com.xh.module.taskrewardpar.modules.message.view.HomeMessageView
import com.xh.response.libcommon.extension.isBeforeDay
import com.xh.response.libcommon.extension.show
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.visible
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.utils.EventBusUtil
import com.xh.response.libcommon.widget.SwipeMenuLayout
import com.xh.view.ToastUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate

class TaskMattersCardListFragment : BaseFragment<TaskMattersViewModel>(), TaskListController,
    TaskMattersListAdapter.CallBack {

    /**
     * The selected day, first read from arguments and then replaced on every loadDate; it stays
     * null when no date argument was passed.
     */
    private var currParamsDate: LocalDate? = null
    private var rlList: RecyclerView? = null
    private var taskDailyEvaluationView: TaskDailyEvaluationView? = null
    private var messageView: HomeMessageView? = null
    private var dailyRecommendView: HomeDailyRecommendView? = null
    private var historyDailyRecommendView: HomeHistoryDailyRecommendView? = null
    private var headerBottomLineView: View? = null

    /**
     * Lazy so the adapter is built on first use, in initList; registering this fragment as its
     * CallBack ties the adapter's callbacks to this screen.
     */
    private val mAdapter by lazy {
        TaskMattersListAdapter().also {
            it.callBack = this
        }
    }

    override fun layoutId(): Int {
        return R.layout.task_reward_par_fragment_task_matters_card_list_layout
    }

    override fun getBundleData() {
        // A missing argument yields null, in which case initView never calls changeDate and no day
        // is loaded.
        currParamsDate = arguments?.getSerializable(KEY_ARGS_DATE) as LocalDate?
    }

    override fun initView() {
        rlList = mRootView?.findViewById(R.id.rlList)
        // initList runs before initObserver so the header views and the adapter exist before any
        // LiveData value is delivered to them.
        initList()
        initObserver()
        context?.let { ctx ->
            mRootView?.findViewById<LinearLayout?>(R.id.llRootLayout)?.setBackgroundColor(
                ContextCompat.getColor(
                    ctx,
                    R.color.color_white
                )
            )
        }
        // Loading the date last means the first refresh happens only after the list, the observers
        // and the background are all set up.
        currParamsDate?.let { date ->
            changeDate(date)
        }
    }

    private fun initObserver() {
        mViewModel.apply {
            // The evaluation header only reacts to this value together with the current date; see
            // setHeaderViewAction.
            dailyEvaluationData.observe(this@TaskMattersCardListFragment) {
                setHeaderViewAction(it)
            }
            listData.observe(this@TaskMattersCardListFragment) {
                val data = it.data
                // An empty or null result shows the empty layout; the list is still replaced with
                // that result below.
                if (data.isNullOrEmpty()) {
                    showEmptyView(true)
                }
                // bindEmptyView turns isUseEmpty off, so the empty view stays hidden until the
                // first list result arrives and enables it here.
                mAdapter.isUseEmpty = true
                mAdapter.setList(data)
            }
            // Any emission of copyState shows the copy toast, whatever value it carries.
            copyState.observe(this@TaskMattersCardListFragment) {
                context?.let { ctx ->
                    ToastUtil.showLong(ctx, "复制成功")
                }
            }
            // Each header update can change which headers are visible, so the bottom-line check
            // runs again after each one.
            messageList.observe(this@TaskMattersCardListFragment) {
                messageView?.updateData(it)
                checkedShowHeaderBottomLine()
            }
            messageRed.observe(this@TaskMattersCardListFragment) {
                messageView?.updateRed(it)
                checkedShowHeaderBottomLine()
            }
            dailyRecommend.observe(this@TaskMattersCardListFragment) {
                dailyRecommendView?.update(it)
                historyDailyRecommendView?.update(it)
                checkedShowHeaderBottomLine()
            }
        }

    }

    private fun initList() {
        bindHeaderView()
        rlList?.also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = mAdapter
        }
        bindEmptyView()
        mAdapter.addChildClickViewIds(
            R.id.llExpandOrCollapse,
            R.id.llTaskMattersItem,
            R.id.llMark,
            R.id.tvDelete,
            R.id.tvTaskConfirm
        )
        // Only QuickMultipleEntity items are handled; DailyTaskBean rows react to the mark, item,
        // delete and confirm ids, and TaskLoadMoreItemBean rows react to the expand toggle.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            mAdapter.getItemOrNull(position)?.let {
                when (it) {
                    is QuickMultipleEntity -> {
                        when (view.id) {
                            R.id.llMark -> {//标记
                                if (it is DailyTaskBean) {
                                    mark(position, view, it)
                                }
                            }
                            R.id.llTaskMattersItem -> {//详情
                                if (it is DailyTaskBean) {
                                    // isPlanTask is compared with true because it can be null;
                                    // null counts as not a plan task.
                                    if (it.isPlanTask == true) {// 是计划任务
                                        // A plan task that is both working and exiting only gets a
                                        // toast; any other plan task opens the plan detail screen.
                                        if (it.isWorking && it.isExiting) {
                                            "计划已开始".toast()
                                        } else {
                                            RouterManager.openStudyPlanDetail(
                                                it.planId,
                                                it.childPlanId,
                                                it.plan
                                            )
                                        }
                                    } else if (it.isQualityTask || it.isQualityTaskByInstitution) {
                                        // For quality tasks, taskStatus 2 opens the transcript
                                        // detail; any other status goes to detail(), which returns
                                        // at once for institution quality tasks.
                                        if (2 == it.taskStatus) {
                                            TranscriptsHelper.openDetail(mViewModel, it)
                                        } else {
                                            detail(position, view, it)
                                        }
                                    } else {
                                        detail(position, view, it)
                                    }
                                }
                            }
                            R.id.tvDelete -> {//删除
                                if (it is DailyTaskBean) {
                                    delete(position, view, it)
                                }
                            }
                            R.id.tvTaskConfirm -> {//任务确认
                                if (it is DailyTaskBean) {
                                    taskConfirm(position, view, it)
                                }
                            }
                            R.id.llExpandOrCollapse -> {
                                if (it is TaskLoadMoreItemBean) {
                                    // Flips the row's current state and hands the new state to the
                                    // view model, which rebuilds the list.
                                    val isExpand = !it.isExpand
                                    mViewModel.onLoadExpandOrCollapse(isExpand)

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun bindHeaderView() {
        // headerWithEmptyEnable and footerViewAsFlow are set before any header is added.
        mAdapter.headerWithEmptyEnable = true
        mAdapter.footerViewAsFlow = true
        // runCatching covers requireContext(), which throws when the fragment is not attached; a
        // view that fails to build stays null and is simply not added.
        taskDailyEvaluationView = runCatching {
            TaskDailyEvaluationView(requireContext())
        }.getOrNull()
        taskDailyEvaluationView?.also {
            // Headers appear in the order they are added: evaluation, history recommendation,
            // messages, then daily recommendation.
            mAdapter.addHeaderView(it)
        }
        historyDailyRecommendView = runCatching {
            HomeHistoryDailyRecommendView(requireContext())
        }.getOrNull()
        historyDailyRecommendView?.also {
            mAdapter.addHeaderView(it)
        }
        messageView = runCatching {
            HomeMessageView(requireContext())
        }.getOrNull()
        messageView?.also {
            it.mCallBack = (object : HomeMessageView.CallBack {
                override fun onDetail(data: MessageListResp, curTime: LocalDate) {
                    // The reply uses the view model's current date rather than the curTime passed
                    // by the message view.
                    RouterManager.replyMessage(data, mViewModel.localDate)
                }
            })
            mAdapter.addHeaderView(it)
        }
        dailyRecommendView = runCatching {
            HomeDailyRecommendView(requireContext()).also {
                // This tag is what checkedShowHeaderBottomLine uses to leave the daily
                // recommendation out of its visibility check.
                it.tag = "headerDailyRecommend"
                it.bindLookWith(mViewModel)
            }
        }.getOrNull()
        dailyRecommendView?.also {
            mAdapter.addHeaderView(it)
        }
    }

    // The bottom line shows only while another header besides the line and the daily recommend is visible
    private fun checkedShowHeaderBottomLine() {
        var isShowView = false
        mAdapter.headerLayout?.also {
            // Stops at the first visible child that counts; with only the daily recommendation
            // visible, the result stays false.
            for (i in 0 until it.childCount) {
                val childAt = it.getChildAt(i)
                if (childAt.visibility == View.VISIBLE && "headerBottomLine" != childAt.tag && "headerDailyRecommend" != childAt.tag) {
                    isShowView = true
                    break
                }
            }
        }
        headerBottomLineView?.show(isShowView)
    }

    override fun onResume() {
        super.onResume()
        // Recommendation headers are refreshed on every resume, then the bottom line is checked
        // again because their visibility may have changed.
        dailyRecommendView?.updateView()
        historyDailyRecommendView?.updateView()
        checkedShowHeaderBottomLine()
    }

    private fun detail(position: Int, view: View, data: DailyTaskBean) {
        // Institution quality tasks and classroom tasks never open any screen from here.
        if (data.isQualityTaskByInstitution || data.isClassroomTask) {
            return
        }
        if (data.isQualityTask) {
            if (!data.isAcademicGuidanceTask && data.taskStatus != 2) {
                // The task is stamped with the day being shown before it goes to the editor.
                data.startDateTime = mViewModel.currentDayTime
                RouterManager.openQualityTaskEdit(data)
            }
        } else {
            // Example: doneStatus 3 opens the read-only detail, 1 opens the editor, and 2 opens
            // nothing.
            if (data.doneStatus == 3) {
                RouterManager.openTaskDetail(mViewModel, mViewModel.currentDayTime, data.id)
                return
            }
            if (data.doneStatus != 2 && data.doneStatus != 3) {
                data.startDateTime = mViewModel.currentDayTime
                RouterManager.openEditTask(data)
            }
        }
    }

    private fun mark(position: Int, view: View, data: DailyTaskBean) {
        // Institution quality tasks and classroom tasks cannot be marked, and their swipe menu is
        // left open.
        if (data.isQualityTaskByInstitution || data.isClassroomTask) {
            return
        }
        (view.tag as? SwipeMenuLayout)?.smoothClose()
        // Only a tapped task with important 2 can trigger the overwrite prompt, and only when some
        // loaded DailyTaskBean has important 1; every other case marks at once.
        if (data.important == 2) {
            // Another task is already marked, ask before replacing it
            val hasMarked = mAdapter.data.any { item -> item is DailyTaskBean && item.important == 1 }
            if (hasMarked) {
                childFragmentManager.showAlert {
                    title("原有标记任务会被覆盖，是否确认标记？")
                    cancel()
                    confirm("确认") { dialog ->
                        dialog.dismissDialog()
                        // The mark is sent only after the user confirms; cancelling leaves both
                        // tasks unchanged.
                        sendMark(position, data)
                    }
                }
                return
            }
        }
        sendMark(position, data)
    }

    private fun sendMark(position: Int, data: DailyTaskBean) {
        mViewModel.apply {
            // After the view model marks the task, the whole list is reloaded so the old mark's
            // row updates as well.
            onMarkTaskImportant(position, data) {
                onReloadRefresh()
            }
        }
    }

    private fun delete(position: Int, view: View, data: DailyTaskBean) {
        // The helper chooses the delete type, for example for a single day or a batch, and calls
        // back only when the user goes ahead.
        TaskRewardComHelper.onTaskDelete(
            childFragmentManager,
            requireContext(),
            data,
            mViewModel.currentDayTime
        ) { type ->
            (view.tag as? SwipeMenuLayout)?.smoothClose()
            // The view model reports the index to remove; the row is removed locally first, then a
            // reload brings the list back in line with the server.
            mViewModel.onBatchDelete(position, data, type) { index ->
                view.tag = null
                mAdapter.removeAt(index)
                mViewModel.onReloadRefresh()
            }
        }
    }

    private fun taskConfirm(position: Int, view: View, data: DailyTaskBean) {
        RouterManager.openTaskConfirmDialog(data, mViewModel, activity)
    }

    private fun showEmptyView(show: Boolean) {
        // Does nothing when no empty layout is bound yet, for example when bindEmptyView ran
        // without a context.
        mAdapter.emptyLayout?.show(show)
    }

    private fun updateEmptyView(show: Boolean = false) {
        val emptyLy = mAdapter.emptyLayout
        if (emptyLy != null) {
            // An existing empty layout only gets its texts refreshed for the new date; otherwise a
            // fresh one is bound, which also sets its texts.
            updateEmptyViewItem(emptyLy)
        } else {
            bindEmptyView()
        }
        showEmptyView(show)
    }

    private fun bindEmptyView() {
        // Guards against binding a second empty view on repeated calls from updateEmptyView.
        if (mAdapter.emptyLayout != null) {
            return
        }
        context?.also {
            // Inflated without a parent; the adapter attaches it when the view is set.
            val emptyView = View.inflate(
                it,
                R.layout.task_reward_par_task_matters_list_empty_layout,
                null
            )
                .also { view ->
                    updateEmptyViewItem(view)
                }
            mAdapter.setEmptyView(emptyView)
            // Hidden until the first list result enables it in the listData observer.
            mAdapter.isUseEmpty = false
            // WRAP_CONTENT keeps the empty view from filling the list height under the headers.
            mAdapter.emptyLayout?.also { lay ->
                lay.layoutParams?.also { lp ->
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }

    private fun updateEmptyViewItem(emptyView: View) {
        val tvEmptyTips: TextView = emptyView.findViewById(R.id.tvEmptyTips)
        val tvEmptyAddTaskTips: TextView = emptyView.findViewById(R.id.tvEmptyAddTaskTips)
        val targetDate = mViewModel.localDate
        // A past day shows the history text with no add hint, today or a future day shows the add
        // hint, and an unknown date shows the plain text with no hint.
        if (targetDate != null) {
            if (targetDate.isBeforeDay()) {//历史
                tvEmptyTips.text =
                    getString(R.string.task_reward_par_task_history_is_nothing)
                tvEmptyAddTaskTips.gone()
            } else {//当天和未来
                tvEmptyAddTaskTips.visible()
                tvEmptyTips.text = getString(R.string.task_reward_par_task_is_nothing)
            }
        } else {
            tvEmptyTips.text = getString(R.string.task_reward_par_task_is_nothing)
            tvEmptyAddTaskTips.gone()
        }
    }

    /************************************************* method start *************************************************************/
    private fun setHeaderViewAction(data: DailyEvaluationBean?) {
        //如果是历史模式，显示顶部被监督数据
        val targetDate = mViewModel.localDate
        // The evaluation header is updated only for a past day with data; today, future days, a
        // null date or null data all hide it.
        if (targetDate != null && data != null) {
            if (targetDate.isBeforeDay()) {//历史
                taskDailyEvaluationView?.updateView(data)
            } else {//当天和未来
                taskDailyEvaluationView?.gone()
            }
        } else {
            taskDailyEvaluationView?.gone()
        }
        checkedShowHeaderBottomLine()
    }

    private fun onClickAddTask() {
        // A new task starts on the day being shown with rewardStar 1; the list is refreshed when
        // the dialog reports back.
        var task = DailyTaskBean()
        task.startDateTime = mViewModel.currentDayTime
        task.rewardStar = 1
        AddTaskDialogFragment.newInstance(task, mViewModel) {
            mViewModel.onRefresh()
        }.show(childFragmentManager)
    }

    private fun onClickQualityTask() {
        RouterManager.showQualityAddDialog(childFragmentManager, mViewModel.localDate)
    }

    private fun forceReloadRefresh() {
        mViewModel.onReloadRefresh()
    }

    fun onRefresh() {
        // Public entry point so a host screen can refresh the list without touching the view
        // model.
        mViewModel.onRefresh()
    }
    /************************************************* method end *************************************************************/

    override fun useEventBus(): Boolean {
        return true
    }

    override fun changeDate(localDate: LocalDate) {
        loadDate(localDate)
    }

    /**
     * Order matters: the date and menu state change at once, while the empty view, header dates
     * and refresh wait for the view model's callback. checkEqual is passed through unchanged.
     */
    private fun loadDate(localDate: LocalDate, checkEqual: Boolean = true) {
        currParamsDate = localDate
        updateMenuView(localDate)
        mAdapter.updateCurrentDayTime(localDate)
        mViewModel.updateCurrentDayTime(localDate, checkEqual) {
            updateEmptyView()
            messageView?.updateCurTime(localDate)
            dailyRecommendView?.updateCurTime(localDate)
            historyDailyRecommendView?.updateCurTime(localDate)
            checkedShowHeaderBottomLine()
            mViewModel.onRefresh()
        }
    }

    private fun updateMenuView(currentDate: LocalDate) {
        val currentTime = LocalDate.now()
        // true for today or a later day and false for a past day; for example, yesterday sends
        // false.
        EventBusUtil.send(TaskRewardMenuViewEvent(!currentDate.isBefore(currentTime)))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDailyTaskEvent(event: RefreshDailyTaskListEvent) {
        // An event with no date reloads whatever day is shown; a dated event reloads only when it
        // matches the shown day.
        if (event?.startDateTime != null) {
            if (mViewModel.localDate?.isEqual(LocalDate(event.startDateTime)) == true) {
                forceReloadRefresh()
            }
        } else {
            forceReloadRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMenuViewEvent(event: TaskRewardMenuViewClickEvent) {
        // The menu does nothing without a date or for a past day; today offers the message option
        // in the dialog, and a future day does not.
        val localTime = mViewModel.localDate ?: return
        val currentTime = LocalDate.now()
        if (localTime.isBefore(currentTime)) {
            return
        }
        val showMessageVal = localTime.isEqual(currentTime)
        showChoiceTypeDialog(showMessageVal)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageCreateEvent) {
        // A message event with no date, or with the shown day, reloads the messages; events for
        // other days are ignored.
        if (event.curTime == null || event.curTime.isEqual(mViewModel.localDate)) {
            mViewModel.reloadMessage()
        }
    }

    private fun onClickAddMessage() {
        RouterManager.createMessage(mViewModel.currentDayTime)
    }

    private fun showChoiceTypeDialog(showMessageVal: Boolean) {
        TaskRewardChoiceTypeDialog().apply {
            showMessage = showMessageVal
            // TYPE_TASK adds a task and TYPE_MESSAGE adds a message; any other value opens the
            // quality-task dialog.
            onClickCall = {
                when (it) {
                    TaskRewardChoiceTypeDialog.TYPE_TASK -> {
                        onClickAddTask()
                    }
                    TaskRewardChoiceTypeDialog.TYPE_MESSAGE -> {
                        onClickAddMessage()
                    }
                    else -> {
                        onClickQualityTask()
                    }
                }
            }
            show(this@TaskMattersCardListFragment.childFragmentManager)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the view model's list job once the view is gone, so it no longer updates this
        // screen.
        mViewModel.cancelListJob()
    }

    companion object {
        /**
         * The caller must put a serializable LocalDate under this key; getBundleData casts it
         * back.
         */
        const val KEY_ARGS_DATE = "KeyArgsDate"
    }


}
