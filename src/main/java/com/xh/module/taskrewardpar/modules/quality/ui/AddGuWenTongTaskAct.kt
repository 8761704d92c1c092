/*
 * Hosts an AddQualityTaskView set up for the TASK_GU_WEN_TONG type, and uses it both to add and to
 * edit a task depending on the bean's isEditTask flag. mQualityTaskBean is read in initView, so it
 * must already be set when initView runs. The view's delete and save callbacks go to
 * QualityTaskHelper through the activity's view model. Each of these paths sets RESULT_OK and
 * finishes only from its completion callback.
 */
package com.xh.module.taskrewardpar.modules.quality.ui

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseActivity
import com.xh.module.taskrewardpar.helper.TaskRewardComHelper
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean
import com.xh.module.taskrewardpar.modules.quality.QualityTaskTypeEnum
import com.xh.module.taskrewardpar.modules.quality.helper.QualityTaskHelper
import com.xh.module.taskrewardpar.modules.quality.viewmodels.AddQualityTaskViewModels
import com.xh.module.taskrewardpar.modules.quality.widget.AddQualityTaskView
import com.xh.response.libcommon.extension.shakeClickNoMsg

@Deprecated("QualityTaskAddItemDialog 代替")
class AddGuWenTongTaskAct : BaseActivity<AddQualityTaskViewModels>() {

    override fun getLayoutResId(): Int = R.layout.task_reward_par_act_add_gu_wen_tong_task_layout

    @JvmField
    var mQualityTaskBean: DailyTaskBean? = null

    override fun initView() {

        findViewById<ImageView>(R.id.ivLeftImage)?.shakeClickNoMsg {
            onBackPressed()
        }

        findViewById<TextView>(R.id.titleText)?.run {
            text = if (mQualityTaskBean?.isEditTask == true) "编辑古文通任务" else "添加古文通任务"
        }

        // build runs last, after the type, data and both listeners have been set on the view.
        findViewById<AddQualityTaskView>(R.id.atvTaskView)?.run {
            setQualityTaskType(QualityTaskTypeEnum.TASK_GU_WEN_TONG)
                .setQualityTaskData(mQualityTaskBean)
                .setOnDeleteListener { delete(it) }
                .setOnSaveListener { save(it) }
                .build(supportFragmentManager)
        }

    }


    private fun delete(dailyTaskBean: DailyTaskBean) {
        // The result is set and the screen closed only after the batch delete completes; checkedType
        // comes from the delete prompt.
        TaskRewardComHelper.onTaskDelete(supportFragmentManager, this, dailyTaskBean, dailyTaskBean.startDateTime) { checkedType ->
            QualityTaskHelper.onBatchDeleteTask(getMViewModel(), dailyTaskBean, checkedType) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun save(dailyTaskBean: DailyTaskBean) {
        // On success, the view's current range choice is saved locally before closing.
        // progressBlock passes each progress value to the view with the status true.
        QualityTaskHelper.checkEditAndSaveTask(supportFragmentManager, getMViewModel(), dailyTaskBean, successBlock = {
            findViewById<AddQualityTaskView>(R.id.atvTaskView)?.saveCurrChoiceRangeToLocal()
            setResult(Activity.RESULT_OK)
            finish()
        }, progressBlock = { findViewById<AddQualityTaskView>(R.id.atvTaskView)?.setProgressTaskStatus(true, it) })
    }

}
