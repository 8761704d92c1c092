/*
 * Shows a bottom sheet with two cyclic wheels for picking an hour and a minute in five-minute
 * steps, and reports the pick through callBack. initView fills both wheels, then presets them from
 * defResult or from 0:30. Confirm turns the wheel positions back into a TimeResult, clear sends
 * null, and cancel closes without calling back. defResult is read only in initView, so it must be
 * set before the view is created.
 */
package com.xh.module.taskrewardpar.dialog

import android.view.Gravity
import android.view.View
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.view.selecttime.NumericWheelAdapter
import com.xh.module.taskrewardpar.view.selecttime.view.WheelView
import com.xh.response.libcommon.base.BaseDialog
import com.xh.response.libcommon.extension.shakeClickNoMsg

class TaskAddChoiceTimeDialog : BaseDialog() {
    /**
     * Receives the chosen time, or null when the user clears or confirms 0:00.
     */
    var callBack: ((result: TaskAddChoiceDateDialog.TimeResult?) -> Unit)? = null

    //分钟间隔数
    val minuteStepNum = 5

    private val oneWheelView by lazy { findViewById<WheelView>(R.id.wheel_one_view) }
    private val twoWheelView by lazy { findViewById<WheelView>(R.id.wheel_two_view) }

    //默认值
    var defResult: TaskAddChoiceDateDialog.TimeResult?  = null


    /**
     * Builds a fresh 0:30 each time it is read, used only when defResult is null.
     */
    private val def get() = TaskAddChoiceDateDialog.TimeResult(0,30)

    override fun getLayoutId(): Int = R.layout.task_reward_par_dialog_task_add_choice_time
    override fun initConfiguration(configuration: Configuration) {
        super.initConfiguration(configuration)
        configuration.fullWidth().setGravity(Gravity.BOTTOM).animFromBottom()
    }


    override fun initView(view: View) {
        initOne(view)
        initTwo(view)

        val initial =  defResult ?: def
        oneWheelView?.currentItem = initial.hour
        // The minute wheel is positioned by index, so a default minute of 37 gives index 7, which
        // confirm reads back as 35.
        twoWheelView?.currentItem = initial.minute / minuteStepNum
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
            // Clearing reports null, so the caller cannot tell it apart from confirming 0:00.
            callBack?.invoke(null)
            dismissDialog()
        }
    }

    //小时
    private fun initOne(view: View) {
        val adapter = NumericWheelAdapter(view.context, 0, 23, "%s", 1)
        oneWheelView?.apply {
            setDrawCenterLine(false)
            viewAdapter = adapter
            visibleItems = 3
            isCyclic = true
        }
    }

    //分钟
    private fun initTwo(view: View) {
        val adapter = NumericWheelAdapter(view.context, 0, 59, minuteStepNum)
        twoWheelView?.apply {
            setDrawCenterLine(false)
            viewAdapter = adapter
            visibleItems = 3
            isCyclic = true
        }
    }


    private fun onConfirm() {
        val one = oneWheelView ?: return
        val two = twoWheelView ?: return

        val hour = one.currentItem
        // Turns the wheel index back into minutes, so index 7 becomes 35.
        val minute = two.currentItem * minuteStepNum
        var result: TaskAddChoiceDateDialog.TimeResult? = TaskAddChoiceDateDialog.TimeResult(hour, minute)

        // A pick of 0:00 is treated as no time and reported as null.
        if(hour <= 0 && minute <= 0)
            result = null

        callBack?.invoke(result)
        dismissDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
