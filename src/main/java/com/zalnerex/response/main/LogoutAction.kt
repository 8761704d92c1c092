/*
 * A no-argument callback that logs the given UserSettingActivity out.
 */
package com.zalnerex.response.main

private class LogoutAction(private val activity: UserSettingActivity) : () -> Unit {
    override fun invoke() = doLogout()

    private fun doLogout() {
        activity.logout()
    }
}
