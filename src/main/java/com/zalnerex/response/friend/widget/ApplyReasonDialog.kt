/*
 * Shows the sender's avatar, name and reason for a friend application in a dialog. The request
 * bean and callback are held as constructor fields, and initView binds them to the layout.
 * Confirming hands the same bean to the callback's onSure and then closes the dialog, while
 * cancelling only closes it.
 */
package com.zalnerex.response.friend.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.zalnerex.launcher.common.util.RippleUtil
import com.zalnerex.response.R
import com.zalnerex.response.dialog.BaseDialog
import com.zalnerex.response.dialog.CommonDialogCallback
import com.zalnerex.response.friend.bean.FriendApplyInfoBean
import com.zalnerex.response.util.onClick

class ApplyReasonDialog(val data: FriendApplyInfoBean, val callback: CommonDialogCallback<FriendApplyInfoBean>) : BaseDialog() {

    companion object {
        /**
         * Only forwards to the constructor, with no arguments Bundle, so the request and callback
         * live solely in this instance's fields.
         */
        fun newInstance(data: FriendApplyInfoBean, callback: CommonDialogCallback<FriendApplyInfoBean>): ApplyReasonDialog {
            return ApplyReasonDialog(data, callback)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_apply_reason
    }

    override fun initView(view: View) {
        // A null or empty avatar falls back to the bundled default head image instead of a Glide
        // load.
        if (data.avatar.isNullOrEmpty()) {
            view.findViewById<ImageView>(R.id.iv_header).setImageResource(R.mipmap.head_default)
        } else {
            Glide.with(context).load(data.avatar).into(view.findViewById<ImageView>(R.id.iv_header))
        }
        view.findViewById<TextView>(R.id.tv_name).text = data.sourceName
        view.findViewById<TextView>(R.id.tv_reason).text = data.reason

        view.findViewById<TextView>(R.id.tv_cancel).onClick {
            dismiss()
        }
        view.findViewById<TextView>(R.id.tv_confirm).onClick {
            // onSure runs before dismiss, so the callback receives the request while the dialog is
            // still showing.
            callback.onSure(data)
            dismiss()
        }

        RippleUtil.convertToRippleDrawable(view.findViewById<TextView>(R.id.tv_cancel))
        RippleUtil.convertToRippleDrawable(view.findViewById<TextView>(R.id.tv_confirm))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
