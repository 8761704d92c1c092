/*
 * Shows a popup where the user picks an hour and minute duration for an app and reports it in
 * seconds through the callback. The base popup fills its wheels from the adapter factories below
 * and calls sure or cancel when the user confirms or backs out. Confirming a zero duration shows a
 * toast and leaves the popup open; every other finishing path dismisses it. The title bar's right
 * text offers a fixed no-limit value instead.
 */
package com.zalnerex.response.appservice

import android.content.Context

import androidx.core.content.ContextCompat

import com.zalnerex.agora.showToastShort
import com.zalnerex.response.R
import com.zalnerex.response.dialog.CommonDialogCallback
import com.zalnerex.response.util.showView
import com.zalnerex.response.util.selecttime.AbstractWheelTextAdapter
import com.zalnerex.response.util.selecttime.NumericWheelAdapter
import com.zalnerex.response.util.selecttime.view.WheelView
import com.zalnerex.response.widget.BaseSettingAppTimePopWindow
import com.zalnerex.response.widget.RegularTitleBar

class InstallSettingTimeToAppPopupWindow(context: Context, val appName: String, val callback: CommonDialogCallback<Long>) : BaseSettingAppTimePopWindow(context) {
    init {
        val titleBar = mRootView.findViewById<RegularTitleBar>(R.id.title_bar)
        initTitleBar(titleBar)
    }

    /**
     * Gives the second-named wheel minute values from 0 to 60 in steps of one, with an empty
     * label.
     */
    override fun createSecondAdapter(): AbstractWheelTextAdapter {
        return NumericWheelAdapter(context, 0, 60, 1).apply {
            label = ""
        }
    }

    /**
     * Hours run from 0 to 20, so the largest time that can be picked is (20 * 60 + 60) * 60 =
     * 75600 seconds.
     */
    override fun createHourAdapter(): AbstractWheelTextAdapter {
        return NumericWheelAdapter(context, 0, 20, 1).apply {
            label = ""
        }
    }

    override fun sure(dayWheel: WheelView, hourWheel: WheelView, secondWheel: WheelView) {
        super.sure(dayWheel, hourWheel, secondWheel)
        val hourAdapter = hourWheel.viewAdapter as NumericWheelAdapter
        val secondAdapter = secondWheel.viewAdapter as NumericWheelAdapter
        // The selected position is mapped through dataList.
        val hour: Int = hourAdapter.dataList[hourWheel.currentItem]
        val minute: Int = secondAdapter.dataList[secondWheel.currentItem]
        // Converts the choice to seconds; for example, 1 hour and 30 minutes gives (60 + 30) * 60
        // = 5400.
        val time = (hour * 60L + minute) * 60
        // Rejects zero without calling the callback, so the user can choose again.
        if (time == 0L) {
            showToastShort("可用时长不能设置为0分钟")
            return
        }
        callback.onSure(time)
        dismiss()
    }

    override fun cancel() {
        super.cancel()
        dismiss()
    }

    /**
     * Puts the app name into the title and turns the right text into a visible green no-limit
     * button.
     */
    override fun initTitleBar(titleBar: RegularTitleBar) {
        titleBar.setTitleText("设置${appName}时长")
        titleBar.setRightText("不限时")
        titleBar.rightText.showView(true)
        titleBar.rightText.setTextColor(ContextCompat.getColor(context, R.color.color_08CC4D))
        // "Unlimited" is reported as one day, in seconds
        titleBar.rightText.setOnClickListener {
            callback.onSure(86400L)
            dismiss()
        }
    }


}
