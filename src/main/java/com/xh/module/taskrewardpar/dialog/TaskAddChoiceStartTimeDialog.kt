/*
 * Shows a bottom dialog with two cyclic wheels, hours 0 to 23 and minutes in five-minute steps,
 * and returns the picked time as a TimeResult. initView builds both wheels, then moves them to
 * defResult or, if that is absent, to the next whole hour. Confirm turns the wheel indexes back
 * into an hour and a minute. Clear reports null. Both then close the dialog, while cancel closes
 * it without calling back.
 */
package com.xh.module.taskrewardpar.dialog

import android.view.Gravity
import android.view.View
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.view.selecttime.NumericWheelAdapter
import com.xh.module.taskrewardpar.view.selecttime.view.WheelView
import com.xh.response.libcommon.base.BaseDialog
import com.xh.response.libcommon.extension.shakeClickNoMsg
import org.joda.time.LocalTime

class TaskAddChoiceStartTimeDialog : BaseDialog() {
    var callBack: ((TaskAddChoiceDateDialog.TimeResult?) -> Unit)? = null
    var defResult: TaskAddChoiceDateDialog.TimeResult? = null

    //最小间隔 5分钟
    val minuteStepNum = 5

    private val oneWheelView by lazy { findViewById<WheelView?>(R.id.wheel_one_view) }
    private val twoWheelView by lazy { findViewById<WheelView?>(R.id.wheel_two_view) }


    override fun getLayoutId(): Int = R.layout.task_reward_par_dialog_task_add_choice_start_time


    override fun initConfiguration(configuration: Configuration) {
        super.initConfiguration(configuration)
        configuration.fullWidth().setGravity(Gravity.BOTTOM).animFromBottom()
    }

    /**
     * Returns one hour from now with the minutes set to zero. At 14:20 this gives 15:00, and at
     * 23:40 LocalTime wraps to 00:00.
     */
    private fun getDef(): TaskAddChoiceDateDialog.TimeResult {
        return LocalTime.now().plusHours(1).let {
            return@let TaskAddChoiceDateDialog.TimeResult(it.hourOfDay, 0)
        }
    }

    override fun initView(view: View) {
        initOne(view)
        initTwo(view)
        val def = defResult ?: getDef()
        oneWheelView?.setCurrentItem(def.hour)
        // The index is the minute divided by the step, so a default of 37 minutes lands on index 7
        // and confirms as 35.
        twoWheelView?.setCurrentItem(def.minute / minuteStepNum)
    }

    override fun initListener() {
        super.initListener()
        findViewById<View>(R.id.tv_dialog_cancel)?.shakeClickNoMsg {
            dismissDialog()
        }
        findViewById<View>(R.id.tv_dialog_confirm)?.shakeClickNoMsg { onConfirm() }
        // Clear reports null, unlike cancel, which reports nothing.
        findViewById<View>(R.id.tv_clear)?.shakeClickNoMsg {
            callBack?.invoke(null)
            dismissDialog()
        }
    }


    private fun initOne(view: View) {
        val hourAdapter = NumericWheelAdapter(view.context, 0, 23, "%s", 1)
        oneWheelView?.let {
            it.setDrawCenterLine(false)
            it.viewAdapter = hourAdapter
            it.visibleItems = 5
            it.isCyclic = true
        }
    }

    private fun initTwo(view: View) {
        val minuteAdapter = NumericWheelAdapter(view.context, 0, 59, minuteStepNum)
        twoWheelView?.let {
            it.setDrawCenterLine(false)
            it.viewAdapter = minuteAdapter
            it.visibleItems = 5
            it.isCyclic = true
        }
    }

    private fun onConfirm() {
        // If either wheel is missing, returns without calling back or closing.
        val one = oneWheelView ?: return
        val two = twoWheelView ?: return
        with(one) {
            // Uses the hour wheel's index directly as the hour.
            callBack?.invoke(
                TaskAddChoiceDateDialog.TimeResult(
                    currentItem, two.currentItem * minuteStepNum
                )
            )
            dismissDialog()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
