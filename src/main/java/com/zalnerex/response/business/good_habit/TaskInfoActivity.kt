/*
 * Shows the details of one good-habit task. The companion's launch puts a task id into the intent,
 * and initView reads that id, subscribes to the view model's taskInfo result and then asks the
 * view model to load the task. When a result arrives, parseState sends a success to the code that
 * fills the icon, name, description, status and start-time views, and sends a failure to a short
 * toast with its error message. The observer is registered before the request, so the loaded state
 * always reaches it.
 */
package com.zalnerex.response.business.good_habit

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.ext.parseState
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.util.TimeUtil
import com.zalnerex.response.widget.RegularTitleBar
import java.util.Date

class TaskInfoActivity : BaseVmActivity<GoodHabitViewModel>() {

    override fun initView() {

        AppMethodBeat.i(2333)
        findViewById<RegularTitleBar>(R.id.rb_title).titleText.setTag(R.id.titleBar_title, "任务详情")
        // Null when the activity was started without the extra, and the load request below is then
        // skipped.
        val taskId = intent.getStringExtra(TASK_ID)
        mViewModel.taskInfo.observe(this, {
            parseState(it, {
                findViewById<EventIconView>(R.id.eiv_task_ic).setText(
                    it.content,
                    it.doneStatus == 1
                )
                findViewById<TextView>(R.id.tv_task_name).text = it.content
                findViewById<TextView>(R.id.tv_description).text = it.description

                // Only doneStatus 1 counts as done on this screen; any other value, including 0,
                // shows the red not-completed label.
                if (it.doneStatus == 1) {
                    with(findViewById<TextView>(R.id.tv_task_status)) {
                        setTextColor(resources.getColor(R.color.color_08CC4D))
                        text = "已完成"
                    }
                } else {
                    with(findViewById<TextView>(R.id.tv_task_status)) {
                        setTextColor(resources.getColor(R.color.color_FF736A))
                        text = "未完成"
                    }
                }

                // Both fields are added as milliseconds into one instant, so with startClockTime 0
                // the instant is the start date alone and only the date part is printed.
                val date = Date(it.startDateTime + it.startClockTime)

                // The clock time is only shown when one was set
                findViewById<TextView>(R.id.tv_task_time).text =
                    (TimeUtil.getYea2DayCHNFromDate(date)) + if (it.startClockTime > 0) TimeUtil.getHour2MinuFromDate(
                        date
                    ) else ""
            }, {
                showToastShort(it.errorMsg)
            })
        })
        // A missing or empty id means no load happens, so the views keep whatever the layout gives
        // them.
        if (!taskId.isNullOrEmpty()) {
            mViewModel.requestTaskInfo(taskId)
        }
        AppMethodBeat.o(2333)
    }

    override fun getLayoutResId(): Int {

        return R.layout.activity_habit_task_info
    }

    companion object {

        private val simpleTag: String = TaskInfoActivity::class.java.simpleName

        const val TASK_ID = "TASK_ID"

        val TAG: String
            get() {
                AppMethodBeat.i(2217)
                val simpleTag1 = simpleTag
                AppMethodBeat.o(2217)
                return simpleTag1
            }

        fun launch(context: Context, taskId: String) {

            AppMethodBeat.i(2220)
            context.startActivity(Intent(context, TaskInfoActivity::class.java).apply {
                // The literal key equals TASK_ID, which is the key initView reads back.
                putExtra("TASK_ID", taskId)
            })
            AppMethodBeat.o(2220)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {

        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }
}
