/*
 * Screen for adding or editing a Chinese-character dictation task of type TASK_HAN_ZI_TING_XIE.
 * initView sets up AddQualityTaskView with that type and with mQualityTaskBean, and connects the
 * view's delete and save callbacks to the helper flows below. Each helper flow calls
 * setResult(RESULT_OK) and finish() only in its success callback. Range-selection results arrive
 * over EventBus on the main thread and are passed to the same view. initView reads
 * mQualityTaskBean, so the field must be injected before initView runs.
 */
package com.xh.module.taskrewardpar.modules.quality.ui

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseActivity
import com.xh.module.taskrewardpar.helper.TaskRewardComHelper
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean
import com.xh.module.taskrewardpar.modules.quality.QualityTaskTypeEnum
import com.xh.module.taskrewardpar.modules.quality.event.QualitySelectRangeResultEvent
import com.xh.module.taskrewardpar.modules.quality.helper.QualityTaskHelper
import com.xh.module.taskrewardpar.modules.quality.viewmodels.AddQualityTaskViewModels
import com.xh.module.taskrewardpar.modules.quality.widget.AddQualityTaskView
import com.xh.response.libcommon.extension.shakeClickNoMsg
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// 添加汉字听写
@Deprecated(message = "QualityTaskAddItemDialog 代替")
class AddHanZiTingXieTaskAct : BaseActivity<AddQualityTaskViewModels>() {

    // 编辑的任务数据
    @Autowired(name = "qualityTaskBean")
    @JvmField
    var mQualityTaskBean: DailyTaskBean? = null

    /**
     * The layout must provide ivLeftImage, titleText and atvTaskView. Each lookup below uses a
     * safe call, so a missing view is skipped without an error.
     */
    override fun getLayoutResId(): Int {
        return R.layout.task_reward_par_act_add_han_zi_ting_xie_task_layout
    }

    override fun initView() {
        findViewById<ImageView>(R.id.ivLeftImage)?.shakeClickNoMsg {
            onBackPressed()
        }
        findViewById<TextView>(R.id.titleText)?.let {
            // The edit title is shown only when isEditTask is exactly true. A null bean or a null
            // flag falls back to the add title.
            it.text = if (mQualityTaskBean?.isEditTask == true) "编辑汉字听写任务" else "添加汉字听写任务"
        }

        // build is called last, after the type, the data and both listeners have been set on the
        // view.
        findViewById<AddQualityTaskView>(R.id.atvTaskView)?.let {
            // 汉字听写
            it.setQualityTaskType(QualityTaskTypeEnum.TASK_HAN_ZI_TING_XIE)
                .setQualityTaskData(mQualityTaskBean)
                .setOnDeleteListener {
                    // Here `it` is the DailyTaskBean that the view passes to the listener. It
                    // shadows the outer `it`, which is the AddQualityTaskView.
                    delete(it)
                }
                .setOnSaveListener {
                    save(it)
                }
                .build(supportFragmentManager)
        }

    }

    // 删除
    private fun delete(dailyTaskBean: DailyTaskBean) {
        // 删除一个任务，先去选择是否进行批量编辑检查
        TaskRewardComHelper.onTaskDelete(supportFragmentManager, this, dailyTaskBean, dailyTaskBean.startDateTime) {
            // Runs only after onTaskDelete invokes its callback. Its argument is passed through
            // unchanged to the batch delete.
            QualityTaskHelper.onBatchDeleteTask(mViewModel, dailyTaskBean, it) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    // 保存
    private fun save(dailyTaskBean: DailyTaskBean) {
        // 查询是否需要进行维度编辑操作选择
        QualityTaskHelper.checkEditAndSaveTask(supportFragmentManager, mViewModel, dailyTaskBean, false, successBlock = {
            findViewById<AddQualityTaskView>(R.id.atvTaskView)?.saveCurrChoiceRangeToLocal()

            setResult(Activity.RESULT_OK)
            finish()
        }) {
            // This non-success callback leaves the activity open. It forwards its value to the
            // view together with true.
            findViewById<AddQualityTaskView>(R.id.atvTaskView)?.setProgressTaskStatus(true, it)
        }
    }

    // 选取范围后透传结果回来
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQualitySelectRangeResultEvent(qualitySelectRangeResultEvent: QualitySelectRangeResultEvent) {
        // The event type is shared with other task types, so events for any other type are ignored
        // here.
        if (qualitySelectRangeResultEvent.type == QualityTaskTypeEnum.TASK_HAN_ZI_TING_XIE) {
            findViewById<AddQualityTaskView>(R.id.atvTaskView)?.setQualitySelectRangeResult(qualitySelectRangeResultEvent.bookId, qualitySelectRangeResultEvent.range, qualitySelectRangeResultEvent.catalogs)
        }
    }

    /**
     * Turns on EventBus registration for this screen. Without it, onQualitySelectRangeResultEvent
     * would never be called.
     */
    override fun useEventBus(): Boolean {
        return true
    }

}
