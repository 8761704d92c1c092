/*
 * Validates the name entered in a dialog, then stores it on the activity and asks its view model
 * to change it.
 */
package com.zalnerex.response.main

import android.text.TextUtils
import com.zalnerex.response.dialog.CommonDialogCallback
import com.zalnerex.response.ext.showToastShort

private class NameDialogCallback(private val activity: UserSettingActivity) :
    CommonDialogCallback<String> {
    override fun onSure(data: String?): Boolean {
        // Null and empty strings both count as empty here.
        if (TextUtils.isEmpty(data)) {
            showToastShort("姓名不能为空")
            return false
        } else {
            activity.name = data
            activity.mViewModel.changeName(data ?: "")
            return true
        }
    }

    override fun cancel() {}
}
