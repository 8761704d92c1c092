/*
 * Drives the screen that adds a new daily task or edits an existing one, working directly on the
 * DailyTaskBean passed in under the key "taskBean". initView fills the form from that bean and
 * applies defaults. The picker dialogs then write each choice straight back into the same bean.
 * Save copies the typed fields into the bean and runs a chain: an optional server check for a
 * repeated name on single-day saves, then a batch-scope dialog for edited group tasks, then the
 * ViewModel save, which can ask about a repeated name and save again. The ViewModel's create and
 * delete LiveData broadcast a list refresh and close the screen.
 */
package com.xh.module.taskrewardpar.modules.addtask.ui

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseActivity
import com.xh.module.taskrewardpar.consts.BatchEditActionTypeEnum
import com.xh.module.taskrewardpar.consts.BatchEditCheckedTypeEnum
import com.xh.module.taskrewardpar.dialog.BatchEditTaskSelectedDialog
import com.xh.module.taskrewardpar.dialog.TaskAddChoiceDateDialog
import com.xh.module.taskrewardpar.event.RefreshDailyTaskListEvent
import com.xh.module.taskrewardpar.ext.formatLocalDates
import com.xh.module.taskrewardpar.ext.toStringDate
import com.xh.module.taskrewardpar.helper.TaskAddSubsidiaryDialogHelper
import com.xh.module.taskrewardpar.helper.TaskRewardComHelper
import com.xh.module.taskrewardpar.modules.RouterManager
import com.xh.module.taskrewardpar.modules.addtask.AddTaskViewModel
import com.xh.module.taskrewardpar.modules.addtask.view.AddAwardTaskCellView
import com.xh.module.taskrewardpar.modules.addtask.view.AddTaskCellView
import com.xh.module.taskrewardpar.modules.matter.bean.CheckRepeatTaskRequest
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean
import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskBean
import com.xh.module.taskrewardpar.modules.usertask.dialogs.OnChooseTaskCallBackListener
import com.xh.module.taskrewardpar.modules.usertask.event.ChoiceUserTaskEvent
import com.xh.module.taskrewardpar.utils.KeyBoardUtils
import com.xh.module.taskrewardpar.utils.UuidUtil
import com.xh.module.taskrewardpar.widget.AutoRemoveDuplicatesSwitchView
import com.xh.response.libcommon.extension.formatMillisecondToMinute
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.extension.visible
import com.xh.response.libcommon.manager.LibUserManager
import com.xh.response.libcommon.utils.EventBusUtil
import com.xh.response.libcommon.utils.SoftInputUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate

class AddTaskActivity : BaseActivity<AddTaskViewModel>() {

    /**
     * Set from the intent extra by AddTaskActivity$$ARouter$$Autowired; reading it before that
     * injection throws, since it is lateinit.
     */
    @Autowired(name = "taskBean")
    lateinit var taskBean: DailyTaskBean

    private var currentShowLocalDate: LocalDate? = null

    /**
     * Last date selection, handed back to the date dialog so it reopens with the same days.
     */
    private var curChoiceDate: TaskAddChoiceDateDialog.Result? = null
    private var curChoiceTask: UserTaskBean? = null
    /**
     * Set when the chooser reports that the shared task library changed, so the next chooser tap
     * fetches again instead of reusing cached allTasks.
     */
    private var isModifyCommonTask = false //标识是否修正通用任务库了

    /**
     * Read from the bean on each call, so it follows any change to taskBean.isEditTask.
     */
    private fun isEditTask() = taskBean.isEditTask

    override fun getLayoutResId(): Int {
        return R.layout.task_reward_par_activity_add_task
    }

    override fun initView() {
        initListener()

        findViewById<LinearLayout>(R.id.llCommonTaskLib)?.gone()
        findViewById<AddTaskCellView>(R.id.taskMark).setContentLength()

        // Joda's LocalDate reads the Long as epoch millis; for a new task this date becomes the
        // only preselected day.
        val currentLocalDate = taskBean.startDateTime.let { LocalDate(it) }
        val actualLocalDayList = taskBean.actualDayList?.map { LocalDate(it) }
        currentShowLocalDate = currentLocalDate
        // Editing hides the date row and keeps the stored days, start time and duration; a null
        // day list falls back to today.
        if (isEditTask()) {
            findViewById<TextView>(R.id.titleText).text = "编辑任务"
            val taskAward = findViewById<AddAwardTaskCellView>(R.id.taskAward)
            taskAward.updateStar(taskBean.rewardStar)

            findViewById<AddTaskCellView>(R.id.taskDate).gone()
            findViewById<TextView>(R.id.tvDelete).visible()

            updateChoiceDate(
                TaskAddChoiceDateDialog.Result.create(
                    actualLocalDayList ?: arrayListOf(LocalDate.now()), //为null时默认选中今天
                    taskBean.startTaskTime, taskBean.continueTime
                )
            )
        } else {
            findViewById<TextView>(R.id.titleText).text = "添加任务"
            val taskAward = findViewById<AddAwardTaskCellView>(R.id.taskAward)
            // New tasks start with at least one star, e.g. a bean rewardStar of 0 shows 1.
            taskAward.updateStar(taskBean.rewardStar.coerceAtLeast(1))

            updateChoiceDate(TaskAddChoiceDateDialog.Result.create(arrayListOf(currentLocalDate)))
        }

        // The id is assigned only when missing, so reopening the same bean keeps it.
        if (taskBean.localId == null) taskBean.localId = UuidUtil.createLocalId()

        // A duration of exactly 0 becomes 30 minutes, 30 * 60 * 1000 = 1,800,000 ms.
        if (taskBean.continueTime == 0L) taskBean.continueTime = 30 * 60 * 1000L
        findViewById<AddTaskCellView>(R.id.taskDuration).updateTextContent(formatMillisecondToMinute(taskBean.continueTime))

        updateTaskNameView(taskBean.name)

        if (!taskBean.remark.isNullOrBlank())
            findViewById<AddTaskCellView>(R.id.taskMark).updateTextContent(taskBean.remark)

        // Null or 0 means no start time, so the row keeps its placeholder; otherwise the picker
        // state is rebuilt so it reopens at the stored hour and minute.
        taskBean.startTaskTime?.takeIf { it > 0L }?.let {
            val result = TaskAddChoiceDateDialog.TimeResult.create(it)
            curChoiceStartTime = result
            val text = formatStartDate(result!!.hour, result.minute)
            findViewById<AddTaskCellView>(R.id.taskStartTime)
                .updateTextContent(text)
        }

        // Replaces the minute text set above with the TimeResult display text and seeds the
        // duration picker's state.
        if (taskBean.continueTime > 0L) {
            val taskContinueTime = TaskAddChoiceDateDialog.TimeResult.create(taskBean.continueTime, true)
            curChoiceTime = taskContinueTime
            val showText = taskContinueTime?.toShow()
            findViewById<AddTaskCellView>(R.id.taskDuration)
                .updateTextContent(showText)
        }

        // The switch starts on with its row hidden; updateChoiceDate shows the row later, and only
        // for a new task with more than one date.
        findViewById<AutoRemoveDuplicatesSwitchView>(R.id.autoRemoveDuplicates)
            ?.setSwitchStatus(true)
            ?.showRemoveDuplicatesItem(false)
            ?.build(supportFragmentManager)

        // Delayed by 100 ms so the keyboard request runs after initView returns, not during it.
        findViewById<EditText>(R.id.etTaskName)?.postDelayed({
            KeyBoardUtils.open(findViewById(R.id.etTaskName))
        }, 100)
    }

    /**
     * The cursor goes to the end of the text; a null name gives empty text and selection 0.
     */
    private fun updateTaskNameView(taskName: String?) {
        findViewById<EditText>(R.id.etTaskName)?.apply {
            setText(taskName)
            setSelection(text?.length ?: 0)
        }
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivLeftImage).shakeClickNoMsg {
            finish()
        }
        findViewById<LinearLayout>(R.id.llCommonTaskLib)?.shakeClickNoMsg {
            //我的任务桌
            RouterManager.openMyTask()
        }
        // Reuses the cached list unless it is empty or the library was modified; a fetch ends in
        // the allTasks observer, which opens the chooser.
        findViewById<TextView>(R.id.tvSelectedFromCommonTask)?.shakeClickNoMsg {
            findViewById<EditText>(R.id.etTaskName)?.let(KeyBoardUtils::close)
            if (isModifyCommonTask)
                mViewModel.getAllTask()
            else {
                val allTasks = mViewModel.allTasks.value
                if (allTasks.isNullOrEmpty()) {
                    mViewModel.getAllTask()
                } else showChooseTaskDialog()
            }
        }

        // A chosen time is stored in millis; a cleared choice (null) stores 0 and shows 00:00.
        val startTimeView = findViewById<AddTaskCellView>(R.id.taskStartTime)
        startTimeView.setOnChildViewClickListener { _, _, _ ->
            TaskAddSubsidiaryDialogHelper.showChoiceStartTime(supportFragmentManager, curChoiceStartTime) {
                curChoiceStartTime = it
                taskBean.startTaskTime = it?.toTime() ?: 0L
                startTimeView.updateTextContent(formatStartDate(it?.hour ?: 0, it?.minute ?: 0))
            }
        }

        // A cleared duration stores 0 ms, and the row shows that value formatted as minutes.
        val durationView = findViewById<AddTaskCellView>(R.id.taskDuration)
        durationView.setOnChildViewClickListener { _, _, _ ->
            TaskAddSubsidiaryDialogHelper.showChoiceTime(supportFragmentManager, curChoiceTime) {
                curChoiceTime = it
                taskBean.continueTime = it?.toTime() ?: 0L
                durationView.updateTextContent(formatMillisecondToMinute(taskBean.continueTime))
            }
        }

        // A null result, such as a cancelled dialog, leaves the current selection unchanged.
        findViewById<AddTaskCellView>(R.id.taskDate).setOnChildViewClickListener { _, _, _ ->
            TaskAddSubsidiaryDialogHelper.showChoiceDate(supportFragmentManager, curChoiceDate) {
                if (it != null) {
                    updateChoiceDate(it)
                }
            }
        }

        // The fields are copied before validation, so the bean holds the typed values even when
        // the save is refused.
        findViewById<TextView>(R.id.tvSave).shakeClickNoMsg {
            val taskName = findViewById<EditText>(R.id.etTaskName)?.text?.trim()?.toString()
            taskBean.name = taskName
            taskBean.remark = findViewById<AddTaskCellView>(R.id.taskMark).getContentText()
            taskBean.rewardStar = findViewById<AddAwardTaskCellView>(R.id.taskAward).getStarCount()
            taskBean.studentId = LibUserManager.get().childUserIdWithError
            taskBean.studentTaskId = taskBean.id

            // A blank or missing name stops the save and reopens the keyboard on the name field.
            if (taskName.isNullOrBlank()) {
                showToast("请输入任务名称")
                KeyBoardUtils.open(findViewById(R.id.etTaskName))
                return@shakeClickNoMsg
            }

            // Edits keep duplicate removal on; a new task reads the switch only when its row is
            // shown.
            var autoRemoveDuplicateTask = true

            if (!isEditTask()) {
                val currentDaysList = taskBean.actualDayList

                if (currentDaysList.isNullOrEmpty()) {
                    showToast("请选择日期")
                    return@shakeClickNoMsg
                }

                autoRemoveDuplicateTask =
                    if (findViewById<AutoRemoveDuplicatesSwitchView>(R.id.autoRemoveDuplicates)?.isShowAutoRemoveSwitch() != true) {
                        true //如果没有显示免排版开关，则默认开启免排版
                    } else findViewById<AutoRemoveDuplicatesSwitchView>(R.id.autoRemoveDuplicates)?.getSwitchStatus()
                        ?: true
            }

            // 1 when duplicate removal is on, 2 otherwise; the repeat dialogs later force 2 when
            // the user accepts the repeated name.
            taskBean.repeatSwitch = if (autoRemoveDuplicateTask) 1 else 2
            // Default scope; checkEditTask replaces it when an edited group task gets a batch
            // choice.
            taskBean.editType = BatchEditCheckedTypeEnum.CHECKED_THIS_TIME_ONLY.serverValue

            val actualDays = taskBean.actualDayList
            // Only a single-day save with removal on asks the server about repeated names first;
            // e.g. three selected days go straight to checkEditTask.
            if (taskBean.repeatSwitch == 1 && hasOnlyOneDay(actualDays)) {
                checkRepeatTask(taskBean, actualDays!!.first())
            } else {
                checkEditTask(taskBean)
            }
        }

        findViewById<TextView>(R.id.tvDelete).shakeClickNoMsg {
            onDelete()
        }
    }

    /**
     * 展示选择通用任务库弹窗
     */
    private fun showChooseTaskDialog() {
        // Resetting here means later taps reuse the cache until the chooser reports another
        // change.
        isModifyCommonTask = false
        val allTasks = mViewModel.allTasks.value
        RouterManager.showChoiceTaskDialog(
            supportFragmentManager,
            allTasks,
            object : OnChooseTaskCallBackListener {
                override fun onChooseTask(task: UserTaskBean?) {
                    // A null choice is ignored and leaves the form as it is.
                    task ?: return
                    setChoiceUserTask(task)
                }

                override fun onModifyTask() {
                    isModifyCommonTask = true
                }

                // The keyboard is hidden on dismiss only when it is actually shown.
                override fun onDismiss() {
                    if (KeyBoardUtils.isKeyboardShown(this@AddTaskActivity, window.decorView)) {
                        SoftInputUtil.hideSoftInput(this@AddTaskActivity)
                    }
                }
            })
    }

    /**
     * Null and empty lists give false; only a list of exactly one day gives true.
     */
    private fun hasOnlyOneDay(actualDays: MutableList<Long>?): Boolean {
        if (actualDays.isNullOrEmpty()) return false
        return actualDays.size == 1
    }


    /**
     * 设置获取到的任务到页面
     */
    private fun setChoiceUserTask(choiceTask: UserTaskBean) {
        // Only the name and the star count come from the library task; remark, dates and times
        // stay as they were.
        curChoiceTask = choiceTask
        findViewById<AddAwardTaskCellView>(R.id.taskAward)?.updateStar(choiceTask.rewardStar)
        updateTaskNameView(choiceTask.taskName)
    }

    /**
     * The last request argument is 2 when editing and 1 when adding; startDayTime is the single
     * selected day.
     */
    private fun checkRepeatTask(editTaskBean: DailyTaskBean, startDayTime: Long) {
        val checkRepeatTaskRequest = CheckRepeatTaskRequest(
            editTaskBean.qualityType, startDayTime,
            editTaskBean.studentId,
            editTaskBean.studentTaskId,
            editTaskBean.name, editTaskBean.type,
            if (editTaskBean.isEditTask) 2 else 1
        )

        // The first callback continues the save; the second shows the repeat dialog with its
        // message, and confirming it sets repeatSwitch to 2 before continuing.
        TaskRewardComHelper.onCheckRepeatTask(mViewModel,
            checkRepeatTaskRequest, {
                checkEditTask(editTaskBean)
            }, {
                TaskRewardComHelper.showTaskNameRepeatDialog(supportFragmentManager, editTaskBean.isEditTask, it) {
                    editTaskBean.repeatSwitch = 2
                    checkEditTask(editTaskBean)
                }
            })
    }

    private fun checkEditTask(editTaskBean: DailyTaskBean) {
        // Only an edited group task asks for a batch scope; the chosen action's serverValue
        // replaces the editType default before saving.
        if (isEditTask() && editTaskBean.isGroupTask) {
            BatchEditTaskSelectedDialog.showActionDialog(
                supportFragmentManager,
                BatchEditActionTypeEnum.ACTION_EDIT
            ) {
                editTaskBean.editType = it.serverValue
                saveTask(editTaskBean)
            }
        } else saveTask(editTaskBean)
    }

    private fun saveTask(editTaskBean: DailyTaskBean) {
        // The callback shows the name-repeat dialog with the returned message; confirming sets
        // repeatSwitch to 2 and calls saveTask again with that task.
        mViewModel.onBatchSaveTask(editTaskBean) { msg, editTask ->
            TaskRewardComHelper.showTaskNameRepeatDialog(supportFragmentManager, editTaskBean.isEditTask, msg) {
                editTask.repeatSwitch = 2
                saveTask(editTask)
            }
        }
    }

    /**
     * Keeps the dialog result and the bean's day list in step, so the save reads the same days the
     * row shows.
     */
    private fun updateChoiceDate(result: TaskAddChoiceDateDialog.Result) {
        curChoiceDate = result
        val dateList = result.dateList

        taskBean.actualDayList = dateList.formatLocalDates()

        val text = dateList.toStringDate()
        findViewById<AddTaskCellView>(R.id.taskDate).updateTextContent(text)

        if (!isEditTask()) {
            // e.g. two days show the duplicate-removal row and one day hides it; edits never
            // change it.
            val hasMoreDate = dateList.size > 1
            findViewById<AutoRemoveDuplicatesSwitchView>(R.id.autoRemoveDuplicates)
                ?.showRemoveDuplicatesItem(hasMoreDate)
        }
    }

    override fun registerLiveData() {
        super.registerLiveData()
        // Both success paths broadcast a refresh with the emitted value, return RESULT_OK and
        // finish.
        mViewModel.createState.observe(this) {
            showToast("任务布置成功")
            EventBusUtil.send(RefreshDailyTaskListEvent(it))
            setResult(RESULT_OK)
            finish()
        }
        mViewModel.deleteState.observe(this) {
            "任务删除成功".toast()
            EventBusUtil.send(RefreshDailyTaskListEvent(it))
            setResult(RESULT_OK)
            finish()
        }
        // Every emission opens the chooser, which is how a fetch started by the chooser tap ends
        // up showing it.
        mViewModel.allTasks.observe(this) {
            showChooseTaskDialog()
        }
    }

    private fun onDelete() {
        // The ViewModel delete runs only through the helper's callback, which passes its result
        // along as the second argument.
        TaskRewardComHelper.onTaskDelete(supportFragmentManager,
            this, taskBean,
            taskBean.startDateTime) {
            mViewModel.onBatchDeleteTask(taskBean, it)
        }
    }

    /**
     * Zero-padded to two digits each, e.g. 9 and 5 give "09:05".
     */
    private fun formatStartDate(hour: Int, minute: Int): String {
        return String.format("%02d", hour) + ":" + String.format("%02d", minute)
    }

    /**
     * Needed for onChoiceUserTaskEvent to receive events.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Tasks picked on another screen arrive on the main thread and fill the same fields as the
     * chooser.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChoiceUserTaskEvent(event: ChoiceUserTaskEvent) {
        setChoiceUserTask(event.choiceUserTask)
    }

    /**
     * Closes the keyboard on the name field so it does not stay open after the screen ends.
     */
    override fun onDestroy() {
        super.onDestroy()

        KeyBoardUtils.close(findViewById(R.id.etTaskName))
    }

    /**
     * Picker state; it stays null until a time is loaded from the bean or chosen, and the picker
     * reopens from it.
     */
    var curChoiceStartTime: TaskAddChoiceDateDialog.TimeResult? = null

    var curChoiceTime: TaskAddChoiceDateDialog.TimeResult? = null
}
