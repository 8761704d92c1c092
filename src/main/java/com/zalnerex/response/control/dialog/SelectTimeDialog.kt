/*
 * Shows a dialog with four wheels for choosing a start and an end time of day in quarter-hour
 * steps. It reports both times to a listener as minutes since midnight and as "HH:mm" strings.
 * newInstance stores the title, the listener and optional default minutes on the fragment. When
 * the view is built, initView binds the views and wires the buttons, then initWheel fills the hour
 * texts, sets the adapters and applies any defaults. Confirm turns each wheel's current index back
 * into numbers and text through the same arrays, calls the listener and then dismisses.
 */
package com.zalnerex.response.control.dialog

import android.view.View
import android.widget.TextView

import com.zalnerex.response.R
import com.zalnerex.response.dialog.BaseDialog
import com.zalnerex.response.util.selecttime.ArrayWheelAdapter
import com.zalnerex.response.util.selecttime.view.WheelView

/**
 * 选择开始- 结束时间  的Dialog
 */
class SelectTimeDialog : BaseDialog(true, false) {
    /**
     * Receives the confirmed choice: startMin and overMin are minutes since midnight, and the two
     * strings give the same times as "HH:mm".
     */
    interface IOnCallbackSelectTime {
        fun callbackTime(
            startMin: Int,
            overMin: Int,
            startStr: String,
            overStr: String
        )
    }

    /**
     * Minutes per hour, used to combine hour and minute into one count and to split a default
     * count back apart.
     */
    private val HOURMIN = 60
    /**
     * Optional preselection in minutes since midnight, set only by the second newInstance; null
     * leaves that pair of wheels where the adapter starts them.
     */
    private var mDefaultStartMin: Int? = null
    private var mDefaultEndMin: Int? = null
    private var listener: IOnCallbackSelectTime? = null
    private lateinit var startHourWheel: WheelView
    private lateinit var startMinWheel: WheelView
    private lateinit var overHourWheel: WheelView
    private lateinit var overMinWheel: WheelView
    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var tvTitle: TextView
    /**
     * Must be set through newInstance before the view is built, because initView reads it straight
     * away.
     */
    private lateinit var titleText: String
    /**
     * 小时
     */
    private lateinit var hourArray: Array<String>

    /**
     * 分钟
     */
    private val minArray = arrayOf("00", "15", "30", "45")

    companion object {
        fun newInstance(titleText: String, listener: IOnCallbackSelectTime?): SelectTimeDialog {
            val fragment = SelectTimeDialog()
            fragment.listener = listener
            fragment.titleText = titleText
            return fragment
        }

        // startMin and endMin are minutes since midnight used to preselect the wheels; either may
        // be null.
        fun newInstance(
            titleText: String,
            startMin: Int?,
            endMin: Int?,
            listener: IOnCallbackSelectTime?
        ): SelectTimeDialog {
            val fragment = SelectTimeDialog()
            fragment.listener = listener
            fragment.titleText = titleText
            fragment.mDefaultEndMin = endMin
            fragment.mDefaultStartMin = startMin
            return fragment
        }
    }

    /**
     * The wheel fields must be bound before initWheel runs, since it configures and preselects
     * them.
     */
    override fun initView(view: View) {
        startHourWheel = view.findViewById(R.id.wheel_startHour)
        startMinWheel = view.findViewById(R.id.wheel_startMin)
        overHourWheel = view.findViewById(R.id.wheel_overHour)
        overMinWheel = view.findViewById(R.id.wheel_overMin)
        tvCancel = view.findViewById(R.id.tv_dialog_cancel)
        tvConfirm = view.findViewById(R.id.tv_dialog_confirm)
        tvTitle = view.findViewById(com.yzy.http.R.id.tv_title)
        tvTitle.text = titleText
        tvCancel.setOnClickListener {
            dismiss()
        }
        // Confirm reports the selection before dismissing, while cancel only dismisses, so the
        // listener never hears of a cancel.
        tvConfirm.setOnClickListener {
            getCallbackTime()
            dismiss()
        }
        initWheel()
    }

    /**
     * Example: start hour index 8 and minute index 1 give 8*60+15=495 and "08:15". A value that
     * cannot be parsed counts as 0.
     */
    private fun getCallbackTime() {
        val startHour = getSelectHour(startHourWheel.currentItem) ?: 0
        val startMin = getSelectMin(startMinWheel.currentItem) ?: 0
        val overHour = getSelectHour(overHourWheel.currentItem) ?: 0
        val overMin = getSelectMin(overMinWheel.currentItem) ?: 0
        val startTime = startHour * HOURMIN + startMin
        val overTime = overHour * HOURMIN + overMin
        val startTimeStr = "${getSelectHourStr(startHourWheel.currentItem)}:${
            getSelectMinStr(
                startMinWheel.currentItem
            )
        }"
        val overTimeStr = "${getSelectHourStr(overHourWheel.currentItem)}:${
            getSelectMinStr(
                overMinWheel.currentItem
            )
        }"
        listener?.callbackTime(startTime, overTime, startTimeStr, overTimeStr)
    }

    private fun getSelectHourStr(index: Int): String {
        return hourArray[index]
    }

    private fun getSelectMinStr(index: Int): String {
        return minArray[index]
    }

    /**
     * Returns null rather than throwing when the text is not a number; callers replace null with
     * 0.
     */
    private fun getSelectHour(index: Int): Int? {
        if (index > hourArray.size) return null
        return try {
            Integer.parseInt(hourArray[index])
        } catch (e: Exception) {
            null
        }
    }

    private fun getSelectMin(index: Int): Int? {
        if (index > minArray.size) return null
        return try {
            Integer.parseInt(minArray[index])
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 初始化wheel view 的配置
     */
    private fun initWheel() {
        // hourArray has to exist before the adapters below are given it.
        initHourArray()
        setWheel(startHourWheel)
        setWheel(startMinWheel)
        setWheel(overHourWheel)
        setWheel(overMinWheel)
        startHourWheel.viewAdapter = ArrayWheelAdapter<String>(context, hourArray)
        startMinWheel.viewAdapter = ArrayWheelAdapter<String>(context, minArray)
        overHourWheel.viewAdapter = ArrayWheelAdapter<String>(context, hourArray)
        overMinWheel.viewAdapter = ArrayWheelAdapter<String>(context, minArray)
        // Defaults are applied after the adapters are set, so the indices refer to loaded items.
        initDefault(mDefaultStartMin, true)
        initDefault(mDefaultEndMin, false)
    }

    /**
     * 默认选中时间的赋值
     */
    private fun initDefault(
        min: Int?,
        isStart: Boolean
    ) {
        // Rebuilds the wheel texts from the minute count and finds them by string. Example: 570
        // gives hour 9, so "09" at index 9, and 570%60=30, so "30" at index 2. A remainder other
        // than 0, 15, 30 or 45 is not in minArray, so minIndex becomes -1.
        if (min != null) {
            var hour = min / HOURMIN
            val hourStr = if (hour < 10) {
                "0$hour"
            } else hour.toString()
            val minuteStr: String = if (min % HOURMIN == 0) "00" else "${min % HOURMIN}"
            val hIndex = hourArray.indexOf(hourStr)
            val minIndex = minArray.indexOf(minuteStr)
            if (isStart) {
                startHourWheel.currentItem = hIndex
                startMinWheel.currentItem = minIndex
            } else {
                overHourWheel.currentItem = hIndex
                overMinWheel.currentItem = minIndex
            }
        }
    }

    /**
     * Gives all four wheels the same look: no wrap-around, three visible rows and no center line.
     */
    private fun setWheel(wheel: WheelView) {
        wheel.isCyclic = false
        wheel.visibleItems = 3
        wheel.setDrawCenterLine(false)
    }

    /**
     * Zero-pads hours below 10 so the text matches the "HH" form used in the callback string and
     * in initDefault's lookup.
     */
    private fun initHourArray() {
        hourArray = arrayOf()
        val tempList = arrayListOf<String>()
        for (i in 0..23) {
            if (i < 10) {
                tempList.add("0$i")
            } else tempList.add("$i")
        }
        hourArray = tempList.toTypedArray()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_select_time
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
