/*
 * Shows three quality-task types. Each has a help icon, which fetches a tip through
 * QualityTaskTipHelper and shows it in a QualityTaskTipDialog, and an add button, which opens that
 * type's task page through RouterManager with the page date. Tip state is prepared in initView and
 * released in onDestroy. A QualityTaskCrateSuccessEvent on the event bus closes the screen.
 */
package com.xh.module.taskrewardpar.modules.quality.ui

import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseActivity
import com.xh.module.taskrewardpar.base.BaseViewModel
import com.xh.module.taskrewardpar.modules.RouterManager
import com.xh.module.taskrewardpar.modules.quality.QualityTaskTypeEnum
import com.xh.module.taskrewardpar.modules.quality.dialog.QualityTaskTipDialog
import com.xh.module.taskrewardpar.modules.quality.event.QualityTaskCrateSuccessEvent
import com.xh.module.taskrewardpar.modules.quality.helper.QualityTaskTipHelper
import com.xh.response.libcommon.extension.shakeClickNoMsg
import kotlinx.android.synthetic.main.task_reward_par_act_quality_task_add.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate

/**
 * @Description: 添加素养任务
 */
@Deprecated("目前使用 QualityTaskAddDialog 代替")
class QualityTaskAddAct : BaseActivity<BaseViewModel>() {

    override fun getLayoutResId() = R.layout.task_reward_par_act_quality_task_add

    /**
     * Registers this activity with the event bus, so onEvent below receives
     * QualityTaskCrateSuccessEvent.
     */
    override fun useEventBus() = true

    //页面传入的日期，为空时使用当天
    @JvmField
    var date: LocalDate? = null

    override fun initView() {
        initHeader()
        initListener()
        // Prepares tip lookup on mViewModel before any help icon can be tapped, because showTip
        // relies on the same helper state.
        QualityTaskTipHelper.initTip(mViewModel)
    }

    private fun initHeader() {
        titleText?.run { text = "添加素养任务" }
        ivLeftImage?.run {
            shakeClickNoMsg {
                finish()
            }
        }
    }

    private fun initListener() {


        //古诗通
        iv_gst_help?.run {
            shakeClickNoMsg {
                showTip(QualityTaskTypeEnum.TASK_GU_SHI_TONG)
            }
        }
        tv_gst_add?.run {
            shakeClickNoMsg {
                // withDate resolves the date on each tap, so a null date becomes the day of the
                // tap rather than the day the screen opened.
                withDate {
                    RouterManager.openTaskGuShiTong(it)
                }
            }
        }

        //汉字听写
        iv_hztx_help?.run {
            shakeClickNoMsg {
                showTip(QualityTaskTypeEnum.TASK_HAN_ZI_TING_XIE)
            }
        }
        tv_hztx_add?.run {
            shakeClickNoMsg {
                withDate {
                    RouterManager.openTaskHanZiTingXie(it)
                }
            }
        }

        //古文通
        iv_gwt_help?.run {
            shakeClickNoMsg {
                showTip(QualityTaskTypeEnum.TASK_GU_WEN_TONG)
            }
        }
        tv_gwt_add?.run {
            shakeClickNoMsg {
                withDate {
                    RouterManager.openTaskGuWenTong(it)
                }
            }
        }

    }

    private fun showTip(type: QualityTaskTypeEnum) {
        QualityTaskTipHelper.getTip(mViewModel, type) {
            QualityTaskTipDialog().apply { tip = it }.show(supportFragmentManager)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the helper's tip state, pairing with initTip in initView.
        QualityTaskTipHelper.clear()
    }

    private fun withDate(block: (LocalDate) -> Unit) {
        // Example: if date is null, a tap passes LocalDate.now(); if date was injected, that value
        // goes unchanged to every add route.
        block(date ?: LocalDate.now())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: QualityTaskCrateSuccessEvent) {
        finish()
    }

}
