/*
 * Stores the given flag as newMsgNotificationPermission on the user info from LoginManagerUtils.
 */
package com.zalnerex.response.main

import com.zalnerex.response.common.LoginManagerUtils

private object NewMsgNotificationPermissionSetter : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        LoginManagerUtils.getUserInfo().newMsgNotificationPermission = enabled
    }
}
