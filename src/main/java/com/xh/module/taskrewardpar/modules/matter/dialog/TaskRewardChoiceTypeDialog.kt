/*
 * A full-width dialog anchored to the bottom offers task, message and quality rows. Each row
 * reports its TYPE_ constant through onClickCall, then dismisses the dialog. The message row's
 * visibility comes from showMessage, which is read only in initView, so it must be set before the
 * view is built. When the manager refuses quality creation, the quality row is dimmed and its tap
 * goes to the manager's onDisCreateQualityCall instead, leaving the dialog open.
 */
package com.xh.module.taskrewardpar.modules.matter.dialog

import android.view.Gravity
import android.view.View
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.TaskRewardTchManager
import com.xh.response.libcommon.base.BaseDialog
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.show

class TaskRewardChoiceTypeDialog : BaseDialog()
{
    companion object
    {
        // The row chosen is passed to onClickCall as one of these values.
        const val TYPE_TASK = 1
        const val TYPE_MESSAGE = 2
        const val TYPE_QUALITY = 3
    }

    override fun getLayoutId(): Int = R.layout.task_reward_par_dialog_choice_type
    var showMessage = false
    override fun initConfiguration(configuration: Configuration)
    {
        super.initConfiguration(configuration)
        configuration.fullWidth().setGravity(Gravity.BOTTOM).animFromBottom()
    }

    override fun initView(view: View)
    {
        initQuality()
        findViewById<View>(R.id.ll_message)?.show(showMessage)
        findViewById<View>(R.id.ll_task)?.shakeClickNoMsg {
            onClickCall(TYPE_TASK)
            dismissDialog()
        }
        findViewById<View>(R.id.ll_message)?.shakeClickNoMsg {
            onClickCall(TYPE_MESSAGE)
            dismissDialog()
        }

    }

    //初始化质量选项
    private fun initQuality() {
        // This is read once per view build, so a later change in the manager does not update the
        // row's alpha or its click handling.
        val canCreateQuality=TaskRewardTchManager.get().canCreateQuality()
        findViewById<View>(R.id.ll_quality)?.apply {
            alpha=if (canCreateQuality) 1f else 0.2f
            shakeClickNoMsg {
                if(canCreateQuality){
                    onClickCall(TYPE_QUALITY)
                    dismissDialog()
                }else{
                    // If the dialog is no longer attached to an activity, the tap does nothing.
                    val activity=this@TaskRewardChoiceTypeDialog.activity?:return@shakeClickNoMsg
                    TaskRewardTchManager.get().onDisCreateQualityCall?.let {
                        it(activity,childFragmentManager)
                    }
                }

            }

        }
    }

    //点击回调
    var onClickCall :(Int)->Unit ={
    }
        set(value) {
            field = value
        }

}
