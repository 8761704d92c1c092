/*
 * Bottom popup for picking a daily allowed duration, built on BaseSettingAppTimePopWindow by
 * supplying an hour wheel, a 60-entry wheel and the title bar setup. Callers open it with show,
 * which stores the result callback in mCallback and can preselect both wheels from a duration in
 * seconds. Confirming turns the wheel positions into seconds, while the title bar's right action
 * reports a full day and cancelling only dismisses.
 */
package com.zalnerex.response.pattern

import android.content.Context
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.response.libcommon.extension.show
import com.zalnerex.agora.showToastShort
import com.zalnerex.response.R
import com.zalnerex.response.util.selecttime.AbstractWheelTextAdapter
import com.zalnerex.response.util.selecttime.view.WheelView
import com.zalnerex.response.widget.BaseSettingAppTimePopWindow
import com.zalnerex.response.widget.RegularTitleBar

internal class PatternTimeDialog(context: Context) :
    BaseSettingAppTimePopWindow(context) {
    init {
        AppMethodBeat.i(5254)
        AppMethodBeat.o(5254)
    }

    /**
     * Hour wheel lists 0 through 23, each item's text being its own index, so the selected index
     * is the hour count.
     */
    override fun createHourAdapter(): AbstractWheelTextAdapter {
        AppMethodBeat.i(5256)
        val hour = object : AbstractWheelTextAdapter(context) {
            override fun getItemsCount(): Int {
                return 24
            }

            override fun getItemText(index: Int): CharSequence? {
                AppMethodBeat.i(5397)
                val text = index.toString()
                AppMethodBeat.o(5397)
                return text
            }
        }
        AppMethodBeat.o(5256)
        return hour
    }

    /**
     * Items 0 through 59; sure and show treat this wheel's index as minutes, multiplying or
     * dividing by 60.
     */
    override fun createSecondAdapter(): AbstractWheelTextAdapter {
        AppMethodBeat.i(5258)
        val second = object : AbstractWheelTextAdapter(context) {
            override fun getItemsCount(): Int {
                return 60
            }

            override fun getItemText(index: Int): CharSequence? {
                AppMethodBeat.i(5360)
                val text = index.toString()
                AppMethodBeat.o(5360)
                return text
            }

        }
        AppMethodBeat.o(5258)
        return second
    }

    override fun initTitleBar(
        titleBar: RegularTitleBar
    ) {
        AppMethodBeat.i(5269)
        titleBar.setTitleText("设置每日可用时长")
        titleBar.rightText.apply {
            show(true)
            setTextColor(ContextCompat.getColor(context, R.color.color_08CC4D))
        }
        titleBar.setRightText("不限时")
        // The right action dismisses and reports 86400, the seconds in 24 hours, without reading
        // either wheel.
        titleBar.setRightClickListener { view ->
            AppMethodBeat.i(5285)
            dismiss()
            // 不限时：一整天的秒数
            mCallback?.invoke(86400)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            AppMethodBeat.o(5285)
        }
        AppMethodBeat.o(5269)
    }

    override fun sure(
        dayWheel: WheelView,
        hourWheel: WheelView,
        secondWheel: WheelView
    ) {
        AppMethodBeat.i(5272)
        // Both wheels at 0 would give a zero duration, so a toast is shown and the popup stays
        // open; the trace exit call runs before the early return to keep entry and exit paired.
        if (hourWheel.currentItem == 0 && secondWheel.currentItem == 0) {
            showToastShort("可用时长不能设置为0")
            AppMethodBeat.o(5272)
            return
        }
        dismiss()
        // Example: hour index 2 and minute index 30 give 2*3600 + 30*60 = 9000 seconds.
        mCallback?.invoke(hourWheel.currentItem * 3600 + secondWheel.currentItem * 60 )
        AppMethodBeat.o(5272)
    }

    override fun cancel() {
        AppMethodBeat.i(5274)
        dismiss()
        AppMethodBeat.o(5274)
    }

    /**
     * Set only by show, so sure and the right action report nothing unless show ran first.
     */
    private var mCallback: ((sTime: Int) -> Unit)? = null
    fun show(
        duration: Int? = null,
        view: View,
        callback: ((time: Int) -> Unit)
    ) {
        AppMethodBeat.i(5279)
        mCallback = callback
        // Example: 9000 selects hour 9000/3600 = 2 and minute 9000%3600/60 = 30, the reverse of
        // sure; a null duration leaves the wheels unchanged.
        if (duration != null ) {
            mRootView.findViewById<WheelView>(R.id.wheel_hour_view)
                .setCurrentItem(duration / 3600)
            mRootView.findViewById<WheelView>(R.id.wheel_second_view)
                .setCurrentItem(duration % 3600 / 60)
        }
        showAtLocation(view, Gravity.BOTTOM, 0, 0)
        AppMethodBeat.o(5279)
    }
}
