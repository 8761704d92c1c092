/*
 * Asks the server to send a scheduled message at once, using its token and session. On success it
 * drops the scheduled entry, stores the result through scheduledMsgInsert on the DB dispatcher,
 * then publishes the server's returned message. On error it shows a toast.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.zalnerex.response.business.chat.entity.req.ScheduleMsgSendNowReqBean
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.util.DB
import com.zalnerex.response.util.ToastUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatDetailViewModel.sendScheduledMsgNow(chatMsg: ChatMsg) {
    val reqBean = ScheduleMsgSendNowReqBean(chatMsg.token)
    val params = XHRequestParams().apply {
        url = RequestUrl.scheduledMsgSendNow(chatMsg.sessionId)
        method = "POST"
        postBody = reqBean
    }
    // The request runs on the IO dispatcher, and the value assignments below run back in the
    // caller's context.
    val result = withContext(Dispatchers.IO) {
        scheduledMsgSendNowResult(params)
    }
    when (result) {
        is ResultState.Success -> {
            // Drop the scheduled entry from the list, update the database, then show the sent message
            deleteChatMsg.value = chatMsg
            withContext(Dispatchers.DB) {
                scheduledMsgInsert(chatMsg, result)
            }
            sendChatMsg.value = result.data.message
        }
        is ResultState.Error -> {
            ToastUtil.showToastMessage("立即发送失败")
        }
        else -> {}
    }
}
