/*
 * Removes the local session record for a group chat, then broadcasts updateBadge so the badge
 * count can refresh.
 */
package com.zalnerex.response.business.session.viewmodel

import com.zalnerex.response.push.GroupMsg
import com.zalnerex.response.util.ContextMessage

/**
 * 删除指定群聊的会话记录
 */
internal fun SessionListViewModel.deleteDbSessionGroup(msg: GroupMsg) {
    // The group id is turned into a string and paired with the type GROUP to find the session.
    sessionDaoHelper.delete(msg.groupId.toString(), "GROUP")
    // 通知刷新badge
    ContextMessage.sendMsg("updateBadge", "")
}
