/*
 * Deletes one chat message on the server, then mirrors the result locally. It builds a PATCH
 * request for the message's session and runs it synchronously on the IO dispatcher. On success it
 * marks the message DELETED, saves it on the DB dispatcher and pushes it to hideChatMsg. On an
 * error it only shows a toast, leaving the local record unchanged.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.zalnerex.response.business.chat.entity.req.DeleteMsgReqBean
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.util.DB
import com.zalnerex.response.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @Description: 执行请求操作的协程
 */
internal class DeleteMsgCoroutine(
    val chatMsg: ChatMsg,
    val viewModel: ChatDetailViewModel,
) {
    suspend fun run() {
        // The request body takes a list of ids; here it holds just this message's id.
        val deleteMsgReqBean = DeleteMsgReqBean(mutableListOf(chatMsg.msgId))
        val xhRequestParams = XHRequestParams().apply {
            this.url = chatMsg.run { RequestUrl.deleteMsg(sessionId, sessionType) }
            this.method = "PATCH"
            this.postBody = deleteMsgReqBean
        }

        val resultState =
            withContext(Dispatchers.IO) { DeleteMsgRequestCoroutine(xhRequestParams).run() }
        if (resultState is ResultState.Success) {
            // The status is set before the DB update so that the stored row carries DELETED.
            chatMsg.msgRevokeStatus = "DELETED"
            withContext(Dispatchers.DB) { DeleteMsgUpdateCoroutine(viewModel, chatMsg).run() }
            // 通知UI删除item
            viewModel.hideChatMsg.value = chatMsg
        } else if (resultState is ResultState.Error) {
            ToastUtil.showToastMessage(resultState.error.errorMsg)
        }
    }

}
