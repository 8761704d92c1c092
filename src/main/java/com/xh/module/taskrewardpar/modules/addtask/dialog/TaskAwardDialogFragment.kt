/*
 * Shows a bottom sheet with a finished task's name and reward stars, so the parent can confirm it
 * or turn it down. newInstance sets the task, the view model and the callback as plain properties
 * before the dialog is shown. Confirming builds a ConfirmRequest from the task and the typed
 * message and sends it through the view model. Turning down first opens a separate AlertDialog
 * that asks again.
 */
package com.xh.module.taskrewardpar.modules.addtask.dialog

import android.app.AlertDialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.modules.addtask.bean.ConfirmRequest
import com.xh.module.taskrewardpar.modules.addtask.repository.AddTaskRepository
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean
import com.xh.response.libcommon.base.BaseDialog
import com.xh.response.libcommon.base.LibBaseViewModel
import com.xh.response.libcommon.base.core.request
import com.xh.response.libcommon.extension.shakeClickNoMsg

/**
 * 确认孩子完成的任务：确认后发放任务的奖励星星，或打回让孩子重做
 */
class TaskAwardDialogFragment : BaseDialog() {

    /**
     * With no task, initView shows an empty name and "0星", and confirm returns without sending.
     */
    var data: DailyTaskBean? = null
    var viewModel: LibBaseViewModel? = null
    /**
     * Kept for the caller; the code shown here never invokes it.
     */
    var callBack: ((ConfirmRequest) -> Unit)? = null

    companion object {
        fun newInstance(
            data: DailyTaskBean,
            viewModel: LibBaseViewModel,
            callBack: ((ConfirmRequest) -> Unit)? = null
        ): TaskAwardDialogFragment {
            val instance = TaskAwardDialogFragment()
            instance.data = data
            instance.viewModel = viewModel
            instance.callBack = callBack
            return instance
        }
    }

    override fun getLayoutId() = R.layout.task_reward_par_dialog_task_award

    override fun initConfiguration(configuration: Configuration) {
        super.initConfiguration(configuration)
        configuration.fullWidth().setGravity(Gravity.BOTTOM).animFromBottom()
    }

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.tv_task_name)?.text = data?.name ?: ""
        // The star count is shown with its unit, e.g. rewardStar 5 becomes "5星", and a missing
        // value shows "0星".
        view.findViewById<TextView>(R.id.tv_star)?.text = "${data?.rewardStar ?: 0}星"
    }

    override fun initListener() {
        super.initListener()
        // Listeners are bound on mRootView, so without a root view none of the three buttons
        // respond.
        val root = mRootView ?: return
        root.findViewById<View>(R.id.iv_close)?.shakeClickNoMsg { dismissDialog() }
        root.findViewById<View>(R.id.tv_confirm)?.shakeClickNoMsg { confirm() }
        root.findViewById<View>(R.id.tv_repulse)?.shakeClickNoMsg { showRepulseDialog() }
    }

    /**
     * Confirms the task with its reward stars and the parent's words, if any.
     */
    fun confirm() {
        val task = data ?: return
        // Whitespace is trimmed, and an empty result goes into the request as null rather than "".
        val message = mRootView?.findViewById<EditText>(R.id.et_message)?.text?.toString()?.trim()
        // The request carries the task's rewardStar, startDateTime and id. It is handed to
        // viewModel.request with a RequestBuilderLambda built on this dialog; without a view model
        // nothing is requested.
        val confirm = AddTaskRepository().confirm(
            ConfirmRequest(task.rewardStar, task.startDateTime, task.id, message?.takeIf { it.isNotEmpty() })
        )
        viewModel?.request(confirm, RequestBuilderLambda(this))
    }

    /**
     * Asks before turning the task down.
     */
    private fun showRepulseDialog() {
        // The layout is inflated with no parent because the AlertDialog becomes its container
        // through setView.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.task_reward_par_dialog_task_repulse, null)
        val dialog = AlertDialog.Builder(requireContext()).setView(view).create()
        // Each button gets its own listener object; the confirm listener holds both the
        // AlertDialog and this fragment.
        view.findViewById<View>(R.id.tv_dialog_cancel).setOnClickListener(DismissDialogLambda(dialog))
        view.findViewById<View>(R.id.tv_dialog_confirm).setOnClickListener(RepulseClickLambda(dialog, this))
        dialog.show()
    }
}
