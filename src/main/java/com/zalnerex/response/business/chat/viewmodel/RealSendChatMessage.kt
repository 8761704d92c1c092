/*
 * Sends a chat message to the server synchronously and then reconciles the local database with the
 * result. The request body is built from the stored message. On success, the server's copy
 * replaces the local one. On error, the local message is kept and flagged as failed. Persistence
 * runs on the database dispatcher after the network call has already filled resultState.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.business.chat.entity.req.ChatMsgReqBean
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.db.bean.Session
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.util.getDB

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatDetailViewModel.doRealSendChatMessage(
    oldChatMsg: ChatMsg,
    retry: Boolean
): ResultState<ChatMsg> {
    AppMethodBeat.i(3288)
    var resultState: ResultState<ChatMsg>? = null
    // Only the exact string "GROUP" selects the group type; any other value, including null, is
    // sent as a single chat.
    val sessionTypeInt = if ("GROUP" == oldChatMsg.sessionType) Session.SESSION_TYPE_GROUP else Session.SESSION_TYPE_SINGLE
    val reqBean = ChatMsgReqBean()
    // The stored message's token, type, content, send time and quote are copied unchanged; retry
    // tells the server whether this is a resend.
    reqBean.token = oldChatMsg.token
    reqBean.sessionType = sessionTypeInt
    reqBean.retry = retry
    reqBean.msgType = oldChatMsg.type
    reqBean.msgContent = oldChatMsg.content
    reqBean.sendTime = oldChatMsg.sendTime
    reqBean.quote = oldChatMsg.quote
    isParentInstructSession

    XHRequestParams().apply {
        this.url = RequestUrl.sendMessage(oldChatMsg.sessionId)
        this.method = "POST"
        this.postBody = reqBean
        OLog.d("syncRequest", " request params：$this")
    }.let {
        // The request is set as synchronous, so it blocks the calling thread until the server
        // answers.
        XHRequestProxy.createOkHttp().setServerType(it.serviceType)
            .setUrl(it.url)
            .setMethod(it.method)
            .setIsAsync(false)
            .apply {
                if (it.headers.isNotEmpty()) {
                    it.headers.forEach { (key, value) ->
                        addHeader(key, value)
                    }
                }
                if (it.postBody != null && (it.method == "POST" || it.method == "PUT" || it.method == "PATCH")) {
                    setRequestBody(it.postBody)
                } else {
                    setQueryParams(it.queryMap)
                }
                if (it.isNeedPostBody) {
                    setRequestBody(it.postBody)
                }
                if (it.needGzip) {
                    gzipRequestBody()
                }
                tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(it.allowLog))
            }.setCallback(object : ExceptionHandle.BusinessCallBack<ChatMsg>() {
                override fun success(t: ChatMsg) {
                    AppMethodBeat.i(3380)
                    resultState = ResultState.onAppSuccess(t)
                    AppMethodBeat.o(3380)
                }

                override fun onError(code: Int, msg: String) {
                    AppMethodBeat.i(3390)
                    OLog.e("syncRequest", "" + " 失败 code:" + code + " msg:" + msg)
                    resultState = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                    AppMethodBeat.o(3390)
                }
            }).request()
    }
    // All database changes run on this dispatcher, after the request has finished and the result
    // is known.
    withContext(Dispatchers.getDB()) {
        // The non-null assertion throws if neither callback set the result.
        resultState!!.apply {
            if (this is ResultState.Success) {
                val newChatMsg = data
                newChatMsg.msgRevokeStatus = "OK"
                var localSortedId = oldChatMsg.localSortedId
                // On retry the sort id is computed afresh by fillLocalSortedId. Otherwise the old
                // id is kept, or 1 if it was null. For example, an old id of 42 gives the new
                // message 42, and null gives 1.
                if (retry) {
                    chatMsgHelper.fillLocalSortedId(newChatMsg)
                } else {
                    if (localSortedId == null) {
                        localSortedId = 1L
                    }
                    newChatMsg.localSortedId = localSortedId
                }
                // The server message is written before the old local row is deleted, so the
                // conversation always holds one of the two rows.
                chatMsgHelper.insertOrReplaceInTx(newChatMsg)
                chatMsgHelper.delete(oldChatMsg)
            } else if (this is ResultState.Error) {
                // On error the original row stays in place with STATUS_FAILED, so it can be resent
                // with retry set to true.
                oldChatMsg.sendStatus = ChatMsg.STATUS_FAILED
                chatMsgHelper.update(oldChatMsg)
            }
        }
    }
    AppMethodBeat.o(3288)
    return resultState!!
}
