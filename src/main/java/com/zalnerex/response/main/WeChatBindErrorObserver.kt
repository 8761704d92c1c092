/*
 * Handles a WeChat bind error: two specific error codes open the activity's bind dialog instead of
 * a toast.
 */
package com.zalnerex.response.main

import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.http.AppException

private class WeChatBindErrorObserver(private val activity: UserSettingActivity) :
    (AppException) -> Unit {
    override fun invoke(e: AppException) {
        when (e.errCode) {
            400012014, 400012015 -> {
                activity.openWxBindDialog()
            }
            else -> {
                showToastShort(e.errorMsg)
            }
        }
    }
}
