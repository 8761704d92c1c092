/*
 * Receives an AppException and takes no action, so nothing is shown to the user.
 */
package com.zalnerex.response.business.control

import com.zalnerex.response.http.AppException

private object TmpDurationErrorHandler : (AppException) -> Unit {
  override fun invoke(error: AppException) {
  }
}
