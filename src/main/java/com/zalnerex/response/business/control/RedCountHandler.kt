/*
 * Turns a count into the red-dot flag of the main-function item whose title is the app_market
 * string.
 */
package com.zalnerex.response.business.control

import com.zalnerex.response.R

internal class RedCountHandler(private val fragment: ControlMainFragment)
  : (Int) -> Unit {
  override fun invoke(count: Int) {
    // True is passed for any non-zero count, negatives included.
    fragment.mainFunctionAdapter.updateRedCount(
        fragment.getString(R.string.app_market), count != 0)
  }
}
