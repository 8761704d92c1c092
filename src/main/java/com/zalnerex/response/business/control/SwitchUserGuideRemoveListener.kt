/*
 * When the guide is removed, the status bar is reset to the fragment's own statusBarColor.
 */
package com.zalnerex.response.business.control

import com.zalnerex.response.util.GuideUtils

class SwitchUserGuideRemoveListener(private val fragment: ControlMainFragment)
  : GuideUtils.RemoveListener {
  override fun remove() {
    fragment.changeStatus(fragment.statusBarColor())
  }
}
