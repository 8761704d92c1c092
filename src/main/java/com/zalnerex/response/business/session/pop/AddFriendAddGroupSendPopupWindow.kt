/*
 * Shows a drop-down menu under an anchor view with two entries: one opens GroupSendSelectActivity
 * in create mode and the other opens SearchFriendActivity. showView inflates the layout into
 * content, and both lazy views are looked up from it, so showView must run before either is
 * touched. The group-send entry is hidden unless the logged-in user's info reports
 * schoolMessagePermission as true, which also covers the case where that info is null. Each entry
 * dismisses the popup after it starts its activity.
 */
package com.zalnerex.response.business.session.pop

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.zalnerex.response.R
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.friend.ui.SearchFriendActivity
import com.zalnerex.response.groupsend.GroupSendMoreDetailActivity
import com.zalnerex.response.groupsend.GroupSendSelectActivity
import com.zalnerex.response.util.onClick

/**
 * 添加好友和群发通知的popupWindow
 */
class AddFriendAddGroupSendPopupWindow : PopupWindow() {

    /**
     * Only showView assigns this; reading it, or either lazy view, before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var content: android.view.View


    val llGroupSend by lazy {
        content.findViewById(R.id.ll_create_group_send) as LinearLayout
    }

    val llAddFriend by lazy {
        content.findViewById(R.id.ll_add_friend) as LinearLayout
    }


    fun showView(anchor: View) {
        val context = anchor.context
        content = LayoutInflater.from(context)
                .inflate(R.layout.pop_add_group_send, null)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true

        // 只有具有发群发通知的权限时才将其显示出来
        llGroupSend.visibility = if (LoginManagerUtils.getUserInfo()?.schoolMessagePermission == true){ View.VISIBLE }else{View.GONE}

        llGroupSend.onClick {
            val intent = Intent(context, GroupSendSelectActivity::class.java)
            intent.putExtra(GroupSendMoreDetailActivity.OPERATE_TYPE, GroupSendMoreDetailActivity.CREATE_TYPE)
            context.startActivity(intent)
            dismiss()
        }
        llAddFriend.onClick {
            context.startActivity(Intent(context, SearchFriendActivity::class.java))
            dismiss()
        }

        contentView = content
        showAsDropDown(anchor)
    }

}
