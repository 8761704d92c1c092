/*
 * Callback accepting any event value; whatever the value, it logs the activity out.
 */
package com.zalnerex.response.main

private class LogoutOnEvent(private val activity: UserSettingActivity) : (Any) -> Unit {
    override fun invoke(value: Any) = doLogout(value)

    private fun doLogout(value: Any) {
        activity.logout()
    }
}
