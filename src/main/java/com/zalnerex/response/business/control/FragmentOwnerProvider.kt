/*
 * Wraps a fragment as a zero-argument function that returns that same fragment on every call.
 */
package com.zalnerex.response.business.control

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
  override fun invoke(): Fragment = fragmentOwner()

  fun fragmentOwner(): Fragment = fragment
}
