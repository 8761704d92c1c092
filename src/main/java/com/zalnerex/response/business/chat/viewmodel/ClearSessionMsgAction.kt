/*
 * Clears a session's message history. The server request runs on the IO dispatcher, and only a
 * Success result clears the local history and posts a ClearHistoryChatMsgEvent.
 */
package com.zalnerex.response.business.chat.viewmodel

import androidx.lifecycle.viewModelScope
import com.zalnerex.response.business.chat.entity.event.ClearHistoryChatMsgEvent
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.util.DB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 *Description: 清空会话消息列表
 */
internal fun ChatMoreDetailViewModel.clearSessionMsgAction(sessionId: String) {
    viewModelScope.launch {
        val result = withContext(Dispatchers.IO) {
            clearSessionMsgRequest(sessionId)
        }
        //更新session缓存
        if (result is ResultState.Success) {
            // The local clear is launched on the DB dispatcher and not awaited, so the event can
            // be posted before the clear finishes.
            async(Dispatchers.DB) {
                sessionDaoHelper.clearHistoryMsg(sessionId)
            }
            EventBus.getDefault().post(ClearHistoryChatMsgEvent())
        }
    }
}
