/*
 * Screen for adding or editing one common task: its name, its label and its star reward. The mode
 * depends only on whether userTaskBean was filled before initView runs: null means add, non-null
 * means edit. Save trims and checks the input, then runs a duplicate-name check through
 * CommonTaskHelper. The create or edit call on the view model is sent only from that check's
 * callback. The view model's update, create and delete LiveData each end the screen with
 * RESULT_OK, and onDestroy clears the label list held by CommonTaskHelper.
 */
package com.xh.module.taskrewardpar.modules.usertask.ui

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseActivity
import com.xh.module.taskrewardpar.ext.showAlert
import com.xh.module.taskrewardpar.helper.TaskAddSubsidiaryDialogHelper
import com.xh.module.taskrewardpar.modules.usertask.bean.CommonTaskUpdateReq
import com.xh.module.taskrewardpar.modules.usertask.bean.JudgeTaskNameRequest
import com.xh.module.taskrewardpar.modules.usertask.bean.TaskLabelInfo
import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskBean
import com.xh.module.taskrewardpar.modules.usertask.helper.CommonTaskHelper
import com.xh.module.taskrewardpar.modules.usertask.view.CommonTaskStarCellView
import com.xh.module.taskrewardpar.modules.usertask.viewmodel.UserTaskViewModel
import com.xh.module.taskrewardpar.utils.KeyBoardUtils
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.show
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.utils.SoftInputUtil

class EditUserTaskActivity : BaseActivity<UserTaskViewModel>() {

    @JvmField
    var userTaskBean: UserTaskBean? = null

    /**
     * Label picked in the dialog during this visit. In edit mode, null keeps the bean's own label.
     * In add mode, saving is refused while it is null.
     */
    private var taskLabel: TaskLabelInfo? = null
    override fun getLayoutResId(): Int {
        return R.layout.task_reward_par_act_edit_user_task_layout
    }

    override fun initView() {
        if (userTaskBean != null) {
            initEditView(userTaskBean!!)
        } else {
            initAddView()
        }
        initListener()

        // Opens the keyboard on the name field 100 ms later, posted through the field rather than
        // called immediately.
        findViewById<EditText>(R.id.et_input)?.postDelayed({
            KeyBoardUtils.open(findViewById<EditText>(R.id.et_input))
        }, 100)
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivLeftImage).shakeClickNoMsg {
            finish()
        }

        // isAdd is checked again at click time, so the !! in the edit branch relies on
        // userTaskBean staying non-null after initView.
        findViewById<TextView>(R.id.tvSave).shakeClickNoMsg {
            if (isAdd()) {
                confirmAdd()
            } else {
                confirmEdit(userTaskBean!!)
            }
            SoftInputUtil.hideKeyBoard(this)
        }

        findViewById<LinearLayoutCompat>(R.id.cl_category).shakeClickNoMsg {
            showSelectLabel()
        }

        findViewById<TextView>(R.id.tvDelete).shakeClickNoMsg {
            delete()
        }

        // Each observer ignores the emitted value and does the same three steps. RESULT_OK tells
        // the caller that the list changed.
        mViewModel.updateState.observe(this) {
            toast("常用任务修改成功", true)
            setResult(RESULT_OK)
            finish()
        }
        mViewModel.createState.observe(this) {
            toast("常用任务添加成功", true)
            setResult(RESULT_OK)
            finish()
        }

        mViewModel.deleteState.observe(this) {
            toast("常用任务删除成功", true)
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun isAdd(): Boolean {
        return userTaskBean == null
    }

    private fun initAddView() {
        findViewById<TextView>(R.id.titleText).text = "添加常用任务"
        // A new task starts at one star.
        findViewById<CommonTaskStarCellView>(R.id.taskAward).updateStar(1)
    }

    private fun initEditView(taskBean: UserTaskBean) {
        findViewById<TextView>(R.id.titleText).text = "编辑常用任务"
        // The delete button is shown only in edit mode.
        findViewById<TextView>(R.id.tvDelete)?.show(true)
        findViewById<TextView>(R.id.tv_choose_category).text = taskBean.taskLabelName
        findViewById<EditText>(R.id.et_input).setText(taskBean.taskName ?: "")
        findViewById<CommonTaskStarCellView>(R.id.taskAward).updateStar(taskBean.rewardStar)
    }

    private fun showSelectLabel() {
        // The picked label is stored and displayed only, and it is read later when saving.
        CommonTaskHelper.getLabelList(mViewModel) { list ->
            TaskAddSubsidiaryDialogHelper.showAddCustomCategoryDialog(supportFragmentManager, list) {

                taskLabel = it

                findViewById<TextView>(R.id.tv_choose_category).text = taskLabel?.labelName
            }
        }
    }

    private fun confirmEdit(userTaskBean: UserTaskBean) {
        // The text is trimmed first, so a name of only spaces counts as empty.
        val taskName = findViewById<EditText>(R.id.et_input).text.trim().toString()
        if (taskName.isEmpty()) {
            toast("请输入任务名称", true)
            KeyBoardUtils.open(findViewById(R.id.et_input))
            return
        }

        val starCount = findViewById<CommonTaskStarCellView>(R.id.taskAward).starCount
        // If no new label was picked, each label field falls back to the bean's own. For example,
        // a bean with label 3 and name "学习" keeps 3 and "学习" in the request.
        val request = CommonTaskUpdateReq(
            userTaskBean.taskId,
            taskLabel?.labelId ?: userTaskBean.taskLabelId,
            taskLabel?.labelName ?: userTaskBean.taskLabelName,
            taskName,
            starCount,
        )

        // The duplicate check receives the task's own id along with the name. editUserTask runs
        // only if the helper invokes this callback.
        CommonTaskHelper.checkTaskRepeat(
            mViewModel,
            JudgeTaskNameRequest(arrayListOf(request.taskName), request.taskId),
            supportFragmentManager
        ) {
            mViewModel.editUserTask(request)
        }
    }

    private fun confirmAdd() {
        val taskName = findViewById<EditText>(R.id.et_input).text.trim().toString()
        if (taskName.isEmpty()) {
            toast("请输入任务名称", true)
            KeyBoardUtils.open(findViewById(R.id.et_input))
            return
        }

        if (taskLabel == null) {
            toast("请选择分类", true)
            return
        }

        val starCount = findViewById<CommonTaskStarCellView>(R.id.taskAward).starCount

        // taskLabel was checked non-null just above, so let always yields a bean here and the !!
        // below holds.
        val taskBean = taskLabel?.let { label ->
            UserTaskBean(taskName, "", starCount, label.labelId, label.labelName)
        }

        // The same one-item list is passed to the duplicate check and then to createMyTask.
        val list = arrayListOf(taskBean!!)
        CommonTaskHelper.checkTaskRepeatWithTask(mViewModel, list, supportFragmentManager) {
            mViewModel.createMyTask(list)
        }
    }

    private fun delete() {
        // Does nothing in add mode.
        val taskBean = userTaskBean ?: return
        val deleteTips = getString(
            R.string.task_reward_par_delete_tips,
            taskBean.taskName ?: ""
        )
        // The dialog cannot be cancelled by outside taps. Only the confirm button dismisses it and
        // requests the delete, and the deleteState observer then closes the screen.
        supportFragmentManager.showAlert {
            disCancelable()
            title(deleteTips)
            cancel(getString(R.string.task_reward_par_think_again), R.color.task_reward_par_000000_80)
            confirm(getString(R.string.task_reward_par_delete), R.color.task_reward_par_color_FF736A) {
                it.dismissDialog()
                mViewModel.deleteTask(taskBean.taskId)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CommonTaskHelper.clearLabelList()
        KeyBoardUtils.close(findViewById(R.id.et_input))
    }
}
