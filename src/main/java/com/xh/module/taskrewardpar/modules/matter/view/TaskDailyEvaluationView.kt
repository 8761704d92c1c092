/*
 * Inflates a layout into a frame that starts hidden, then fills one text view from a daily
 * evaluation bean and shows itself. The level word comes from the bean's star rating result and is
 * formatted together with the done task and star counts.
 */
package com.xh.module.taskrewardpar.modules.matter.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.modules.matter.bean.DailyEvaluationBean
import com.xh.response.libcommon.extension.gone
import com.xh.response.libcommon.extension.show

class TaskDailyEvaluationView(context: Context) : FrameLayout(context) {

    init {
        inflate(context, R.layout.task_reward_par_item_task_matters_daily_evaluation, this)
        // Starts gone so nothing is displayed until updateView supplies data.
        gone()
    }

    /***
     * 每日评价
     */
    fun updateView(bean: DailyEvaluationBean) {
        val tvDailyEvaluationOneText = findViewById<TextView>(R.id.tvDailyEvaluationOneText)
        updateEvaluationText(tvDailyEvaluationOneText, bean)
        show(true)
    }

    /***
     * 评价文本
     */
    private fun updateEvaluationText(
        tvDailyEvaluationOneText: TextView?,
        bean: DailyEvaluationBean
    ) {
        // Any exception while building or setting the text is caught and dropped, so the old text
        // stays while the view is still shown.
        runCatching {
            //评价类型：1-优秀 2-良好 其他-继续努力
            val dailyLevel = when (bean.getStarRateEvaluationResult()) {
                DailyEvaluationBean.EXCELLENT -> {
                    "优秀"
                }
                DailyEvaluationBean.GOOD -> {
                    "良好"
                }
                else -> "继续努力"
            }
            resources.getString(
                R.string.task_reward_par_daily_evaluation_one_text,
                dailyLevel,
                bean.doneTaskCount,
                bean.doneStarCount
            ).let {
                tvDailyEvaluationOneText?.text = it
            }
        }
    }
}
