/*
 * Shows a bottom sheet listing three quality task types, where tapping a row opens an add-item
 * dialog for that type and tapping its help icon shows a tip fetched through QualityTaskTipHelper
 * with the view model. While either child dialog is open this dialog is hidden, and the child's
 * callbacks restore or dismiss it. It subscribes to EventBus from initView until onDismiss and
 * closes itself when a task-created event arrives. Tip helper state is cleared on dismiss.
 */
package com.xh.module.taskrewardpar.modules.quality.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager

import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseDialogWithViewModel
import com.xh.module.taskrewardpar.base.BaseViewModel
import com.xh.module.taskrewardpar.modules.quality.QualityTaskTypeEnum
import com.xh.module.taskrewardpar.modules.quality.event.QualityTaskCrateSuccessEvent
import com.xh.module.taskrewardpar.modules.quality.helper.QualityTaskTipHelper
import com.xh.response.libcommon.base.BaseDialog
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.utils.EventBusUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate

/**
 * 添加品质简任务弹窗
 */
class QualityTaskAddDialog(private val manager: FragmentManager, private val date: LocalDate?) :
    BaseDialogWithViewModel<BaseViewModel>() {
    companion object {
        @JvmStatic
        fun showQualityTaskAddDialog(fm: FragmentManager, date: LocalDate?) {
            // The same FragmentManager is stored so the child dialogs opened later attach to it.
            QualityTaskAddDialog(fm, date).show(fm)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QualityTaskTipHelper.initTip(mViewModel)
    }

    override fun getLayoutId(): Int {
        return R.layout.task_reward_par_dialog_quality_task_add
    }

    override fun initView(view: View) {
        //注册事件
        EventBusUtil.register(this)
        QualityTaskTipHelper.initTip(mViewModel)
    }

    override fun initListener() {
        super.initListener()
        findViewById<LinearLayout>(R.id.llHztxItem)?.shakeClickNoMsg {
            // Each row resolves the date through withDate, so a dialog opened without a date still
            // gets a concrete day.
            withDate { date ->
                showTaskAddItem(date, QualityTaskTypeEnum.TASK_HAN_ZI_TING_XIE)
            }
        }
        findViewById<ImageView>(R.id.ivHztxHelp)?.shakeClickNoMsg {
            showTip(QualityTaskTypeEnum.TASK_HAN_ZI_TING_XIE)
        }
        findViewById<LinearLayout>(R.id.llGwtItem)?.shakeClickNoMsg {
            withDate { date ->
                showTaskAddItem(date, QualityTaskTypeEnum.TASK_GU_WEN_TONG)
            }
        }
        findViewById<ImageView>(R.id.ivGwtHelp)?.shakeClickNoMsg {
            showTip(QualityTaskTypeEnum.TASK_GU_WEN_TONG)
        }
        findViewById<LinearLayout>(R.id.llGstItem)?.shakeClickNoMsg {
            withDate { date ->
                showTaskAddItem(date, QualityTaskTypeEnum.TASK_GU_SHI_TONG)
            }
        }
        findViewById<ImageView>(R.id.ivGstHelp)?.shakeClickNoMsg {
            showTip(QualityTaskTypeEnum.TASK_GU_SHI_TONG)
        }
    }

    /**
     * 展示品质简任务增加弹窗
     */
    private fun showTaskAddItem(date: LocalDate, type: QualityTaskTypeEnum) {
        // Hides this dialog first so only the add-item dialog is visible. The first callback
        // brings this dialog back, and the second dismisses it along with the flow.
        hideCurrentDialog()
        QualityTaskAddItemDialog.showQualityTaskAddItemDialog(
            manager, date, type,
            {
                showCurrentDialog()
            },
            {
                dismiss()
            }
        )
    }

    /**
     * 查看任务描述
     */
    private fun showTip(type: QualityTaskTypeEnum) {
        // The lambda runs with the fetched tip. This dialog is hidden while the tip dialog is up
        // and shown again from its dismissAction.
        QualityTaskTipHelper.getTip(
            mViewModel,
            type
        ) {
            hideCurrentDialog()
            QualityTaskTipDialog().apply {
                this.tip = it
                this.dismissAction = {
                    showCurrentDialog()
                }
            }.show(manager)
        }
    }

    /**
     * 检查日期，并取值
     */
    private fun withDate(block: (date: LocalDate) -> Unit) {
        // A null date falls back to the current local day, so opening with null adds the task for
        // today.
        block(date ?: LocalDate.now())
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        //取消注册事件
        EventBusUtil.unregister(this)
        QualityTaskTipHelper.clear()
    }

    /**
     * 任务创建成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: QualityTaskCrateSuccessEvent) {
        // Runs on the main thread because of ThreadMode.MAIN, so dismiss is called on the UI
        // thread.
        dismiss()
    }

    override fun initConfiguration(configuration: BaseDialog.Configuration) {
        super.initConfiguration(configuration)
        // Spans the full screen width, sits at the bottom edge and animates in from below.
        configuration.fullWidth()
            .setGravity(Gravity.BOTTOM)
            .animFromBottom()
    }
}
