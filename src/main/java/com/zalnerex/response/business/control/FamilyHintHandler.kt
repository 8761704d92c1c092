/*
 * Opens the family hint dialog through the given fragment manager, tagged with
 * ControlHintDialogFragment.FAMILY_HINT.
 */
package com.zalnerex.response.business.control

import android.app.Activity
import androidx.fragment.app.FragmentManager

private class FamilyHintHandler(private val fragment: ControlMainFragment)
  : (Activity, FragmentManager) -> Unit {
  override fun invoke(activity: Activity, fm: FragmentManager) {
    // The dialog is skipped when the fragment is no longer attached to an activity.
    if (fragment.activity != null) ControlHintDialogFragment()
        .show(fm, ControlHintDialogFragment.FAMILY_HINT)
  }
}
