/*
 * Fetches one page of a session's message history with a blocking GET, turns the historical and
 * unsent timed messages into ChatMsg objects, saves them on the DB dispatcher and returns them.
 * Query values come from the request bean, are packed into an XHRequestParams and then copied onto
 * an OkHttp proxy. A failed request returns null, while a successful one with no messages returns
 * an empty list, so callers can tell the two apart.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.callback.BaseNetworkFailedHandlerCallback
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.business.chat.entity.req.ChatMsgHistoryReqBean
import com.zalnerex.response.business.chat.entity.resp.ChatMsgHistoryResBean
import com.zalnerex.response.business.chat.entity.resp.ChatMsgHistoryV2ResBean
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.util.DB
import kotlin.jvm.internal.Ref
import com.zalnerex.response.http.AppException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatDetailViewModel.fetchHistoryMsgList(historyReqBean: ChatMsgHistoryReqBean): List<ChatMsg>? {
    AppMethodBeat.i(3107)
    val params = HashMap<String, String>()
    params["sessionType"] = historyReqBean.sessionType
    params["msgIdBegin"] = historyReqBean.msgIdBegin.toString()
    params["needTimedMsg"] = historyReqBean.needTimedMsg.toString()
    params["msgCount"] = historyReqBean.msgCount.toString()

    val requestParam = XHRequestParams()
    requestParam.url = RequestUrl.sessionHistoryMsgList(sessionId)
    requestParam.method = "GET"
    requestParam.queryMap = params

    OLog.d("syncRequest", " request params：$requestParam")
    val proxy = XHRequestProxy.createOkHttp()
        .setServerType(requestParam.serviceType)
        .setUrl(requestParam.url)
        .setMethod(requestParam.method)
        .setIsAsync(false)
    if (requestParam.headers.isNotEmpty()) {
        for ((key, value) in requestParam.headers) {
            proxy.addHeader(key, value)
        }
    }
    // The method is fixed to GET above, so this check always falls through to setQueryParams and
    // the history query travels in the URL.
    if (requestParam.postBody != null && (requestParam.method == "POST"
                || requestParam.method == "PUT"
                || requestParam.method == "PATCH")
    ) {
        proxy.setRequestBody(requestParam.postBody)
    } else {
        proxy.setQueryParams(requestParam.queryMap)
    }
    // This runs apart from the method check, so a body can still be attached when isNeedPostBody
    // is set.
    if (requestParam.isNeedPostBody) {
        proxy.setRequestBody(requestParam.postBody)
    }
    if (requestParam.needGzip) {
        proxy.gzipRequestBody()
    }
    proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(requestParam.allowLog))

    // The request runs synchronously, so the callback has filled the result once request() returns
    val resultRef = Ref.ObjectRef<ResultState<ChatMsgHistoryV2ResBean>>()
    proxy.setCallback(object : BaseNetworkFailedHandlerCallback<ChatMsgHistoryV2ResBean>() {
        override fun success(t: ChatMsgHistoryV2ResBean) {
            resultRef.element = ResultState.Success(t)
        }

        override fun failed(code: Int, msg: String?) {
            resultRef.element = ResultState.Error(AppException(code, msg ?: ""))
        }
    }).request()
    // The !! throws a NullPointerException if neither callback ran before request() returned.
    val result = resultRef.element!!

    val loadMsgListBeforeTime = Ref.ObjectRef<ArrayList<ChatMsg>?>()
    // The list starts empty rather than null, so a success with zero messages still returns a
    // non-null list.
    loadMsgListBeforeTime.element = arrayListOf()
    if (result is ResultState.Success) {
        // Historical messages are added first and unsent timed messages after them, so the result
        // keeps that order.
        result.data.historicalMessages.run {
            if (this.size> 0) {
                this.forEach {
                    val msg = ChatMsg()
                    ChatMsgHistoryResBean.copyValue(msg, it)
                    loadMsgListBeforeTime.element!!.add(msg)
                }
            }
        }
        // unsentTimedMessages may be null, and the safe call skips it with nothing added.
        result.data.unsentTimedMessages?.run {
            if (this.size> 0) {
                this.forEach {
                    val msg = ChatMsg()
                    ChatMsgHistoryResBean.copyValue(msg, it)
                    loadMsgListBeforeTime.element!!.add(msg)
                }
            }
        }
        // The save runs on the DB dispatcher, and withContext suspends until it finishes, so the
        // list is stored before it is returned.
        withContext(Dispatchers.DB) { chatDetailViewModelLoadHistorySave(loadMsgListBeforeTime) }
    } else {
        // Null is the failure signal; callers see it instead of a partial list.
        loadMsgListBeforeTime.element = null
    }
    val returnValue = loadMsgListBeforeTime.element
    AppMethodBeat.o(3107)
    return returnValue
}
