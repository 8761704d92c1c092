/*
 * Prepares the chat detail screen for one session. For single chats it loads the session and the
 * contact on the database dispatcher and starts the read-status check. It then sets mode
 * visibility, message mode, permission and control time from the contact, the bound child's scan
 * state and today's control periods. For group chats it sets permission from the instruct flags,
 * fetches the group info once and loads silence messages. Every path ends by loading messages,
 * either around a searched message id or from the newest page.
 */
package com.zalnerex.response.business.chat.viewmodel

import android.text.TextUtils

import com.zalnerex.response.business.chat.ChatDetailActivity
import com.zalnerex.response.business.chat.CheckMsgReadStatusTask
import com.zalnerex.response.business.chat.entity.ChatMsgItemConfig
import com.zalnerex.response.business.session.bean.GroupMsgReq
import com.zalnerex.response.business.session.bean.GroupVersion
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.util.DB
import com.zalnerex.response.util.MMKVManager
import com.zalnerex.response.util.TimeUtil
import com.zalnerex.response.welcome.entity.ParentsControlTime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun ChatDetailViewModel.chatDetailViewModelInit(
    sessionType: String,
    sessionId: String,
    isParentInstructSession: Boolean,
    isTeacherInstructSession: Boolean,
    groupMenuType: String,
    msgId: Long?
) {
    if (sessionType == "SINGLE") {
        // The suspend call runs on the database dispatcher and also assigns `session` as a side
        // effect.
        val chatServerContact = withContext(Dispatchers.DB) { chatDetailViewModelInitServerContact(sessionId, sessionType) }

        CheckMsgReadStatusTask.loadSessionChatMsgRead(sessionId, sessionType)
        if (chatServerContact != null && !chatServerContact.isParent) {
            val children = BindChildrenRepository.sInstance().childrenInfoEntities
            // `sessionId` must be numeric here, because `toLong()` throws on anything else.
            val child = children.firstOrNull { it.id == sessionId.toLong() }
            // A missing child makes `child?.customer == true` false, so the control-time branch
            // handles it.
            if (child?.customer == true && child.campusCodeScanned == false) {
                chatModeVisible.value = true
                currentMsgMode.value = ChatDetailActivity.MSG_MODE_REAL_TIME to true
            } else {
                val controlTime = ParentsControlTime.get(sessionId)
                // Control time applies only when a period matches today's weekday; otherwise
                // `setNonControl` decides the mode.
                if (controlTime?.weekPeriods?.isNotEmpty() == true) {
                    val time = controlTime.weekPeriods.firstOrNull { it.dayOfWeek == TimeUtil.getWeekOfToday() }
                    if (time != null) {
                        controlTime.also { this.controlTime.value = it }
                    } else {
                        setNonControl(sessionId)
                    }
                } else {
                    setNonControl(sessionId)
                }
            }
        } else {
            // A null contact or a parent contact hides the mode switch and stays in real-time
            // mode.
            chatModeVisible.value = false
            currentMsgMode.value = ChatDetailActivity.MSG_MODE_REAL_TIME to false
            if (!hasPermission(sessionId)) {
                hasPermission.postValue(false)
            }
        }
        // `controlTime` must be set before this line, because the second flag is true only when no
        // control time was stored.
        chatMsgItemConfig.value = ChatMsgItemConfig(true, this.controlTime.value == null)
    } else {
        // Every non-single session, including groups, gets both flags false.
        chatMsgItemConfig.value = ChatMsgItemConfig(false, false)
    }

    if (sessionType == "GROUP") {
        if (isParentInstructSession || isTeacherInstructSession) {
            hasPermission.postValue(true)
        } else {
            hasPermission.postValue(false)
        }
        // The group is fetched only while no item is cached and the menu is not NOTICE. Any result
        // other than `Success` is ignored.
        if (groupmsgResItem == null && !TextUtils.equals(groupMenuType, "NOTICE")) {
            (sessionRepository.getGroupList(GroupMsgReq(mutableListOf(GroupVersion(groupId = sessionId.toInt()))))
                    as? ResultState.Success)?.run {
                    data.firstOrNull()?.let { item ->
                        this@chatDetailViewModelInit.groupmsgResItem = item
                        // The save runs in `GlobalScope` on IO, so it is not awaited and does not
                        // stop when the view model is cleared.
                        GlobalScope.launch(Dispatchers.IO) { chatDetailViewModelInitItemSave(item) }
                    }
                }
        }
        getGroupSlienceMsg(sessionId)
    }

    // A null id or a negative id means there is no target message. An id that is not found locally
    // also falls back to the newest page.
    if (msgId != null && msgId > -1) {
        chatMessageModel.chatMsgHelper.getChatMsgByMsgId(sessionId, msgId)?.also(::loadSearchMsgList)
            ?: loadMsgListBeforeMsg(null)
    } else
        loadMsgListBeforeMsg(null)
}

/**
 * Without permission this forces real-time mode and leaves `chatModeVisible` unchanged. With
 * permission it shows the switch and restores the saved mode, which defaults to schedule.
 */
private fun ChatDetailViewModel.setNonControl(sessionId: String) {
    if (!hasPermission(sessionId)) {
        currentMsgMode.value = ChatDetailActivity.MSG_MODE_REAL_TIME to true
        hasPermission.postValue(false)
        return
    }
    chatModeVisible.value = true
    val msgMode = MMKVManager.getInt("chat_msg_mode", ChatDetailActivity.MSG_MODE_SCHEDULE)
    currentMsgMode.value = msgMode to true
}
