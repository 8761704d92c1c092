/*
 * No-argument callback that shows activity.name in tv_name and saves it as the stored user's
 * userName.
 */
package com.zalnerex.response.main

import android.widget.TextView
import com.zalnerex.response.R
import com.zalnerex.response.common.LoginManagerUtils

private class NameRefresher(private val activity: UserSettingActivity) : () -> Unit {
    override fun invoke() = refreshName()
    private fun refreshName() {
        activity.findViewById<TextView>(R.id.tv_name).text = activity.name
        val userInfo = LoginManagerUtils.getUserInfo()
        // With no user info, the assignment is skipped.
        userInfo?.userName = activity.name
        LoginManagerUtils.update(LoginManagerUtils.getUserInfo())
    }
}
