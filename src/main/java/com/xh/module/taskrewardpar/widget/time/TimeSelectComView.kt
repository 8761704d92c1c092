/*
 * A time picker built from two cyclic wheels that show five rows each: hours 0–23 and minutes
 * 0–59, each moving in its own step. The layout is inflated on construction, but the wheels get
 * adapters and listeners only when init runs. After that, any wheel movement pushes the current
 * hour and minute to onTimeChange. Hour and minute values are the wheel index multiplied by the
 * step.
 */
package com.xh.module.taskrewardpar.widget.time

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.view.selecttime.NumericWheelAdapter
import com.xh.module.taskrewardpar.view.selecttime.view.WheelView

/**
 * 时间选择View
 *
 */
class TimeSelectComView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {

    /** 小时步长  */
    private var hourStepNum = 1

    /** 分钟步长  */
    private var minuteStepNum = 5


    /**
     * Receives the hour and minute after every wheel change; nothing is reported while it is null.
     */
    var onTimeChange: ((hour: Int, minute: Int) -> Unit)? = null

    /**
     * 小时 View
     */
    private val oneWheelView by lazy {
        return@lazy findViewById<WheelView>(R.id.wheel_one_view)
    }

    /**
     * 分钟 view
     */
    private val twoWheelView by lazy {
        return@lazy findViewById<WheelView>(R.id.wheel_two_view)
    }

    init {
        inflate(context, R.layout.task_reward_par_view_time_select_com, this)

    }

    /**
     * Call this once the view exists and before reading or setting the time, since curHour and
     * curMinute scale by the steps stored here.
     */
    fun init(hourStep: Int = hourStepNum, minuteStep: Int = minuteStepNum) {
        hourStepNum = hourStep
        minuteStepNum = minuteStep
        initHour()
        initMinute()
    }


    /**
     * 初始化小时配置
     */
    private fun initHour() {
        val hourAdapter = NumericWheelAdapter(context, 0, 23, "%s", hourStepNum)
        oneWheelView.apply {
            setDrawCenterLine(false)
            viewAdapter = hourAdapter
            visibleItems = 5
            addChangingListener { _, _, _ ->
                notifyChanging()
            }
            isCyclic = true
        }
    }

    /**
     * 初始化分钟配置
     */
    private fun initMinute() {
        val minuteAdapter = NumericWheelAdapter(context, 0, 59, minuteStepNum)
        twoWheelView.apply {
            setDrawCenterLine(false)
            viewAdapter = minuteAdapter
            visibleItems = 5
            addChangingListener { _, _, _ ->
                notifyChanging()
            }
            isCyclic = true
        }
    }

    fun notifyChanging() {
        onTimeChange?.invoke(curHour, curMinute)
    }

    var curHour: Int
        get() = oneWheelView.currentItem * hourStepNum
        set(hour) {
            oneWheelView.currentItem = hour / hourStepNum
        }

    var curMinute: Int
        get() = twoWheelView.currentItem * minuteStepNum
        set(minute) {
            // Integer division drops any remainder: with a minute step of 5, setting 17 selects
            // index 3, which reads back as 15.
            twoWheelView.currentItem = minute / minuteStepNum
        }

}
