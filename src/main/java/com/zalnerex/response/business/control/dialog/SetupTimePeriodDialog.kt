/*
 * Shows a bottom sheet where the user picks a startup time and a shutdown time of day on an hour
 * wheel and a five-minute minute wheel. The two radio buttons choose whether the wheels edit
 * mStartTime or mEndTime. Checking one radio button unchecks the other and moves the wheels to
 * that time. Every wheel change writes into the chosen ClockInfo, refreshes its label and reruns
 * the span check, which recolors the header hint and enables or disables confirm. Fill mStartTime
 * and mEndTime before the view is built, because initView reads them for the labels and the
 * starting wheel positions.
 */
package com.zalnerex.response.business.control.dialog

import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import com.xh.circle_clock.CircleClockView
import com.xh.response.libcommon.base.BaseDialog
import com.zalnerex.response.R
import com.zalnerex.response.util.onClick
import com.zalnerex.response.util.selecttime.NumericWheelAdapter
import com.zalnerex.response.util.selecttime.view.WheelView

class SetupTimePeriodDialog : BaseDialog() {
    lateinit var wheelMinute: WheelView
    lateinit var wheelHour: WheelView
    private var hourWheelAdapter: NumericWheelAdapter? = null
    private var minuteWheelAdapter: NumericWheelAdapter? = null
    lateinit var tvStartUpTime: RadioButton
    lateinit var tvShutDownTime: RadioButton
    lateinit var tvCancel: TextView
    lateinit var tvConfirm: TextView
    lateinit var tvTitleHint: TextView
    /**
     * The wheel listeners edit these instances in place, and confirm passes the same objects to
     * timeRange.
     */
    val mStartTime = CircleClockView.ClockInfo()
    val mEndTime = CircleClockView.ClockInfo()
    val limitTime = LimitTime()
    /**
     * Called only from confirm, and only when checkShowHint reports a valid span.
     */
    var timeRange: ((CircleClockView.ClockInfo, CircleClockView.ClockInfo) -> Unit)? = null

    override fun initConfiguration(
        configuration: BaseDialog.Configuration
    ) {
        super.initConfiguration(configuration)
        configuration.fullWidth().setGravity(Gravity.BOTTOM).animFromBottom()
    }


    override fun getLayoutId(): Int {
        return R.layout.pop_setting_enable_time
    }

    override fun initView(
        view: View
    ) {
        wheelMinute = findViewById<WheelView>(R.id.wheel_minute_view)!!
        wheelHour = findViewById<WheelView>(R.id.wheel_hour_view)!!
        tvConfirm = findViewById<TextView>(R.id.tv_remake_time_confirm)!!
        tvCancel = findViewById<TextView>(R.id.tv_remake_time_cancel)!!
        tvStartUpTime = findViewById<RadioButton>(R.id.tv_startup_time)!!
        tvShutDownTime = findViewById<RadioButton>(R.id.tv_shutdown_time)!!
        tvTitleHint = findViewById<TextView>(R.id.tv_header_hint)!!
        // Labels pad hour and minute to two digits, so 9 and 5 show as 09:05.
        tvStartUpTime.text = String.format("%02d:%02d", mStartTime.hours, mStartTime.minutes)
        tvShutDownTime.text = String.format("%02d:%02d", mEndTime.hours, mEndTime.minutes)


        hourWheelAdapter = NumericWheelAdapter(context, 0, 23, 1).apply {
            label = ""
        }
        minuteWheelAdapter = NumericWheelAdapter(context, 0, 59, 5).apply {
            label = ""
        }

        hourWheelAdapter?.let {
            wheelHour.viewAdapter = it
            wheelHour.visibleItems = 3
            // Both wheels open on the start time, whichever radio button is checked. The hour
            // listener stores the wheel index directly as the hour, so index and hour are treated
            // as equal.
            wheelHour.currentItem = mStartTime.hours
            //设置是否循环滚动
            wheelHour.isCyclic = isCyclic()
        }
        minuteWheelAdapter?.let {
            wheelMinute.viewAdapter = it
            wheelMinute.visibleItems = 3
            wheelMinute.isCyclic = isCyclic()
            // 分钟轮每格 5 分钟
            wheelMinute.currentItem = mStartTime.minutes / 5
        }
        setListener()
    }

    private fun setListener() {
        tvConfirm.onClick {
            // Runs the check again at tap time, which also refreshes the hint color and button
            // state. Only a valid span reaches timeRange.
            if (!checkShowHint()) {
                timeRange?.invoke(mStartTime, mEndTime)
                dismiss()
            }
        }
        tvCancel.onClick {
            dismiss()
        }
        // The two radio buttons are kept exclusive by hand: checking one unchecks the other and
        // loads its time into both wheels.
        tvShutDownTime.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                tvStartUpTime.isChecked = false
                wheelHour.currentItem = mEndTime.hours
                wheelMinute.currentItem = mEndTime.minutes / 5
            }
        }
        tvStartUpTime.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                tvShutDownTime.isChecked = false
                wheelHour.currentItem = mStartTime.hours
                wheelMinute.currentItem = mStartTime.minutes / 5
            }
        }
        wheelHour.addChangingListener { _, _, newValue ->
            if (tvStartUpTime.isChecked) {
                mStartTime.hours = newValue
                tvStartUpTime.text =
                    String.format("%02d:%02d", mStartTime.hours, mStartTime.minutes)
            } else {
                mEndTime.hours = newValue
                tvShutDownTime.text =
                    String.format("%02d:%02d", mEndTime.hours, mEndTime.minutes)
            }
            checkShowHint()
        }
        wheelMinute.addChangingListener { _, _, newValue ->
            if (tvStartUpTime.isChecked) {
                // Converts the wheel index back to minutes, so index 11 becomes 55.
                mStartTime.minutes = newValue * 5
                tvStartUpTime.text = String.format("%02d:%02d", mStartTime.hours, mStartTime.minutes)
            } else {
                mEndTime.minutes = newValue * 5
                tvShutDownTime.text = String.format("%02d:%02d", mEndTime.hours, mEndTime.minutes)
            }
            checkShowHint()
        }
    }

    /**
     * 时间段需大于2h且不超过20h，否则提示并禁用确认按钮
     * @return 是否需要提示
     */
    private fun checkShowHint(): Boolean {
        // Times are compared as minutes since midnight, with no wrap past midnight. For example,
        // start 08:00 is 480 and end 10:00 is 600, a difference of 120, which is rejected as too
        // short; an end of 10:05 gives 125 and passes. An end earlier than the start gives a
        // negative difference and is also rejected.
        val end = mEndTime.hours * 60 + mEndTime.minutes
        val start = mStartTime.hours * 60 + mStartTime.minutes
        // apply returns the Boolean unchanged, while its block sets the hint color and the confirm
        // button state.
        return (end - start > 1200 || end - start <= 120).apply {
            if (this) {
                context?.resources?.let {
                    tvTitleHint.setTextColor(it.getColor(R.color.color_FF736A))
                }
                tvConfirm.isEnabled = false
            } else {
                context?.resources?.let {
                    tvTitleHint.setTextColor(it.getColor(R.color.color_66000000))
                }
                tvConfirm.isEnabled = true
            }
        }
    }

    fun isCyclic(): Boolean {
        return false
    }

    /**
     * Holds an allowed window as hour and minute bounds. Both methods overwrite all four fields on
     * this instance and return it for chaining.
     */
    class LimitTime {
        var minHour: Int = 0
        var maxHour: Int = 0
        var minMinute: Int = 0
        var maxMinute: Int = 0

        /**
         * 设置startup时间限制，起始时间为传入时间-20h，终止时间为传入时间-2h，不足0点时取0点
         * @param hour Int
         * @param minute Int
         * @return LimitTime
         */
        fun getLimitStartUpTime(hour: Int, minute: Int): LimitTime {
            // Example: 10:30 is 630 minutes. 630 minus 1200 is negative, so the minimum clamps to
            // 00:00, and 630 minus 120 is 510, giving a maximum of 08:30.
            val corresponding = hour * 60 + minute
            val correspondingStartTime = corresponding - 20 * 60
            val correspondingEndTime = corresponding - 2 * 60
            if (correspondingStartTime > 0) {
                minHour = correspondingStartTime / 60
                minMinute = correspondingStartTime % 60
            } else {
                minHour = 0
                minMinute = 0
            }
            if (correspondingEndTime > 0) {
                maxHour = correspondingEndTime / 60
                maxMinute = correspondingEndTime % 60
            } else {
                maxHour = 0
                maxMinute = 0
            }
            return this
        }

        /**
         * 设置shutdown时间限制，起始时间为传入时间+2h，终止时间为传入时间+20h，超过当天时取23:59
         * @param hour Int
         * @param minute Int
         * @return LimitTime
         */
        fun getLimitShutDownTime(hour: Int, minute: Int): LimitTime {
            // Here correspondingStartTime is the +20h value and feeds the maximum, while
            // correspondingEndTime is the +2h value and feeds the minimum. Example: 03:00 is 180
            // minutes, giving a maximum of 23:00 and a minimum of 05:00. From 22:30, both sums
            // reach 1440 or more, so both bounds become 23:59.
            val corresponding = hour * 60 + minute
            val correspondingStartTime = corresponding + 20 * 60
            val correspondingEndTime = corresponding + 2 * 60
            if (correspondingStartTime < 24 * 60) {
                maxHour = correspondingStartTime / 60
                maxMinute = correspondingStartTime % 60
            } else {
                maxHour = 23
                maxMinute = 59
            }
            if (correspondingEndTime < 24 * 60) {
                minHour = correspondingEndTime / 60
                minMinute = correspondingEndTime % 60
            } else {
                minHour = 23
                minMinute = 59
            }
            return this
        }
    }
}
