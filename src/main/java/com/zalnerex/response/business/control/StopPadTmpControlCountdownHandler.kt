/*
 * Stops the fragment's temporary-control countdown each time a Unit event arrives.
 */
package com.zalnerex.response.business.control

internal class StopPadTmpControlCountdownHandler(private val fragment: ControlMainFragment)
  : (Unit) -> Unit {
  override fun invoke(unit: Unit) {
    fragment.stopPadTmpControlCountdown()
  }
}
