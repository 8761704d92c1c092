/*
 * Sends a forward request for chat messages over HTTP, then brings the stored copies of those
 * messages in line with the result. Progress and outcome go out through msgForWardResponse and are
 * mirrored to the optional callback. A ChatMsgForwardEvent carrying the touched messages is posted
 * on the event bus. Database work runs on AppExecutors.ExecutorDB, and every LiveData update is
 * handed back to AppExecutors.mMainThread.
 */
package com.zalnerex.response.forward.viewmodel

import androidx.lifecycle.MutableLiveData
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.db.dao.ChatMsgDaoHelper
import com.zalnerex.response.business.chat.entity.event.ChatMsgForwardEvent
import com.zalnerex.response.forward.bean.MsgForWardRequestBody
import com.zalnerex.response.forward.bean.MsgForWardResponse
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.DataCallback
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.util.AppExecutors
import com.zalnerex.response.util.GsonUtil
import org.greenrobot.eventbus.EventBus

open class MsgForWardViewModel : BaseViewModel() {
    var msgForWardResponse = MutableLiveData<ResultState<Any>>()
    val chatMsgDaoHelper = ChatMsgDaoHelper()
    var data = MutableLiveData<ResultState<List<Any>>>()

    /**
     * Does nothing here; because the class is open, subclasses can override it.
     */
    open fun loadData() {}
    fun msgForWard(
        msgForWardRequestBody: MsgForWardRequestBody,
        callback: DataCallback<ResultState<Any>>? = null
    ) {
        // setValue has to run on the main thread, so msgForWard must be called from there.
        msgForWardResponse.setValue(ResultState.onAppLoading<Any>("发送中..."))
        val params = XHRequestParams()
        params.method = "POST"
        params.url = RequestUrl.msgForWard()
        params.postBody = GsonUtil.toJsonStr(msgForWardRequestBody)
        // Holds the messages changed by whichever callback runs, and is then sent out in the
        // forward event.
        val list = mutableListOf<ChatMsg>()
        val proxy = XHRequestProxy.createOkHttp()
            .setServerType(params.serviceType)
            .setUrl(params.url)
            .setMethod(params.method)
        if (params.headers.isNotEmpty()) {
            for ((key, value) in params.headers) {
                proxy.addHeader(key, value)
            }
        }
        // The body is sent when the params report a POST; otherwise the query map is used instead.
        if (params.isPost()) {
            proxy.setRequestBody(params.postBody)
        } else {
            proxy.setQueryParams(params.queryMap)
        }
        proxy.setCallback(object : ExceptionHandle.BusinessCallBack<MsgForWardResponse>() {
            override fun success(response: MsgForWardResponse) {
                ExecutorDB@ AppExecutors.ExecutorDB.execute(Runnable {
                    var existSuccess = false
                    var errMessage = ""
                    // Update the local copy of every forwarded message with the server result
                    for (responseBean in response.responses) {
                        // A null token is looked up as an empty string, and a response whose
                        // message is not stored locally is skipped without being added to the
                        // list.
                        val msg =
                            chatMsgDaoHelper.getMsgByToken(responseBean.token ?: "") ?: continue
                        msg.msgRevokeStatus = "OK"
                        if (responseBean.message?.msgId ?: 0L > 0L) {
                            msg.msgId = responseBean.message.msgId
                        }
                        msg.sendStatus = if (responseBean.success) ChatMsg.STATUS_SUCCESS else ChatMsg.STATUS_FAILED
                        // One success is enough for the whole forward to succeed, while errMessage
                        // keeps only the last failure's text. For example, one success and two
                        // failures are reported as success.
                        if (responseBean.success) {
                            existSuccess = true
                        } else {
                            errMessage = responseBean.errMessage
                        }
                        list.add(msg)
                        // insertOrReplaceInTx writes the whole updated row back.
                        chatMsgDaoHelper.insertOrReplaceInTx(msg)
                    }
                    // Posted from the database thread, even when no message was matched.
                    EventBus.getDefault().post(ChatMsgForwardEvent(list))
                    AppExecutors.mMainThread.execute {
                        // When no response succeeded, including when responses is empty, error
                        // code -1 is reported with the last failure message.
                        if (existSuccess) {
                            msgForWardResponse.setValue(ResultState.onAppSuccess(""))
                            callback?.onSuccess(ResultState.onAppSuccess(""))
                        } else {
                            msgForWardResponse.setValue(ResultState.onAppError<Any>(AppException(-1,errMessage)))
                            callback?.onError(-1, errMessage)
                        }
                    }
                })
            }

            override fun onError(code: Int, msg: String) {
                val e = AppException(code,msg)
                AppExecutors.ExecutorDB.execute(Runnable {
                    // Mark every message of the request as failed
                    if (msgForWardRequestBody != null) {
                        // The whole request failed, so every token of every session is marked
                        // failed, looked up within its own session id and type.
                        for (forwardMsg in msgForWardRequestBody.sessions) for (token in forwardMsg.token) {
                            val msg = chatMsgDaoHelper.getMsgByToken(
                                forwardMsg.sessionId,
                                forwardMsg.sessionType,
                                token
                            )
                                ?: continue
                            msg.sendStatus = ChatMsg.STATUS_FAILED
                            list.add(msg)
                            // update only changes rows that already exist, unlike the success
                            // path.
                            chatMsgDaoHelper.update(msg)
                        }
                        EventBus.getDefault().post(ChatMsgForwardEvent(list))
                    }
                    AppExecutors.mMainThread.execute {
                        // Unlike the success path, the error keeps the code and message that the
                        // request layer supplied.
                        msgForWardResponse.setValue(ResultState.onAppError<Any>(e))
                        callback?.onError(e.errCode, e.errorMsg)
                    }
                })
            }
        }).request()
    }
}
