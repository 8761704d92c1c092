/*
 * Sends either a temporary quiet duration or a protect-eye duration for the current student,
 * depending on the quite flag.
 */
package com.zalnerex.response.business.control

import com.zalnerex.response.business.control.bean.PadControlParam.SetupPadTmpControlParam

internal class ProtectEyeDurationHandler(private val fragment: ControlMainFragment)
  : (Int, Int, Boolean) -> Unit {
  override fun invoke(screenTime: Int, standbyTime: Int, quite: Boolean) {
    // Only screenTime is sent when quite is true; standbyTime is used only in the other branch.
    if (quite) {
      // If no student is selected, neither branch sends anything.
      fragment.mViewModel.currentStudent.value?.let { curChild ->
        fragment.setupPadControlViewModel.setupPadTmpControlDuration(
            SetupPadTmpControlParam(curChild.id, screenTime))
      }
    } else {
      fragment.mViewModel.currentStudent.value?.let { curChild ->
        fragment.setupPadControlViewModel.setupProtectEyeDuration(
            screenTime, standbyTime, curChild.id)
      }
    }
  }
}
