package com.zalnerex.response.business.chat

import com.zalnerex.response.db.bean.Session

class SessionListCallback(private val activity: ChatDetailActivity) : (List<Session>) -> Unit {
    override fun invoke(list: List<Session>) {
        if (activity.loadUnread) {
            activity.unreadCountExcludeCurrent = activity.getSessionUnreadCount(list)
            activity.runOnUiThread {
                activity.apply {
                    updateUnReadMsgCount(unreadCountExcludeCurrent)
                }
            }
        }
    }
}
