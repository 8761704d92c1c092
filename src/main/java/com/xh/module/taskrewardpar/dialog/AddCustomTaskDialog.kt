/*
 * Shows a full-width dialog at the bottom of the screen where the user types a task name and picks
 * a category. Confirming turns these into a single UserTaskBean and hands it to callBack inside a
 * Result. The category row opens a picker through TaskAddSubsidiaryDialogHelper, which uses
 * manager and tasks, so the caller must set manager before the row is tapped.
 */
package com.xh.module.taskrewardpar.dialog

import android.view.Gravity
import android.view.View

import androidx.fragment.app.FragmentManager

import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.helper.TaskAddSubsidiaryDialogHelper
import com.xh.module.taskrewardpar.modules.usertask.bean.TaskLabelInfo
import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskBean
import com.xh.module.taskrewardpar.utils.KeyBoardUtils
import com.xh.response.libcommon.base.BaseDialog
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.utils.SoftInputUtil
import kotlinx.android.synthetic.main.task_reward_par_dialog_add_custom_task.*

class AddCustomTaskDialog : BaseDialog() {
    override fun getLayoutId(): Int {
        return R.layout.task_reward_par_dialog_add_custom_task
    }

    override fun initConfiguration(configuration: BaseDialog.Configuration) {
        super.initConfiguration(configuration)
        configuration.fullWidth().setGravity(Gravity.BOTTOM).animFromBottom()
    }

    override fun initListener() {
        super.initListener()
        findViewById<View>(R.id.tv_dialog_cancel)?.shakeClickNoMsg {
            dismissDialog()
        }

        findViewById<View>(R.id.tv_dialog_confirm)?.shakeClickNoMsg {
            onConfirm()
        }

        findViewById<View>(R.id.cl_category)?.shakeClickNoMsg {
            // The chosen label is kept for onConfirm, and its name is shown on the category row.
            TaskAddSubsidiaryDialogHelper.showAddCustomCategoryDialog(manager, tasks) {
                checkCategoryBean = it

                tv_choose_category.text = checkCategoryBean?.labelName
            }
        }
    }

    override fun initView(view: View) {

    }

    var callBack: ((Result)->Unit)? = null

    data class Result(val dateList: MutableList<UserTaskBean>)

    lateinit var manager: FragmentManager
    var tasks : MutableList<TaskLabelInfo>? = null
    private var checkCategoryBean : TaskLabelInfo? = null
    private fun onConfirm() {
        // Input is trimmed, so text made only of whitespace counts as empty and reopens the
        // keyboard on the field.
        val taskInput = et_input.text.trim().toString()
        if (taskInput.isEmpty()) {
            "请输入任务名称".toast()
            KeyBoardUtils.open(et_input)
            return
        }

        if (checkCategoryBean == null) {
            "请选择分类".toast()
            return
        }

        // The second argument is always empty, and the star count is read from the taskAward view
        // at the moment of confirming.
        val task = UserTaskBean(taskInput, "", taskAward.getStarCount(), checkCategoryBean?.labelId?:-1, checkCategoryBean?.labelName?:"")

        // The callback gets a one-element list before the dialog closes; if callBack is unset, the
        // task is dropped silently.
        callBack?.invoke(Result(mutableListOf(task)))

        context?.run {
            SoftInputUtil.hideSoftInput(this)
        }
        dismissDialog()
    }

    override fun dismiss() {
        super.dismiss()
        // The keyboard is closed on every dismissal, including cancel, not just on confirm.
        KeyBoardUtils.close(et_input)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
