/*
 * Lets the user edit an existing daily reward task: its name, star reward, dates and time, or
 * delete it. initView snapshots the incoming data into request, fills the views, and wires
 * listeners that write each edit straight into data and re-run check() to enable or disable
 * saving. handleSave picks an edit type from the upcoming dates and from whether anything besides
 * the dates changed, then saveTask passes data to the view model. The createState and deleteState
 * observers show a message, broadcast a refresh event and close the screen with RESULT_OK.
 */
package com.xh.module.taskrewardpar.modules.addtask.ui

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseActivity
import com.xh.module.taskrewardpar.consts.BatchEditActionTypeEnum
import com.xh.module.taskrewardpar.consts.BatchEditCheckedTypeEnum
import com.xh.module.taskrewardpar.dialog.BatchEditTaskSelectedDialog
import com.xh.module.taskrewardpar.dialog.TaskAddChoiceDateDialog
import com.xh.module.taskrewardpar.event.RefreshDailyTaskListEvent
import com.xh.module.taskrewardpar.helper.TaskRewardComHelper
import com.xh.module.taskrewardpar.modules.addtask.AddTaskViewModel
import com.xh.module.taskrewardpar.modules.matter.bean.CheckRepeatTaskRequest
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean
import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskBean
import com.xh.module.taskrewardpar.modules.usertask.dialogs.ChooseTaskDialog
import com.xh.module.taskrewardpar.modules.usertask.dialogs.OnChooseTaskCallBackListener
import com.xh.module.taskrewardpar.pop.ChoiceStarPopupWindow
import com.xh.module.taskrewardpar.utils.KeyBoardUtils
import com.xh.module.taskrewardpar.utils.TimeUtils
import com.xh.module.taskrewardpar.utils.UuidUtil
import com.xh.response.libcommon.extension.dp2px
import com.xh.response.libcommon.extension.hasAfterDay
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.manager.LibUserManager
import com.xh.response.libcommon.utils.EventBusUtil
import com.xh.xhcore.common.util.XHScreenUtil

import kotlinx.android.synthetic.main.task_reward_par_act_edit_task_reward.*

import org.joda.time.LocalDate

/**
 * Description 编辑任务
 */
class EditTaskRewardAct : BaseActivity<AddTaskViewModel>() {
    /** 上一步传过来的布置的数据 */
    @Autowired
    lateinit var data: DailyTaskBean

    /** 编辑模式，修改之前的数据 */
    var request: DailyTaskBean? = null
    /**
     * Request code compared in onActivityResult; a RESULT_OK result for it sets
     * isModifyCommonTask.
     */
    private var TO_USERTASK = 0
    /**
     * Built in initView from data and replaced by each non-null date-dialog result; it is passed
     * back as the dialog's default so the dialog reopens on the current choice.
     */
    lateinit var choiceDateResult: TaskAddChoiceDateDialog.Result
    /**
     * While true, tapping choose reloads every task through the view model instead of reusing the
     * cached list.
     */
    private var isModifyCommonTask = false

    override fun getLayoutResId(): Int {
        return R.layout.task_reward_par_act_edit_task_reward


    }

    override fun statusBarColor(): Int {
        return Color.parseColor("#ffffff")

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
      
    }

    override fun initView() {

        // The snapshot must be taken before any field of data is written, because
        // checkEditOtherContent compares the edited data against it.
        request = data.copyThis()
        titleText?.text = "编辑任务"

        etName.setText(data.name)
        try {
            etName.setSelection(etName.text?.length ?: 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setChooseStarText(data.rewardStar)
        etName.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)

        tvSave.isEnabled = true

        // 没有日期时默认使用开始日期
        var dateList: List<LocalDate>? = data.actualDayList?.map { LocalDate(it) }
        if (dateList.isNullOrEmpty()) {
            dateList = ArrayList<LocalDate>().apply {
                add(LocalDate(data.startDateTime))
            }
        }
        // showDate writes this result back into data, turning each LocalDate into epoch millis at
        // the start of its day.
        choiceDateResult = TaskAddChoiceDateDialog.Result.create(
            dateList,
            data.startTaskTime, data.continueTime
        )
        showDate(choiceDateResult)

        // localId is generated only when missing, so an id the task already carries is kept.
        data.studentId = LibUserManager.get().childUserIdWithError
        data.studentTaskId = data.id
        if (null == data.localId) data.localId = UuidUtil.createLocalId()

        if (!isEditMode) {
            tvDelete.gone()
        }
        etName.requestFocus()
        // The keyboard opens 200 ms after focus is requested, not in the same pass.
        etName.postDelayed({
            KeyBoardUtils.open(etName)
        }, 200)

        ivLeftImage?.shakeClickNoMsg {
            onBackPressed()
        }

        // The helper asks which occurrences to delete and passes that checkedType to the batch
        // delete; success comes back through deleteState.
        tvDelete.shakeClickNoMsg {
            TaskRewardComHelper.onTaskDelete(
                supportFragmentManager,
                this,
                data,
                data.startDateTime
            ) { checkedType ->
                mViewModel.onBatchDeleteTask(data, checkedType)
            }
        }

        etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            // Empty text stores null, otherwise the trimmed text; "  " becomes "", which
            // check(any) also treats as missing, so saving is disabled.
            override fun afterTextChanged(s: Editable?) {

                if (s.isNullOrEmpty()) {
                    data.name = null
                } else {
                    data.name = s.toString().trim()
                }
                check()
            }
        })

        tvChoose?.shakeClickNoMsg {

            etName?.let {
                KeyBoardUtils.close(it)
            }

            // On the reload path the dialog is opened by the allTasks observer once the list
            // arrives; otherwise the cached list is shown at once.
            if (isModifyCommonTask || mViewModel.allTasks.value.isNullOrEmpty()) {
                mViewModel.getAllTask()
            } else {
                showChooseTaskDialog()
            }
        }

        llDate?.shakeClickNoMsg {
            showTaskTimeEditDialog()
        }
        llAddStar?.shakeClickNoMsg {
            showChooseStarDialog(it)
        }

        tvSave?.shakeClickNoMsg {
            handleSave()
        }

        with(mViewModel) {
            // Every emission of allTasks opens the chooser, so each getAllTask call ends in a
            // dialog.
            allTasks.observe(this@EditTaskRewardAct) {
                showChooseTaskDialog()
            }
        }
    }

    /**
     * Past days are dropped first; exactly one remaining day goes through the repeat-name check,
     * two or more with other fields changed choose an edit type here, and everything else goes to
     * handleSingleChangeDate.
     */
    private fun handleSave() {
        val dateList = data.actualDayList
        if (dateList.isNullOrEmpty()) {
            "请选择日期".toast()
            return
        }
        // Start of today in millis, so a stored day equal to today counts as upcoming; for days
        // [yesterday, today] only today remains and handleSingleDate runs for it.
        val currentTime = LocalDate.now().toDate().time
        val withoutHistoryDate = getWithoutHistoryDate(dateList, currentTime)
        if (withoutHistoryDate.size == 1) {
            handleSingleDate(withoutHistoryDate.first())
            return
        }

        // Reached with two or more upcoming days; zero upcoming days, or only the dates changed,
        // skip to handleSingleChangeDate.
        if(withoutHistoryDate.isNotEmpty() && !isSingleChangeDate) {
            //判断所选日期中是否有原日期之后的日期
            if (data.startDateTime.hasAfterDay(dateList)) {
                //修改其他时，判断是修改本次还是修改整个
                BatchEditTaskSelectedDialog.showActionDialog(
                    supportFragmentManager,
                    BatchEditActionTypeEnum.ACTION_EDIT
                ) {
                    data.editType = it.serverValue
                    saveTask()
                }
            } else {// 少于2个日期使用修改本次，否则使用修改后续
                // Counts the full list, past days included: one day gives this-time-only, three
                // give all follow-up tasks.
                val type = if (dateList.size < 2) {
                    BatchEditCheckedTypeEnum.CHECKED_THIS_TIME_ONLY
                } else BatchEditCheckedTypeEnum.CHECKED_ALL_FOLLOW_UP_TASKS
                data.editType = type.serverValue
                saveTask()
            }

            return
        }

        handleSingleChangeDate(dateList)
    }

    /** 过滤掉今天之前的日期 */
    private fun getWithoutHistoryDate(dateList: List<Long>, now: Long): List<Long> {
        return dateList.filter {
            it >= now
        }
    }

    /**
     * Same rule as in handleSave: fewer than two days edits this time only, otherwise all
     * follow-up tasks.
     */
    private fun handleSingleChangeDate(dateList: List<Long>) {
        val type = if (dateList.size < 2) {
            BatchEditCheckedTypeEnum.CHECKED_THIS_TIME_ONLY
        } else BatchEditCheckedTypeEnum.CHECKED_ALL_FOLLOW_UP_TASKS
        data.editType = type.serverValue
        saveTask()
    }

    /**
     * A repeat-name reply shows a confirm dialog; confirming sets repeatSwitch to 2 and saves
     * again, and success arrives through createState.
     */
    private fun saveTask() {
        mViewModel.onBatchSaveTask(data) { msg, repeatDailyTask ->
            //显示任务重复弹窗
            TaskRewardComHelper.showTaskNameRepeatDialog(supportFragmentManager, true, msg) {
                data.repeatSwitch = 2
                saveTask()
            }
        }
    }

    /**
     * 单个日期校验
     */
    private fun handleSingleDate(startDayTime:Long) {
        //验证时间
        val checkRepeatTaskRequest = CheckRepeatTaskRequest(
            data.qualityType,
            startDayTime,
            data.studentId,
            data.studentTaskId,
            data.name,
            data.type,
            2
        )

        TaskRewardComHelper.onCheckRepeatTask(
            mViewModel, checkRepeatTaskRequest,
            {
                data.editType = BatchEditCheckedTypeEnum.CHECKED_THIS_TIME_ONLY.serverValue
                saveTask()
            }
        ) {
            TaskRewardComHelper.showTaskNameRepeatDialog(supportFragmentManager, true, it) {
                data.repeatSwitch = 2
                data.editType = BatchEditCheckedTypeEnum.CHECKED_THIS_TIME_ONLY.serverValue
                saveTask()
            }
        }
    }

    private fun showTaskTimeEditDialog() {
        // A null callback result (dialog closed without a choice) keeps the previous choice and
        // data unchanged.
        TaskAddChoiceDateDialog().apply {
            defResult = choiceDateResult
            callBack = {
                if (null != it) {
                    choiceDateResult = it
                    showDate(it)
                }
            }
        }.show(supportFragmentManager)
    }

    private fun showChooseStarDialog(anchorView: View) {
        // The chosen star count goes into data and the label; the pop-up spans the full screen
        // width.
        val choiceStarPopupWindow = ChoiceStarPopupWindow.of(this@EditTaskRewardAct) {
            data.rewardStar = it
            setChooseStarText(it)
        }.apply {
            width = XHScreenUtil.getScreenWidth()
            createPopup()
        }
        choiceStarPopupWindow.showAtAnchorView(anchorView, 2, 3, 0, 15f.dp2px())
    }

    /**  选择任务框*/
    private fun showChooseTaskDialog() {
        // Opens on the cached allTasks value; a null chosen task is ignored and dismissing closes
        // the keyboard.
        ChooseTaskDialog.showChooseTaskDialog(
            supportFragmentManager, mViewModel.allTasks.value,
            object : OnChooseTaskCallBackListener {
                override fun onChooseTask(task: UserTaskBean?) {
                    task ?: return
                    setTask(task)
                }

                override fun onModifyTask() {
                    isModifyCommonTask = true
                }

                override fun onDismiss() {
                    KeyBoardUtils.close(etName)
                }
            }
        )
    }

    private fun setTask(task: UserTaskBean) {
        etName.setText(task.taskName)
        try {
            etName.setSelection(etName.text?.length ?: 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Type-1 tasks leave the star label as it is, though rewardStar is still copied below.
        if (task.taskType == 1) {
            if (null == data) {
                data.studentTaskId = null

            }
        } else {
            setChooseStarText(task.rewardStar)
            if (null == data) {
                data.studentTaskId = task.taskId

            }
        }

        data.name = task.taskName
        data.rewardStar = task.rewardStar

        check()
    }

    private fun setChooseDateText(text: String?) {
        // The date icon is selected only when there is date text to show.
        ivDate?.isSelected = text.isNullOrEmpty().not()
        tvDate?.text = text
    }

    private fun setChooseStarText(rewardStar: Int) {
        ivAddStar?.isSelected = true
        "${rewardStar}星".apply {
            tvStar?.text = this
        }
    }
    /** 效验按钮确定状态 */
    private fun check() {
        // Saving is allowed only when both the day list and the name pass check(any); an empty
        // list is neither null nor "", so it counts as present.
        tvSave.isEnabled = !(check(data.actualDayList) || check(data.name))
    }
    /** 除日期外是否没有修改其他内容 */
    private val isSingleChangeDate: Boolean  get() = !checkEditOtherContent()

    /**
     * 检查编辑除日期以外的内容是否有修改
     */
    private fun checkEditOtherContent(): Boolean {
        val oldName = request?.name
        val newName = etName.text.toString().trim()
        val textChangeStatus = !TextUtils.equals(oldName, newName)

        if (textChangeStatus) {
            return true
        }

        val oldRewardStar = request?.rewardStar
        val newRewardStar = data.rewardStar

        // A null baseline counts as changed, so a missing request always reports a change here.
        val rewardStarChangeStatus = (oldRewardStar == null) || (oldRewardStar != newRewardStar)
        if (rewardStarChangeStatus) {
            return true
        }

        val oldContinueTime =  request?.continueTime
        val newContinueTime =  data.continueTime
        val continueTimeChangeStatus = (oldContinueTime == null) || (oldContinueTime != newContinueTime)
        if (continueTimeChangeStatus) {
            return true
        }

        val oldStartTaskTime =  request?.startTaskTime
        val newStartTaskTime =  data.startTaskTime
        // startTaskTime is compared directly, so null against null is no change.
        return oldStartTaskTime != newStartTaskTime
    }

    /**
     * 显示选中的时间
     */
    private fun showDate(result: TaskAddChoiceDateDialog.Result) {
        setChooseDateText(TimeUtils.formatChoiceTimeText(result))

        // Each LocalDate becomes midnight epoch millis, the same form handleSave compares against
        // today.
        val dates = ArrayList<Long>()
        result.dateList.forEach { localDate ->
            dates.add(localDate.toDate().time)
        }
        val startTaskTime = result.startTime?.toTime()
        // A missing duration is stored as 0, and repeat is 1 only when result.repeat is true, so
        // null maps to 2.
        val continueTime = result.continueTime?.toTime() ?: 0L
        val repeatSwitch = if (result.repeat == true) 1 else 2

        data.startTaskTime = startTaskTime
        data.continueTime = continueTime
        data.actualDayList = dates
        data.repeatSwitch = repeatSwitch
        check()
    }

    /**
     * True only for null or exactly "", used as the missing-value test.
     */
    private fun check(any: Any?) = any == null || "" == any

    // 左上角返回
    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun registerLiveData() {
        super.registerLiveData()
        with(mViewModel) {
            // The emitted value is forwarded in the refresh event so list screens can reload.
            createState.observe(this@EditTaskRewardAct) {
                showToast("任务布置成功")
                EventBusUtil.send(RefreshDailyTaskListEvent(it))
                setResult(RESULT_OK)
                finish()
            }
            deleteState.observe(this@EditTaskRewardAct) {
                "任务删除成功".toast()
                EventBusUtil.send(RefreshDailyTaskListEvent(it))
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a RESULT_OK result for TO_USERTASK switches the chooser to reloading.
        if (RESULT_OK != resultCode) return
        if (requestCode == TO_USERTASK) {
            isModifyCommonTask = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    private val isEditMode: Boolean get() = true
}
