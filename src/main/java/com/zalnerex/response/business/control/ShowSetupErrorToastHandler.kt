/*
 * Shows the errorMsg of an AppException as a short toast.
 */
package com.zalnerex.response.business.control

import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.http.AppException

internal object ShowSetupErrorToastHandler : (AppException) -> Unit {

  override fun invoke(e: AppException) {
    showToastShort(e.errorMsg)
  }
}
