/*
 * Starts the fragment's temporary-control countdown with the duration from a setup request,
 * converted to Long, and passes 30 as the second argument.
 */
package com.zalnerex.response.business.control

import com.zalnerex.response.business.control.bean.PadControlParam.SetupPadTmpControlParam

internal class StartPadTmpControlCountdownHandler(private val fragment: ControlMainFragment)
  : (SetupPadTmpControlParam) -> Unit {
  override fun invoke(tmpControlParam: SetupPadTmpControlParam) {
    fragment.startPadTmpControlCountdown(
        tmpControlParam.forceDisableDuration.toLong(), 30)
  }
}
