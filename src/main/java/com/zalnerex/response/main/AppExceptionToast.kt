/*
 * Shows an AppException's errorMsg as a short toast, for use as an error callback.
 */
package com.zalnerex.response.main

import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.http.AppException

private object AppExceptionToast : (AppException) -> Unit {
    override fun invoke(e: AppException) = showToastShort(e.errorMsg)
}
