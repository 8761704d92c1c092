/*
 * Opens a screen for a tapped controlled app, chosen from the app bean and its use-time config,
 * passing the Long from the triple along unchanged.
 */
package com.zalnerex.response.business.control

import com.zalnerex.response.business.control.bean.AppUseTimeConfigBean
import com.zalnerex.response.business.control.bean.ControlAppBean
import com.zalnerex.response.util.RouteManager

internal class LaunchControlAppHandler(private val fragment: ControlMainFragment)
  : (Triple<Long, ControlAppBean, AppUseTimeConfigBean>) -> Unit {
  override fun invoke(triple: Triple<Long, ControlAppBean, AppUseTimeConfigBean>) {
    // Branches are checked in order, so contractSigned == 1 wins even when configs is null.
    when {
      // A signed app opens the setting screen with the false flag and its existing config.
      triple.second.contractSigned == 1 ->
        ControlAppSettingActivity.launch(fragment.requireContext(),
            triple.second.appName, triple.second.icon, triple.second.packageName,
            triple.first, false, triple.third, "source_main")
      // An unsigned app without configs opens the same screen with the true flag and a null
      // config; any other app goes to the detail screen.
      triple.third.configs == null -> ControlAppSettingActivity.launch(
          fragment.requireContext(), triple.second.appName, triple.second.icon,
          triple.second.packageName, triple.first, true, null, "source_main")
      else -> RouteManager.toControlAppDetailActivity(
          fragment.requireContext(), triple.second.appName, triple.second.icon,
          triple.second.packageName, triple.first)
    }
  }
}
