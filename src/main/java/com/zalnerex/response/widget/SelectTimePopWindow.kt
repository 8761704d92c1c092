/*
 * Shows a bottom popup with day, hour and minute wheels for choosing a future moment, and reports
 * the choice through an ItemClickCallback. The constructor inflates the layout, fills the wheels
 * and, when selectTime is -1 or not after currentTime, first replaces it with the suggestion from
 * getRecentlyTime. On confirm it joins the wheel texts into a date string and parses it. A time
 * before currentTime only shows a toast and leaves the popup open; otherwise the callback gets the
 * label and epoch millis. Showing and dismissing animate the host activity's window alpha between
 * 1 and the alpha field.
 */
package com.zalnerex.response.widget

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.zalnerex.response.R
import com.zalnerex.response.common.ItemClickCallback
import com.zalnerex.response.enum_.TimeFrameEnum
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.util.selecttime.DayWheelAdapter
import com.zalnerex.response.util.selecttime.NumericWheelAdapter
import com.zalnerex.response.util.selecttime.view.WheelView

import java.text.SimpleDateFormat
import java.util.Date

@Suppress("DEPRECATION")
class SelectTimePopWindow(val context: Context, var currentTime: Long, var selectTime: Long) : PopupWindow() {
    companion object {
        const val SELECT_HOUR = "SELECT_HOUR"
        const val SELECT_MIN = "SELECT_MIN"
        val timeFrame = TimeFrameEnum.values()
        /**
         * Five minutes in milliseconds, the grid that suggested times are rounded up to.
         */
        val STEP_TIME = 5 * 60 * 1000L
        /**
         * 36 hours after the start of today, which is noon tomorrow. It is used as the fallback
         * suggestion.
         */
        val CROSS_TIME = 36 * 60 * 60 * 1000L
        /**
         * Returns a display label and absolute millis for the next suggested slot, or null if any
         * step throws.
         */
        fun getRecentlyTime(currentTime: Long): Pair<String, Long>? {
            try {
                var clearTime = 0L
                val formatDate = SimpleDateFormat("yyyy-MM-dd")
                // Formatting to a date and parsing it back gives local midnight of the current
                // day, so offsetTime is the time elapsed today.
                val startDate = formatDate.parse(formatDate.format(currentTime))
                val startTime = startDate.time
                val offsetTime = currentTime - startTime
                try {
                    // Takes the first frame whose bounds still lie ahead of the current offset, in
                    // TimeFrameEnum declaration order.
                    val find = timeFrame.firstOrNull { offsetTime < it.minTime || offsetTime < it.maxTime }
                    if (null == find) {
                        clearTime = 0L
                    } else {
                        // Before a frame starts, its start itself is suggested.
                        if (offsetTime < find.minTime) {
                            clearTime = find.minTime
                        } else {
                            // Inside a frame, this rounds up to the next 5-minute step counted
                            // from minTime, and it is always strictly later. For example, 7
                            // minutes past minTime gives (7/5+1)*5 = 10 minutes past, and exactly
                            // 10 minutes past gives 15.
                            clearTime = ((offsetTime - find.minTime) / STEP_TIME + 1) * STEP_TIME + find.minTime
                        }
                    }
                } catch (ignored: Exception) {
                    return null
                }
                try {
                    // No matching frame falls back to noon tomorrow.
                    if (clearTime == 0L) {
                        clearTime = CROSS_TIME
                    }
                    val endTime = clearTime + startTime
                    // Only the fallback gets the fixed tomorrow label; every other result is shown
                    // as today's HH:mm.
                    val showText = if (clearTime == CROSS_TIME) {
                        "明天 12:00"
                    } else {
                        val endDate = Date(endTime)
                        val sdf = SimpleDateFormat("HH:mm")
                        "今天 " + sdf.format(endDate)
                    }
                    return showText to endTime
                } catch (ignored: Exception) {
                }
            } catch (e: Exception) {
                return null
            }
            return null
        }
    }

    private var callback: ItemClickCallback<Pair<String, Long>>? = null
    /**
     * This is the target window alpha while the popup is shown. It is set to 0.75 after initView,
     * so the window is dimmed to that level.
     */
    var alpha = 0f

    init {
        initView()
        alpha = 0.75f
    }

    /**
     * Returns this, so the call can be chained onto the constructor.
     */
    fun setCallback(result: ItemClickCallback<Pair<String, Long>>?): SelectTimePopWindow {
        this.callback = result
        return this
    }

    protected var mRootView: View? = null
    private fun initView() {
        val rootView = LayoutInflater.from(context).inflate(R.layout.popup_select_time, FrameLayout(context), false)
        if (rootView == null) {
            dismiss()
            return
        } else {
            mRootView = rootView
        }
        // The first animation style is applied before update(); it is then replaced by
        // popupWindowBottom for later show and dismiss calls.
        animationStyle = R.style.PopupAnimationDown
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = context.resources.getDimensionPixelSize(R.dimen.dp_308)
        contentView = mRootView
        isOutsideTouchable = true
        isFocusable = true
        // A background drawable is set together with isOutsideTouchable, so taps outside the popup
        // can dismiss it.
        setBackgroundDrawable(ColorDrawable(0x0000000))
        update()
        animationStyle = R.style.popupWindowBottom
        initWheelData()
    }

    private fun initWheelData() {
        // The hour wheel lists 0 to 23 in steps of 1, so its index equals the hour. The minute
        // wheel lists 0 to 55 in steps of 5.
        val hourAdapter = NumericWheelAdapter(context, 0, 23, 1)
        val minAdapter = NumericWheelAdapter(context, 0, 59, 5)
        val dayAdapter = DayWheelAdapter(context, currentTime)
        hourAdapter.setLabel("")
        minAdapter.setLabel("")
        mRootView?.findViewById<WheelView>(R.id.selectHourWheel)?.viewAdapter = hourAdapter
        mRootView?.findViewById<WheelView>(R.id.selectMinWheel)?.viewAdapter = minAdapter
        mRootView?.findViewById<WheelView>(R.id.selectDayWheel)?.viewAdapter = dayAdapter
        mRootView?.findViewById<WheelView>(R.id.selectDayWheel)?.isCyclic = false
        mRootView?.findViewById<WheelView>(R.id.selectHourWheel)?.isCyclic = true
        mRootView?.findViewById<WheelView>(R.id.selectMinWheel)?.isCyclic = true

        // A missing or past preset is replaced with the suggested slot, so the wheels start at a
        // future time.
        if (selectTime == -1L || selectTime <= currentTime) {
            getRecentlyTime(currentTime)?.second?.let { selectTime = it }
        }
        val recentlyTime = getSelectTime(selectTime)
        mRootView?.findViewById<WheelView>(R.id.selectHourWheel)?.currentItem = recentlyTime[SELECT_HOUR]
                ?: 0
        // Converts minutes to a wheel index for the 5-minute steps. For example, 35 gives index 7,
        // and an empty map gives index 0.
        mRootView?.findViewById<WheelView>(R.id.selectMinWheel)?.currentItem = recentlyTime[SELECT_MIN]?.div(5)
                ?: 0
        mRootView?.findViewById<WheelView>(R.id.selectDayWheel)?.currentItem = dayAdapter.getCurrentItemByTime(selectTime)

        mRootView?.findViewById<TextView>(R.id.tv_pop_cancel)?.setOnClickListener {
            dismiss()
        }

        mRootView?.findViewById<TextView>(R.id.tv_pop_sure)?.setOnClickListener {
            val date = mRootView?.findViewById<WheelView>(R.id.selectDayWheel)?.currentItem ?: 0
            val hour = mRootView?.findViewById<WheelView>(R.id.selectHourWheel)?.currentItem ?: 0
            val min = mRootView?.findViewById<WheelView>(R.id.selectMinWheel)?.currentItem ?: 0
            val selectTimePair = dayAdapter.getDateTimeByPosition(date)
            val selectHour = hourAdapter.getItemTextByPosition(hour)
            val selectMin = minAdapter.getItemTextByPosition(min)
            // The day item's content supplies the date part that the yyyy-MM-dd-HH-mm pattern
            // below expects. The otherContent label and the hour and minute text form the display
            // text.
            val resultDate = "${selectTimePair.content}-$selectHour-$selectMin"
            val resultText = "${selectTimePair.otherContent} $selectHour:$selectMin"
            try {
                val newCurrentTime = SimpleDateFormat("yyyy-MM-dd-HH-mm").parse(resultDate).time
                // A past choice keeps the popup open, because the return skips both the callback
                // and dismiss.
                if (newCurrentTime < currentTime) {
                    showToastShort("留言消息必须晚于当前时间")
                    return@setOnClickListener
                }
                callback?.onItemClick(it, resultText to newCurrentTime)
            } catch (e: Exception) {
                // A parse failure still reports the text, but with -1 as the time, and then
                // dismisses.
                callback?.onItemClick(it, resultText to -1L)
            }
            dismiss()
        }
    }

    /**
     * Splits a time into hour and minute entries. A missing or past time is first replaced by
     * getRecentlyTime's slot, and an empty map is returned if that yields null.
     */
    private fun getSelectTime(selectTime: Long): HashMap<String, Int> {
        val retMap = HashMap<String, Int>()
        val sdf = SimpleDateFormat("HH:mm")
        if (selectTime == -1L || selectTime <= currentTime) {
            // The suggested end time normally lies after currentTime, so the recursive call takes
            // the else branch.
            val timeMatchTime = getRecentlyTime(currentTime)?.second ?: return retMap
            return getSelectTime(timeMatchTime)
        } else {
            val selectTimeStr = sdf.format(selectTime)
            val selectTimeValues = selectTimeStr.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val hour = parseStringToInt(selectTimeValues[0])
            val min = parseStringToInt(selectTimeValues[1])
            retMap[SELECT_HOUR] = hour
            retMap[SELECT_MIN] = min
            return retMap
        }
    }

    /**
     * Strips one leading zero from the two-digit HH and mm parts, so "07" gives 7. Any exception
     * gives 0.
     */
    fun parseStringToInt(str: String): Int {
        return try {
            if (TextUtils.equals(str[0].toString(), "0")) {
                str[1].toString().toInt()
            } else {
                str.toInt()
            }
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Fades the window back to full opacity before the popup closes.
     */
    override fun dismiss() {
        setBackgroundAlpha(alpha, 1f, 200)
        super.dismiss()
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        setBackgroundAlpha(1f, alpha, 200)
        super.showAtLocation(parent, gravity, x, y)
    }

    /**
     * The fade runs only for a live Activity context. Every animation frame writes the
     * interpolated value into the window's layout params and reassigns them, so the change takes
     * effect.
     */
    private fun setBackgroundAlpha(start: Float, end: Float, duration: Int) {
        if (context is Activity) {
            if (!context.isFinishing) {
                var lp: WindowManager.LayoutParams = context.window.attributes
                val valueAnimator = ValueAnimator.ofFloat(start, end)
                valueAnimator.duration = duration.toLong()
                valueAnimator.addUpdateListener { animation ->
                    lp.alpha = animation.animatedValue as Float
                    context.window.attributes = lp
                }
                if (!valueAnimator.isRunning)
                    valueAnimator.start()
            }
        }
    }
}
