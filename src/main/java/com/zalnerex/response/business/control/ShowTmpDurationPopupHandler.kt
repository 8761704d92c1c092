/*
 * Shows a bottom popup that lets the user pick a temporary quiet duration for the current student,
 * limited by what is left for today. The remaining seconds are turned into whole minutes, and
 * these bound a list of options in five-minute steps. The chosen value is sent through
 * setupPadTmpControlDuration.
 */
package com.zalnerex.response.business.control

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zalnerex.response.R
import com.zalnerex.response.business.control.bean.PadControlParam.SetupPadTmpControlParam
import com.zalnerex.response.business.control.bean.PadTmpControlDuration
import com.zalnerex.response.business.control.widget.SettingDisablePopWindow
import com.zalnerex.response.common.ItemClickCallback
import java.math.BigDecimal

private class ShowTmpDurationPopupHandler(private val fragment: ControlMainFragment)
  : (PadTmpControlDuration) -> Unit {
  override fun invoke(duration: PadTmpControlDuration) {
    // Nothing is shown if the fragment has no context.
    fragment.context?.let { context ->
      val v = LayoutInflater
          .from(fragment.context)
          .inflate(R.layout.layout_pad_tmp_control_pop_header, null)
      val tvDes = v.findViewById<TextView>(R.id.tv_pad_tmp_control_available_time)
      // Clamped at zero so that an overspent allowance shows 0 minutes, not a negative number.
      val leftSeconds = (duration.max - duration.committed).coerceAtLeast(0)
      // Divides by 60 and rounds down, so 1770 seconds gives 29 minutes and 59 seconds gives 0.
      val minutes = BigDecimal(leftSeconds).divide(
          BigDecimal(60), 0, BigDecimal.ROUND_DOWN).toInt()
      tvDes.text = "*今日剩余可静默${minutes}分钟"
      // Options in 5-minute steps, capped at 60
      val options = mutableListOf<Int>()
      when {
        // With less than five minutes left, 0 is the only option.
        minutes < 5 -> {
          options.add(0)
        }
        // For example, 29 minutes gives 5, 10, 15, 20 and 25, then 29 is added below; exactly 60
        // gives 5 through 60.
        minutes <= 60 -> {
          (5..minutes step 5).forEach { options.add(it) }
          // Appends the exact value as the last option when it falls between 6 and 59 and is not a multiple of 5.
          if (minutes in 6 until 60 && minutes % 5 != 0) options.add(minutes)
        }
        else -> {
          (5..60 step 5).forEach { options.add(it) }
        }
      }
      val pop = SettingDisablePopWindow(context, object : ItemClickCallback<Int> {
        override fun onItemClick(v: View, data: Int) {
          // A picked value is sent only while a current student is selected.
          data?.let { time ->
            fragment.mViewModel.currentStudent.value?.let { curChild ->
              fragment.setupPadControlViewModel.setupPadTmpControlDuration(
                  SetupPadTmpControlParam(curChild.id, time))
            }
          }
        }
      }, v, options)
      // Places the popup at the bottom centre of the fragment's root view.
      pop.showAtLocation(fragment.mRootView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }
  }
}
