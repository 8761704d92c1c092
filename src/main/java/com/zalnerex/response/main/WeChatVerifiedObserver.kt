package com.zalnerex.response.main

import com.zalnerex.response.common.LoginManagerUtils

// updateBindState is private to UserSettingActivity, so the activity hands it in
private class WeChatVerifiedObserver(private val updateBindState: () -> Unit) : (String) -> Unit {
    override fun invoke(value: String) {
        // Sets the flag and saves the user info before the view is refreshed.
        LoginManagerUtils.getUserInfo()?.weChatVerified = true
        LoginManagerUtils.update(LoginManagerUtils.getUserInfo())
        updateBindState()
    }
}
