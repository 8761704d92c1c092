/*
 * Error callback that logs the activity out on any AppException, whatever its code.
 */
package com.zalnerex.response.main

import com.zalnerex.response.http.AppException

private class LogoutOnError(private val activity: UserSettingActivity) : (AppException) -> Unit {
    override fun invoke(e: AppException) {
        activity.logout()
    }
}
