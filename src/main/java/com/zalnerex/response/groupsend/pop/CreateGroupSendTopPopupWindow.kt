/*
 * Shows a drop-down popup under an anchor view with two actions. One action opens
 * GroupSendSelectActivity in create mode and closes the popup. The other flips a 0/1 pin flag,
 * reports it through topCallBack and relabels the item. The view getters look things up in
 * content, which is lateinit and set only by showView, so they must not be read before showView
 * runs.
 */
package com.zalnerex.response.groupsend.pop

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.zalnerex.response.R
import com.zalnerex.response.groupsend.GroupSendMoreDetailActivity
import com.zalnerex.response.groupsend.GroupSendSelectActivity
import com.zalnerex.response.util.onClick

class CreateGroupSendTopPopupWindow : PopupWindow() {
    /**
     * Pin state: 1 shows the "取消置顶" label and any other value shows "置顶". Callers can set this
     * before showView so the first label matches.
     */
    var isTop = 0
    lateinit var content: View
    var topCallBack: ((isTop: Int) -> Unit)? = null

    fun showView(anchor: View) {
        val context = anchor.context
        content =
            LayoutInflater.from(context).inflate(R.layout.pop_add_group_send_top, null)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        // Must run after the inflate above: tvTop reads content on each use, so the
        // label reflects the current isTop.
        setTop()
        //创建推送群发
        llGroupSend.onClick {
            val intent = Intent(context, GroupSendSelectActivity::class.java)
            intent.putExtra(GroupSendMoreDetailActivity.OPERATE_TYPE, GroupSendMoreDetailActivity.CREATE_TYPE)
            context.startActivity(intent)
            dismiss()
        }
        //推送群发置顶
        llTop.onClick {
            // Toggles 0 to 1 and 1 to 0. An out-of-range value such as 2 becomes 1.
            isTop = (isTop + 1) % 2
            // The callback gets the new value before the label is refreshed.
            topCallBack?.invoke(isTop)
            setTop()
        }

        // The content is attached only after both click listeners are wired.
        this.contentView = content
        showAsDropDown(anchor)
    }

    /**
     * 创建推送群发
     */
    val llGroupSend get() = run {
        content.findViewById<LinearLayout>(R.id.ll_create_group_send)
    }

    /**
     * 推送群发置顶
     */
    val llTop get() = run {
        content.findViewById<LinearLayout>(R.id.ll_top)
    }

    val tvTop get() = run {
        content.findViewById<TextView>(R.id.tv_top)
    }

    private fun setTop() {
        tvTop.text = if (isTop == 1) "取消置顶" else "置顶"
    }

}
