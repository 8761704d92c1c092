/*
 * A wheel-based pop window for picking a daily duration as hours (0–23) and minutes (0–59). sure
 * converts the pick to seconds and passes it to the callback. The two wheel adapters come from
 * createHourAdapter and createSecondAdapter, and their labels are cleared to empty.
 */
package com.zalnerex.response.widget

import android.content.Context
import com.zalnerex.agora.showToastShort
import com.zalnerex.response.dialog.CommonDialogCallback
import com.zalnerex.response.util.selecttime.AbstractWheelTextAdapter
import com.zalnerex.response.util.selecttime.NumericWheelAdapter
import com.zalnerex.response.util.selecttime.view.WheelView

class HourMinuteTimePopWindow(context: Context, val callback: CommonDialogCallback<Int>) :
    BaseSettingAppTimePopWindow(context) {

    override fun createHourAdapter(): AbstractWheelTextAdapter =
        NumericWheelAdapter(context, 0, 23, 1).apply {
            label = ""
        }

    override fun createSecondAdapter(): AbstractWheelTextAdapter =
        NumericWheelAdapter(context, 0, 59, 1)
            .apply {
                label = ""
            }

    override fun sure(firstWheel: WheelView, secondWheel: WheelView, thirdWheel: WheelView) {
        super.sure(firstWheel, secondWheel, thirdWheel)
        //校验设置的时间是否小于1分钟
        val hour =
            (secondWheel.viewAdapter as NumericWheelAdapter).dataList[secondWheel.currentItem]
        // The second wheel's value is read as hours and the third wheel's value as minutes.
        val minute =
            (thirdWheel.viewAdapter as NumericWheelAdapter).dataList[thirdWheel.currentItem]
        // Example: 1 h and 30 min gives 3600 + 1800 = 5400. Range is 0 to 86340.
        val second = 3600 * hour + 60 * minute
        // A total of zero shows a toast and returns. The callback is not called and the window
        // stays open.
        if (second == 0) {
            showToastShort("可用时长不能设置为0")
            return
        }
        callback.onSure(second)
        dismiss()
    }

    override fun cancel() {
        super.cancel()
        dismiss()
    }

    override fun initTitleBar(titleBar: RegularTitleBar) {
        super.initTitleBar(titleBar)
        titleBar.setTitleText("设置每日可用时长")
    }

}
