/*
 * Dialog that only inflates the dialog_request_friend layout; initView binds no data and sets no
 * listeners.
 */
package com.zalnerex.response.friend.widget

import android.view.View

import com.zalnerex.response.R
import com.zalnerex.response.dialog.BaseDialog

class RequestFriendDialog : BaseDialog() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_request_friend
    }

    override fun initView(view: View) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
