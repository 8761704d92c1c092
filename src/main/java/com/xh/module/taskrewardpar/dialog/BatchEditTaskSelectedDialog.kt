/*
 * Bottom-sheet dialog that asks whether a batch edit or delete applies to this occurrence only or
 * to all follow-up tasks, then reports the choice to the caller. Callers use showActionDialog,
 * which sets the action type and listener before showing, so initView can read actionTypeEnum when
 * it sets the title.
 */
package com.xh.module.taskrewardpar.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.consts.BatchEditActionTypeEnum
import com.xh.module.taskrewardpar.consts.BatchEditCheckedTypeEnum
import com.xh.response.libcommon.base.BaseDialog
import com.xh.response.libcommon.extension.shakeClickNoMsg

class BatchEditTaskSelectedDialog : BaseDialog() {
    /**
     * This is lateinit with no default, so it must be set before initView runs; reading it unset
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var actionTypeEnum: BatchEditActionTypeEnum
    private var chooseActionListener: ((BatchEditCheckedTypeEnum) -> Unit)? = null
    
    /**
     * Each view is looked up on first access, after the layout is inflated; the fields are
     * nullable, so every use goes through a safe call.
     */
    private val tvDialogTitle: TextView? by lazy { findViewById(R.id.tvDialogTitle) }
    private val tvThisTimeOnly: TextView? by lazy { findViewById(R.id.tvThisTimeOnly) }
    private val tvAllFollowUpTasks: TextView? by lazy { findViewById(R.id.tvAllFollowUpTasks) }
    private val tvCancel: TextView? by lazy { findViewById(R.id.tvCancel) }
    
    override fun getLayoutId(): Int {
        return R.layout.task_reward_par_dialog_batch_edit_task_selected
    }
    
    override fun initView(view: View) {
        // This when is an expression with no else branch, so it covers every constant of
        // BatchEditActionTypeEnum.
        tvDialogTitle?.text = when(actionTypeEnum) {
            BatchEditActionTypeEnum.ACTION_EDIT ->
                getString(R.string.task_reward_par_batch_edit_task_dialog_title)
            
            BatchEditActionTypeEnum.ACTION_DELETE ->
                getString(R.string.task_reward_par_batch_delete_task_dialog_title)
        }
    }
    
    override fun initListener() {
        super.initListener()
        // Cancel only closes the dialog and never calls the listener.
        tvCancel?.shakeClickNoMsg {
            dismissDialog()
        }
        tvThisTimeOnly?.shakeClickNoMsg {
            // The dialog is dismissed before the listener runs, so the sheet is already closing
            // when the caller acts on the choice.
            dismissDialog()
            chooseActionListener?.invoke(BatchEditCheckedTypeEnum.CHECKED_THIS_TIME_ONLY)
        }
        tvAllFollowUpTasks?.shakeClickNoMsg {
            dismissDialog()
            chooseActionListener?.invoke(BatchEditCheckedTypeEnum.CHECKED_ALL_FOLLOW_UP_TASKS)
        }
    }
    
    override fun initConfiguration(configuration: Configuration) {
        super.initConfiguration(configuration)
        // Full width, pinned to the bottom and animated in from below, so it shows as a bottom
        // sheet.
        configuration.fullWidth().setGravity(Gravity.BOTTOM).animFromBottom()
    }
    
    companion object {
        @JvmStatic
        fun showActionDialog(
            fm: FragmentManager,
            actionTypeEnum: BatchEditActionTypeEnum,
            chooseActionListener: (BatchEditCheckedTypeEnum) -> Unit
        ) {
            val dialog = BatchEditTaskSelectedDialog()
            dialog.actionTypeEnum = actionTypeEnum
            dialog.chooseActionListener = chooseActionListener
            dialog.show(fm)
        }
    }
}
