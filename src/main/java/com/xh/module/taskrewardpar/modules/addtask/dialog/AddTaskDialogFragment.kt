/*
 * Shows a bottom-sheet dialog where the user builds one daily task (name, dates and times, star
 * reward, or a pick from their saved tasks) and submits it through the view model passed in.
 * newInstance fills the shared taskBean, and initView seeds it with defaults. Every later edit
 * writes into that same bean and then calls check(), which enables the save button only when both
 * a day list and a name are present. On save, a task spanning several days is created at once,
 * while a single-day task first goes through a duplicate-name check.
 */
package com.xh.module.taskrewardpar.modules.addtask.dialog

import android.text.Editable
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.consts.BatchEditCheckedTypeEnum
import com.xh.module.taskrewardpar.dialog.TaskAddChoiceDateDialog
import com.xh.module.taskrewardpar.helper.TaskRewardComHelper
import com.xh.module.taskrewardpar.modules.addtask.repository.AddTaskRepository
import com.xh.module.taskrewardpar.modules.matter.bean.CheckRepeatTaskRequest
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean
import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskBean
import com.xh.module.taskrewardpar.modules.usertask.dialogs.ChooseTaskDialog
import com.xh.module.taskrewardpar.modules.usertask.dialogs.OnChooseTaskCallBackListener
import com.xh.module.taskrewardpar.modules.usertask.model.UserTaskModel
import com.xh.module.taskrewardpar.utils.KeyBoardUtils
import com.xh.module.taskrewardpar.utils.TimeUtils
import com.xh.module.taskrewardpar.utils.UuidUtil
import com.xh.module.taskrewardpar.utils.ViewHandler
import com.xh.module.taskrewardpar.widget.SelectStarView
import com.xh.response.libcommon.base.BaseDialog
import com.xh.response.libcommon.base.LibBaseViewModel
import com.xh.response.libcommon.base.core.request
import com.xh.response.libcommon.extension.invisible
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.visible
import com.xh.response.libcommon.helper.ToastHelper
import com.xh.response.libcommon.manager.LibUserManager

import org.joda.time.LocalDate

/**创建日常任务的弹框
 */
class AddTaskDialogFragment : BaseDialog() {

    /**
     * Invoked with 0 only after a successful creation, right after the dialog dismisses itself.
     */
    var callBack: ((Int) -> Unit)? = null
    /**
     * When this is null, getAllTask and createReward do nothing and checkRepeatTask returns early.
     */
    var viewModel: LibBaseViewModel? = null

    /**
     * Cached name field, filled lazily by the time and choose handlers and used to restore focus
     * and the keyboard once a child dialog finishes.
     */
    var edit: EditText? = null
    /**
     * Set to true by the chooser's onModifyTask; from then on, every tap on choose fetches the
     * task list again instead of reusing the cache.
     */
    private var isModifyCommonTask = false
    /**
     * Must be assigned through newInstance before initView runs, since initView reads it straight
     * away.
     */
    lateinit var taskBean: DailyTaskBean
    /**
     * Cache of the user's saved tasks; a null or empty value makes the choose button fetch them
     * first.
     */
    val allTasks = MutableLiveData<List<UserTaskBean>?>()

    companion object {
        // Sets the callback, bean and view model as plain fields on the new instance.
        fun newInstance(
            taskBean: DailyTaskBean,
            viewModel: LibBaseViewModel,
            callBack: ((Int) -> Unit)? = null
        ): AddTaskDialogFragment {
            val instance = AddTaskDialogFragment()
            instance.callBack = callBack
            instance.taskBean = taskBean
            instance.viewModel = viewModel
            return instance
        }
    }

    override fun getLayoutId() = R.layout.task_reward_par_dialog_add_task

    override fun initView(view: View) {
        view.findViewById<EditText?>(R.id.et_name)?.apply {
            requestFocus()
            // The keyboard opens 200 ms later, once the dialog is showing, and the field is looked
            // up again from the fragment's view.
            postDelayed({
                KeyBoardUtils.open(this@AddTaskDialogFragment.view?.findViewById(R.id.et_name))
            }, 200)
        }
        // The default selection is the bean's start date alone, with no start time and a continue
        // time of 0; showDate writes these back into the bean and updates the save button.
        showDate(TaskAddChoiceDateDialog.Result.create(arrayListOf(LocalDate(taskBean.getStartDateTime())), null, 0))
        // Label, label id and remark are reset on every open, so values already in the passed bean
        // are overwritten.
        taskBean.setLabel("")
        taskBean.setLabelId("0")
        taskBean.setRemark("")
        taskBean.setStudentId(LibUserManager.get().getChildUserIdWithError())
        // A local id is generated only when the bean has none, so an existing one is kept.
        if (taskBean.getLocalId() == null) {
            taskBean.setLocalId(UuidUtil.createLocalId())
        }
    }

    //初始化布局配置
    override fun initConfiguration(configuration: BaseDialog.Configuration) {
        super.initConfiguration(configuration)
        // The dialog slides up from the bottom at full screen width.
        configuration.animFromBottom().fullWidth().setGravity(Gravity.BOTTOM)
    }

    override fun initListener() {
        super.initListener()
        view?.apply {
            findViewById<LinearLayout>(R.id.ll_star)?.shakeClickNoMsg {
                findViewById<SelectStarView>(R.id.select_star).visible()
            }
            findViewById<TextView>(R.id.tv_choose)?.shakeClickNoMsg {
                findViewById<SelectStarView>(R.id.select_star).invisible()
                // The cached list is reused only if it has entries and no common task was
                // modified; otherwise getAllTask loads it and opens the chooser itself.
                if (!isModifyCommonTask&&!allTasks.value.isNullOrEmpty()) {
                    showChooseTaskDialog()
                } else {
                    getAllTask()
                }
            }
            findViewById<LinearLayout?>(R.id.ll_time)?.shakeClickNoMsg {
                findViewById<SelectStarView>(R.id.select_star).invisible()
                findViewById<EditText>(R.id.et_name)?.apply {
                    KeyBoardUtils.close(this)
                }
                if (edit == null) edit = requireView().findViewById(R.id.et_name) as EditText?

                val taskAddChoiceDateDialog = TaskAddChoiceDateDialog()
                // The previously chosen days seed the picker; if there are none, it falls back to
                // the bean's start date.
                var timeList:List<LocalDate>? = null
                if (taskBean.getActualDayList().isNullOrEmpty()){
                    timeList = arrayListOf(LocalDate(taskBean.getStartDateTime())).filterNotNull()
                }else{
                    timeList = taskBean.getActualDayList().map { LocalDate(it) }
                }
                taskAddChoiceDateDialog.defResult = (
                    TaskAddChoiceDateDialog.Result.create(
                        timeList,
                        taskBean.getStartTaskTime(),
                        taskBean.getContinueTime()
                    )
                )
                // A null result means nothing was picked, so the dates stay unchanged, but focus
                // and the keyboard are still restored.
                taskAddChoiceDateDialog.callBack = {
                    if (it != null) {
                        showDate(it)
                    }
                    ViewHandler.runOnMainDelayed({
                        edit?.requestFocus()
                        KeyBoardUtils.open(edit)
                    }, 200)
                }
                taskAddChoiceDateDialog.show(childFragmentManager)
            }
            findViewById<EditText>(R.id.et_name)?.addTextChangedListener(object :
                android.text.TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                // Blank text clears the name to null. Text made only of spaces trims to "", which
                // check() also treats as missing, so save stays disabled.
                override fun afterTextChanged(editable: Editable?) {
                    findViewById<SelectStarView>(R.id.select_star).invisible()
                    if (editable != null && editable.isNotEmpty()) {
                        taskBean.setName(editable.toString().trim())
                    } else {
                        taskBean.setName(null)
                    }
                    check()

                }
            })
            findViewById<TextView>(R.id.save)?.shakeClickNoMsg {
                // A null day list counts as 0 days, so only two or more days skip the duplicate
                // check.
                val isMultiDay = (taskBean.getActualDayList()?.size ?: 0) > 1
                // The name is read again from the field at save time, trimmed, overriding whatever
                // the bean held.
                taskBean.setName(findViewById<EditText>(R.id.et_name).text.toString().trim())
                if (isMultiDay) {
                    createReward()
                } else {
                    checkRepeatTask()
                }
            }
            // The star count picked is stored as the reward and shown in the label.
            findViewById<SelectStarView>(R.id.select_star)?.setCallBack { startCount ->
                taskBean.setRewardStar(startCount)
                setChooseStarText(startCount)
            }

        }
    }

    /**
     * For example, a count of 3 shows "3星", marks the star icon selected and hides the picker.
     */
    private fun setChooseStarText(startCount: Int) {
        view?.findViewById<ImageView>(R.id.iv_star)?.isSelected = true
        view?.findViewById<SelectStarView>(R.id.select_star)?.invisible()
        view?.findViewById<TextView>(R.id.tv_star)?.text = "${startCount}星"
    }

    /**
     * The keyboard is closed before the chooser opens, and the name field is cached so focus can
     * return to it afterwards.
     */
    fun showChooseTaskDialog() {
        view?.findViewById<EditText>(R.id.et_name)?.apply {
            KeyBoardUtils.close(this)
        }
        if (edit == null) edit = view?.findViewById(R.id.et_name) as EditText?
        ChooseTaskDialog.showChooseTaskDialog(
            childFragmentManager,
            allTasks.value,
            object : OnChooseTaskCallBackListener {
                override fun onDismiss() {
                    // Re-shows this dialog when the chooser closes, then refocuses the name field
                    // and opens the keyboard after 200 ms.
                    dialog?.show()
                    view?.findViewById<EditText?>(R.id.et_name)?.apply {
                        requestFocus()
                        postDelayed({
                            KeyBoardUtils.open(this@AddTaskDialogFragment.view?.findViewById(R.id.et_name))
                        }, 200)
                    }
                }

                override fun onChooseTask(task: UserTaskBean?) {
                    // A null task returns early, so the name field is not refocused.
                    task?.let { setTask(it) } ?: return
                    ViewHandler.runOnMainDelayed({
                        edit?.requestFocus()
                        KeyBoardUtils.open(edit)
                    }, 200)
                }

                override fun onModifyTask() {
                    isModifyCommonTask = true
                }

            }
        )
    }

    /**
     * Setting the text also fires afterTextChanged, which stores the name and re-checks; the
     * explicit calls below repeat that for the bean.
     */
    private fun setTask(task: UserTaskBean) {
        view?.findViewById<EditText>(R.id.et_name)?.setText(task.taskName)
        try {
            // Moves the cursor to the end of the new name; any exception here is only printed.
            view?.findViewById<EditText>(R.id.et_name)?.setSelection(view?.findViewById<EditText>(R.id.et_name)?.text?.length ?: 0)
        }catch (e:Exception){
            e.printStackTrace()
        }
        // A task of type 1 unlinks the student task id and leaves the star label alone; any other
        // type links its id and shows its stars. Both store the task's reward star.
        if (task.taskType == 1) {
            taskBean.setStudentTaskId(null)
        }else{
            setChooseStarText(task.rewardStar)
            taskBean.setStudentTaskId(task.taskId)
        }
        taskBean.setName(task.taskName)
        taskBean.setRewardStar(task.rewardStar)
        check()
    }

    /**
     * Converts the picker result into bean fields: dates become epoch milliseconds, repeat true
     * gives repeatSwitch 1 while false or null gives 2, and a missing continue time becomes 0.
     */
    fun showDate(choiceDateResult: TaskAddChoiceDateDialog.Result) {
        val timeStr = TimeUtils.formatChoiceTimeText(choiceDateResult)
        view?.findViewById<ImageView>(R.id.iv_time)?.isSelected = !timeStr.isNullOrEmpty()
        view?.findViewById<TextView>(R.id.tv_time)?.text = timeStr
        taskBean.setActualDayList(choiceDateResult.dateList.map { it.toDate().time })
        taskBean.repeatSwitch = if (choiceDateResult.repeat == true) 1 else 2
        taskBean.setStartTaskTime(choiceDateResult.startTime?.toTime())
        taskBean.setContinueTime(choiceDateResult.continueTime?.toTime()?:0)
        check()
    }

    /**
     * Save is enabled only when the day list and the name both pass the missing-value test.
     */
    private fun check() {
        view?.findViewById<TextView>(R.id.save)?.isEnabled =
            !check(taskBean.getActualDayList()) && !check(taskBean.getName())
    }

    /**
     * A value counts as missing only when it is null or equals ""; an empty list is neither, so it
     * counts as present.
     */
    private fun check(any: Any?): Boolean {
        return any == null || "" == any
    }

    private fun getAllTask() {
        // The request is built here, but it only runs through the view model's request helper, and
        // only when a view model is set.
        val userAllTask = UserTaskModel().getUserAllTask()
        viewModel?.run {
            request(userAllTask) {
                success {
                    allTasks.value = it.userTaskList
                    showChooseTaskDialog()
                }
            }

        }
    }

    //创建日常任务
    fun createReward() {
        // On success the dialog dismisses and reports 0 to the caller; a failure shows its message
        // as a toast, or an empty toast if there is none.
        val flow = AddTaskRepository().createTask(taskBean)
        viewModel?.run {
            //请求创建每日任务
            request(flow) {
                success {
                    dismiss()
                    callBack?.invoke(0)
                }
                // For this business code, the server message is shown in the name-repeat dialog.
                // Confirming it sets repeatSwitch to 2 and submits again, which can repeat the
                // same path.
                onBusinessCode(10101020304L) { bean, _ ->
                    TaskRewardComHelper.showTaskNameRepeatDialog(
                        childFragmentManager,
                        true,
                        bean.msg
                    ) {
                        taskBean.repeatSwitch = 2
                        createReward()
                    }
                }
                error {
                    ToastHelper.showToast(it.message ?: "")
                }
            }
        }
    }

    private fun checkRepeatTask() {
        // The duplicate check uses only the first chosen day, plus the student, linked task, name
        // and type from the bean.
        val req = CheckRepeatTaskRequest(
            taskBean.getQualityType(), taskBean.getActualDayList().first(),
            taskBean.getStudentId(),
            taskBean.getStudentTaskId(),
            taskBean.getName(), taskBean.getType(),
            1
        )
        // Without a view model, nothing is checked or created.
        val model = viewModel ?: return
        //校验任务名称是否重复
        TaskRewardComHelper.onCheckRepeatTask(model, req, {
            //不重复
            taskBean.editType = BatchEditCheckedTypeEnum.CHECKED_THIS_TIME_ONLY.serverValue
            createReward()
        }, {
            TaskRewardComHelper.showTaskNameRepeatDialog(
                childFragmentManager,
                false,
                it
            ) {
                taskBean.editType = BatchEditCheckedTypeEnum.CHECKED_THIS_TIME_ONLY.serverValue
                createReward()
            }
        }
        )
    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }

}
