/*
 * Shows a bottom-anchored dialog where the user picks a start and an end time of day on two
 * TimeSelectComView pickers, switched by tapping the start or end label. initView wires each
 * picker's change callback to its label, then seeds both pickers from defResult or getDef before
 * opening the start tab. isSetEndTime tracks whether the user has chosen an end time. When the end
 * tab is opened while it is false, the end is filled in as start plus 15 minutes. Confirm hands a
 * validated Result to timeCallBack, while clear hands it null.
 */
package com.xh.module.taskrewardpar.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.widget.time.TimeSelectComView
import com.xh.response.libcommon.base.BaseDialog
import com.xh.response.libcommon.extension.formatMillisecondToHourAndMinutePair
import com.xh.response.libcommon.extension.shakeClickNoMsg
import com.xh.response.libcommon.extension.show
import com.xh.response.libcommon.extension.toast
import org.joda.time.LocalTime

class TaskChoiceTimeStarAndEndDialog : BaseDialog() {
    //设置单时间点的时候使用的判断
    var singleChoiceDate = false
    /**
     * Read only in initTimeView, so it must be assigned before the view is initialised to affect
     * the pickers.
     */
    var defResult: Result? = null
    var timeCallBack: ((Result?) -> Unit)? = null
    data class ChoiceTime(
        val hour: Int,
        val minute: Int,
    ) {
        /**
         * Milliseconds since midnight, used only for ordering in onConfirm; 1:30 gives 90 minutes,
         * which is 5,400,000 ms.
         */
        fun toTime(): Long {
            return ((hour * 60) + minute) * 60 * 1000L
        }

        fun toLocal(): LocalTime {
            return LocalTime(hour, minute)
        }

        /**
         * Yields an empty string when both parts are zero; 0 hours 15 minutes gives "15分钟".
         */
        fun toShow(): String {
            var text = ""
            if (hour > 0) {
                text = "${hour}小时"
            }
            if (minute > 0) {
                text = "$text${minute}分钟"
            }
            return text
        }
    }

    var isSetEndTime = false

    data class Result(
        val start: ChoiceTime,
        var end: ChoiceTime?,
    ) {
        companion object {
            /**
             * Takes millisecond values and returns null unless both ends are present.
             */
            fun toResult(start: Long?, end: Long?): Result? {
                start ?: return null
                end ?: return null
                return Result(toResultTime(start), toResultTime(end))
            }

            fun toResultTime(time: Long): ChoiceTime {
                val pair = time.formatMillisecondToHourAndMinutePair()
                return ChoiceTime(pair.first, pair.second)
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.task_reward_par_dialog_task_choice_time_start_and_end
    }

    override fun initConfiguration(configuration: Configuration) {
        super.initConfiguration(configuration)
        configuration.fullWidth()
            .setGravity(Gravity.BOTTOM)
            .animFromBottom()
    }

    private val startTimeTv: TextView? by lazy {
        findViewById(R.id.tv_time_start)
    }
    private val startTimeView: TimeSelectComView? by lazy {
        findViewById(R.id.tscv_start)
    }
    private val endTimeTv: TextView? by lazy {
        findViewById(R.id.tv_time_end)
    }
    private val endTimeView: TimeSelectComView? by lazy {
        findViewById(R.id.tscv_end)
    }
    override fun initView(view: View) {
        initTimeView()
        changeTab(0)
    }

    private fun initTimeView() {
        //开始时间
        startTimeView?.apply {
            onTimeChange = { hour, minute ->
                setTimeToView(startTimeTv, hour, minute)
            }
            init()
        }
        //结束时间
        endTimeView?.apply {
            onTimeChange = { hour, minute ->
                isSetEndTime = true
                setTimeToView(endTimeTv, hour, minute)
            }
            init()
        }
        //赋值默认数据
        val curResult = defResult ?: getDef()
        //默认值
        startTimeView?.apply {
            curHour = curResult.start.hour
            curMinute = curResult.start.minute
        }?.notifyChanging()
        //结束时间
        curResult.end?.apply {
            updateEndTime(hour, minute)
        }
        //默认结束时间不算用户设置
        if (defResult == null) {
            isSetEndTime = false
        }
    }

    private fun updateEndTime(hour: Int, minute: Int){
        endTimeView?.apply {
            curHour = hour
            curMinute = minute
        }?.notifyChanging()
    }

    /**
     * curIndex starts at -1, so the first changeTab(0) from initView always reaches
     * updateTabIndex.
     */
    private fun changeTab(index: Int) {
        if (curIndex != index) {
            curIndex = index
            if (index == 1 && !isSetEndTime) {
                getChoiceTime(startTimeView)?.apply {
                    // LocalTime wraps past midnight, so a 23:50 start gives a 00:05 end, which
                    // onConfirm then rejects as not later than the start.
                    val newLocalTime = toLocal().plusMinutes(15)
                    updateEndTime(newLocalTime.hourOfDay, newLocalTime.minuteOfHour)
                }
            }
            updateTabIndex()
        }
    }
    /**
     * Holds 0 for the start tab and 1 for the end tab; -1 means no tab has been shown yet.
     */
    var curIndex = -1
    private fun updateTabIndex() {
        startTimeTv?.isSelected = curIndex == 0
        endTimeTv?.isSelected = curIndex == 1
        startTimeView?.show(curIndex == 0)
        endTimeView?.show(curIndex == 1)
    }
    private fun getDef(): Result {
        //单时间点
        return if (singleChoiceDate) {
            // The single-point default is the next whole hour with no end, so the end picker is
            // left unseeded.
            val curTime = ChoiceTime(LocalTime.now().plusHours(1).hourOfDay, 0)
            Result(curTime, null)
        } else {
            val curStartTime = ChoiceTime(0, 0)
            val curEndTime = ChoiceTime(0, 15)
            Result(curStartTime, curEndTime)
        }
    }
    private fun setTimeToView(textView: TextView?, hour: Int, minute: Int) {
        textView ?: return
        // Pads both parts to two digits: hour 9 and minute 5 show as "09:05".
        val hourStr = String.format("%02d", hour)
        val minuteStr = String.format("%02d", minute)
        textView.text = "$hourStr:$minuteStr"
    }

    override fun initListener() {
        super.initListener()
        findViewById<View>(R.id.tv_dialog_cancel)?.shakeClickNoMsg {
            dismissDialog()
        }
        findViewById<View>(R.id.tv_dialog_confirm)?.shakeClickNoMsg {
            onConfirm()
        }
        findViewById<View>(R.id.tv_clear)?.shakeClickNoMsg {
            timeCallBack?.invoke(null)
            dismissDialog()
        }
        startTimeTv?.shakeClickNoMsg {
            changeTab(0)
        }
        endTimeTv?.shakeClickNoMsg {
            changeTab(1)
        }
    }

    private fun onConfirm() {
        // Blocks confirm until the user changes the end picker or defResult supplied the end.
        if (!isSetEndTime) {
            "请设置结束时间".toast()
            return
        }
        //获取时间
        val start = getChoiceTime(startTimeView) ?: return
        val end = getChoiceTime(endTimeView) ?: return
        //结束时间必须晚于开始时间
        if (end.toTime() <= start.toTime()) {
            "结束时间不能小于开始时间".toast()
            return
        }
        timeCallBack?.invoke(Result(start, end))
        dismissDialog()
    }

    /**
     * Returns null when the picker is missing from the layout, which makes onConfirm return
     * without a message.
     */
    private fun getChoiceTime(view: TimeSelectComView?): ChoiceTime? {
        view ?: return null
        return ChoiceTime(view.curHour, view.curMinute)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
