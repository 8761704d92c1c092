/*
 * Opens the task-creation picker dialogs from one object: callers pass a FragmentManager, an
 * optional preset value and a lambda that receives the user's choice. Each function builds a
 * dialog, copies the preset and callback onto it, then shows it on the given manager. Nothing is
 * returned and the object keeps no state between calls. Only the task chooser loads data first,
 * through TaskAddChoiceMyTaskHelper, and shows its dialog once that load calls back. The two
 * date-and-time overloads share one dialog; the shorter one fills in no student ids and the
 * default origin.
 */
package com.xh.module.taskrewardpar.helper

import androidx.fragment.app.FragmentManager

import com.xh.module.taskrewardpar.dialog.AddCustomChooseCategoryDialog
import com.xh.module.taskrewardpar.dialog.RewardStarDialog
import com.xh.module.taskrewardpar.dialog.TaskAddChoiceDateAndTimeDialog
import com.xh.module.taskrewardpar.dialog.TaskAddChoiceDateDialog
import com.xh.module.taskrewardpar.dialog.TaskAddChoiceStartTimeDialog
import com.xh.module.taskrewardpar.dialog.TaskAddChoiceTaskDialog
import com.xh.module.taskrewardpar.dialog.TaskAddChoiceTimeDialog
import com.xh.module.taskrewardpar.dialog.TaskStandardLibDialog
import com.xh.module.taskrewardpar.modules.quality.QualityCreateFromEnum
import com.xh.module.taskrewardpar.modules.usertask.bean.GradeBean
import com.xh.module.taskrewardpar.modules.usertask.bean.TaskLabelInfo
import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskCategoryBean
import com.xh.response.libcommon.base.LibBaseViewModel

object TaskAddSubsidiaryDialogHelper {


    /**
     * The dialog is built inside the loader's callback, so nothing appears until the task list
     * arrives. The loaded response becomes userTaskResponse, and def is passed as the preselected
     * task.
     */
    fun showChoiceTask(
        viewModel: LibBaseViewModel,
        fragmentManager: FragmentManager,
        def: TaskAddChoiceTaskDialog.SelectTask? = null,
        result: (result: TaskAddChoiceTaskDialog.SelectTask) -> Unit,
    ) {
        // Load the user's tasks first, then show the chooser with them
        TaskAddChoiceMyTaskHelper.getChoiceTask(viewModel) {
            TaskAddChoiceTaskDialog().apply {
                defTask = def
                userTaskResponse = it
                selectCall = { choice ->
                    result(choice)
                }
            }.show(fragmentManager)
        }
    }

    /**
     * The callback's value is passed through as is, and result is typed to accept null.
     */
    fun showChoiceStartTime(
        fragmentManager: FragmentManager,
        def: TaskAddChoiceDateDialog.TimeResult? = null,
        result: (result: TaskAddChoiceDateDialog.TimeResult?) -> Unit,
    ) {
        TaskAddChoiceStartTimeDialog().apply {
            defResult = def
            callBack = { choice -> result(choice) }
        }.show(fragmentManager)
    }

    fun showChoiceTime(
        fragmentManager: FragmentManager,
        def: TaskAddChoiceDateDialog.TimeResult? = null,
        result: (result: TaskAddChoiceDateDialog.TimeResult?) -> Unit,
    ) {
        TaskAddChoiceTimeDialog().apply {
            defResult = def
            callBack = { choice -> result(choice) }
        }.show(fragmentManager)
    }

    /**
     * The result here is a TaskAddChoiceDateDialog.Result, not the TimeResult used by the two time
     * pickers.
     */
    fun showChoiceDate(
        fragmentManager: FragmentManager,
        def: TaskAddChoiceDateDialog.Result? = null,
        result: (result: TaskAddChoiceDateDialog.Result?) -> Unit,
    ) {
        TaskAddChoiceDateDialog().apply {
            // Only a non-null preset overwrites defResult, so when def is null the dialog keeps
            // its own starting value. The time pickers instead assign def directly, null included.
            if (def != null) {
                defResult = def
            }
            callBack = { choice -> result(choice) }
        }.show(fragmentManager)
    }

    /**
     * Delegates to the full overload with chooseStudentIds set to null and fromEnum set to
     * FROM_DEFAULT, for callers that have neither.
     */
    fun showChoiceDateAndTime(
        fragmentManager: FragmentManager,
        def: TaskAddChoiceDateDialog.Result? = null,
        result: (result: TaskAddChoiceDateDialog.Result) -> Unit,
        dismissBlock: (() -> Unit)? = null
    ) {
        this.showChoiceDateAndTime(
            fragmentManager = fragmentManager,
            chooseStudentIds = null,
            def = def,
            fromEnum = QualityCreateFromEnum.FROM_DEFAULT,
            result = result,
            dismissBlock = dismissBlock
        )
    }

    fun showChoiceDateAndTime(
        fragmentManager: FragmentManager,
        chooseStudentIds: List<Long>?,
        def: TaskAddChoiceDateDialog.Result? = null,
        fromEnum: QualityCreateFromEnum = QualityCreateFromEnum.FROM_DEFAULT,
        result: (result: TaskAddChoiceDateDialog.Result) -> Unit,
        dismissBlock: (() -> Unit)? = null
    ) {
        // Unlike the other pickers, this dialog is created through newInstance, which receives the
        // ids, preset, origin and callback. Only dismissAction is set afterwards, and it stays
        // null when no dismissBlock is given.
        TaskAddChoiceDateAndTimeDialog.newInstance(
            chooseStudentIds = chooseStudentIds,
            defResult = def,
            fromEnum = fromEnum,
            callBack = result,
        ).apply {
            dismissAction = dismissBlock
        }.show(fragmentManager)
    }


    fun showStandardLibTasks(
        fragmentManager: FragmentManager,
        allTasks: List<UserTaskCategoryBean>?,
        gradeBean: GradeBean?,
        gradeList: MutableList<GradeBean>,
        taskLabelInfoList: List<TaskLabelInfo>?,
        result: (result: TaskStandardLibDialog.Result) -> Unit
    ) {
        TaskStandardLibDialog().apply {
            categoryTasks = allTasks
            // The dialog is handed the FragmentManager itself, as well as being shown on it.
            manager = fragmentManager
            checkGrade = gradeBean
            gradeFilters = gradeList
            labelInfoList = taskLabelInfoList
            callBack = { result(it) }
        }.show(fragmentManager)
    }

    fun showAddCustomCategoryDialog(
        fragmentManager: FragmentManager,
        allTasks: List<TaskLabelInfo>?,
        result: (result: TaskLabelInfo) -> Unit
    ) {
        AddCustomChooseCategoryDialog().apply {
            userTaskCategory = allTasks
            callBack = { result(it) }
        }.show(fragmentManager)
    }

    fun showRewardStarDialog(
        fragmentManager: FragmentManager,
        star: Int,
        callBack: ((Int) -> Unit)?
    ) {
        // star becomes the dialog's maxCount. The nullable callBack is assigned unwrapped, while
        // the other pickers wrap result in a new lambda.
        RewardStarDialog().apply {
            maxCount = star
            callBackNum = callBack
        }.show(fragmentManager)
    }
}
