/*
 * Error callback that shows an AppException's errorMsg as a short toast, nothing more.
 */
package com.zalnerex.response.main

import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.http.AppException

private object WxCredentialErrorToast : (AppException) -> Unit {
    override fun invoke(e: AppException) {
        showToastShort(e.errorMsg)
    }
}
