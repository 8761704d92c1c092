/*
 * Handles a name-change event by showing activity.name in tv_name and saving it into the stored
 * user info.
 */
package com.zalnerex.response.main

import android.widget.TextView
import com.zalnerex.response.R
import com.zalnerex.response.common.LoginManagerUtils

private class NameChangedObserver(private val activity: UserSettingActivity) : (Any) -> Unit {
    override fun invoke(value: Any) {
        updateName(value)
    }

    private fun updateName(value: Any) {
        // The text comes from activity.name, not from the event value.
        activity.findViewById<TextView>(R.id.tv_name).text = activity.name
        val userInfo = LoginManagerUtils.getUserInfo()
        userInfo?.userName = activity.name
        LoginManagerUtils.update(LoginManagerUtils.getUserInfo())
    }
}
