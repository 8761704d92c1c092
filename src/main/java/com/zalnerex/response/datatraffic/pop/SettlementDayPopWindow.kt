/*
 * A popup wheel picker for choosing a monthly settlement day from 1 to 28. It fills the base time
 * popup's day wheel with numbers and hides the day unit label. On confirm it reads the first
 * wheel's selection, passes it to the callback and closes; cancel only closes.
 */
package com.zalnerex.response.datatraffic.pop

import android.content.Context
import android.widget.TextView

import com.zalnerex.response.R
import com.zalnerex.response.dialog.CommonDialogCallback
import com.zalnerex.response.util.showView
import com.zalnerex.response.util.selecttime.AbstractWheelTextAdapter
import com.zalnerex.response.util.selecttime.NumericWheelAdapter
import com.zalnerex.response.util.selecttime.view.WheelView
import com.zalnerex.response.widget.BaseSettingAppTimePopWindow
import com.zalnerex.response.widget.RegularTitleBar

class SettlementDayPopWindow(context: Context , val callback: CommonDialogCallback<Int>): BaseSettingAppTimePopWindow(context) {
    override fun createDayAdapter(): AbstractWheelTextAdapter {
        // Values run from 1 to 28 in steps of 1, with an empty label so each number shows alone.
        return NumericWheelAdapter(context, 1, 28, 1).apply { this.setLabel("")}
    }

    override fun cancel() {
        super.cancel()
        this.dismiss()
    }

    override fun sure(firstWheel: WheelView, secondWheel: WheelView, thirdWheel: WheelView) {
        super.sure(firstWheel, secondWheel, thirdWheel)
        // The cast throws ClassCastException if the first wheel holds any adapter other than a
        // NumericWheelAdapter.
        val day = (firstWheel.viewAdapter as NumericWheelAdapter).dataList[firstWheel.currentItem]
        callback.onSure(day)
        this.dismiss()
    }

    override fun initTitleBar(titleBar: RegularTitleBar) {
        super.initTitleBar(titleBar)
        titleBar.setTitleText("选择月结日")
        titleBar.setTitleTextColor(context.resources.getColor(R.color.color_80_000000))
    }

    override fun addHeadView() {
        // The settlement day needs no unit label
        mRootView.findViewById<TextView>(R.id.tv_day_unit).showView(false)
    }

}
