/*
 * Shows a screen for adding or editing a 古诗通 quality task. The injected bean picks the title and
 * fills the task view, whose delete and save callbacks run through the helper objects and close
 * the screen with RESULT_OK when they succeed. Range choices come back as EventBus events and are
 * handed to the same view.
 */
package com.xh.module.taskrewardpar.modules.quality.ui

import android.app.Activity

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseActivity
import com.xh.module.taskrewardpar.helper.TaskRewardComHelper
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean
import com.xh.module.taskrewardpar.modules.quality.QualityTaskTypeEnum
import com.xh.module.taskrewardpar.modules.quality.event.QualitySelectRangeResultEvent
import com.xh.module.taskrewardpar.modules.quality.helper.QualityTaskHelper
import com.xh.module.taskrewardpar.modules.quality.viewmodels.AddQualityTaskViewModels
import com.xh.response.libcommon.extension.shakeClickNoMsg
import kotlinx.android.synthetic.main.task_reward_par_act_add_gu_shi_tong_task_layout.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 * @desc 增加古诗通任务页面
 *
 */
@Deprecated(message = "QualityTaskAddItemDialog 代替")
class AddGuShiTongTaskAct : BaseActivity<AddQualityTaskViewModels>() {

    override fun getLayoutResId(): Int {
        return R.layout.task_reward_par_act_add_gu_shi_tong_task_layout
    }

    /**
     * The generated injector fills this from the intent extra of the same name; without that extra
     * it stays null.
     */
    @Autowired(name = "qualityTaskBean")
    @JvmField
    var mQualityTaskBean: DailyTaskBean? = null

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initView() {
        ivLeftImage?.shakeClickNoMsg {
            onBackPressed()
        }

        // With a null bean the check compares null to true and fails, so the add title shows; only
        // a bean whose isEditTask returns true shows the edit title.
        titleText?.text = if (mQualityTaskBean?.isEditTask() == true) {
            "编辑古诗通任务"
        } else {
            "添加古诗通任务"
        }

        // Because these are safe calls, a null view skips the whole chain, including build, which
        // runs last after type, data and both listeners are set.
        atvTaskView?.setQualityTaskType(QualityTaskTypeEnum.TASK_GU_SHI_TONG)
            ?.setQualityTaskData(mQualityTaskBean)
            ?.setOnDeleteListener {
                delete(it)
            }?.setOnSaveListener {
                save(it)
            }?.build(supportFragmentManager)
    }

    private fun delete(bean: DailyTaskBean) {
        // 删除任务
        TaskRewardComHelper.onTaskDelete(supportFragmentManager, this, bean, bean.startDateTime) {
            QualityTaskHelper.onBatchDeleteTask(mViewModel,bean, it){
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun save(bean: DailyTaskBean) {
        // On success the current range is saved locally before RESULT_OK and finish; progressBlock
        // only switches the view into progress state with the given tip text.
        QualityTaskHelper.checkEditAndSaveTask(
            supportFragmentManager,
            mViewModel, bean, false, successBlock = {
                atvTaskView?.saveCurrChoiceRangeToLocal()
                setResult(Activity.RESULT_OK)
                finish()
            }, progressBlock = {
                atvTaskView?.setProgressTaskStatus(isProgress = true, tipsText = it)
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQualitySelectRangeResultEvent(event: QualitySelectRangeResultEvent) {
        // The event carries a task type, so events for other task types leave this view unchanged.
        if (event.type == QualityTaskTypeEnum.TASK_GU_SHI_TONG) {
            atvTaskView?.setQualitySelectRangeResult(event.bookId, event.range, event.catalogs)
        }
    }

}
