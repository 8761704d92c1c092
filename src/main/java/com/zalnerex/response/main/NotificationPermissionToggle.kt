/*
 * Callback that writes the given Boolean into the current user info's newMsgNotificationPermission
 * field.
 */
package com.zalnerex.response.main

import com.zalnerex.response.common.LoginManagerUtils

private object NotificationPermissionToggle : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val userInfo = LoginManagerUtils.getUserInfo()
        userInfo.newMsgNotificationPermission = value
    }
}
