/*
 * Polls the server on a 10-second timer to learn which messages in one chat session have been
 * read, and reports new read state to a callback on the main thread. request() posts the first
 * runnable to a main-looper Handler. Each run launches a blocking HTTP call on the IO dispatcher,
 * then reposts itself until loopCountLimit runs have happened, after which stop() clears the
 * handler. The companion's sessionMaxReadMap is shared by all instances and holds the highest
 * known read id per session, so a poll that brings nothing newer is dropped. The newest id is also
 * written to the database.
 */
package com.zalnerex.response.business.chat

import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.xh.xhcore.common.http.strategy.LogUtils
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestOkHttpProxy
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.business.session.ChatMessageModel
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.db.dao.SessionChatMsgReadDaoHelper
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.DataCallback
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.util.DB

import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CheckMsgReadStatusTask(
    val sessionId: String,
    _sessionType: String?,
    val callback: DataCallback<CheckMsgReadStatus>
) {
    companion object {
        const val TAG = "CheckMsgReadStatusTask"

        /**
         * Keyed "sessionId_sessionType", for example "42_SINGLE" to 1005, and shared across every
         * task instance, so all pollers of one session compare against the same value.
         */
        val sessionMaxReadMap: MutableMap<String, Long> = ConcurrentHashMap()
        internal val sessionChatMsgReadDaoHelper = SessionChatMsgReadDaoHelper()

        /**
         * Returns Unit when either argument is empty, null when no stored row exists, otherwise
         * the row itself after caching its maxReadMsgId, so callers must tell Unit and null apart.
         */
        suspend fun loadSessionChatMsgRead(sessionId: String?, sessionType: String?): Any? =
            withContext(Dispatchers.DB) {
                if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(sessionType)) {
                    LogUtils.d(TAG, "sessionId is $sessionId, sessionType is $sessionType")
                    return@withContext Unit
                }
                val sessionChatMsgRead =
                    sessionChatMsgReadDaoHelper.getSessionChatMsgRead(sessionId!!, sessionType!!)
                        ?: return@withContext null
                // Seeding the cache here means a later poll reporting the same max id with no
                // readMsgIds gives no callback.
                sessionMaxReadMap["${sessionId}_${sessionType}"] = sessionChatMsgRead.maxReadMsgId
                sessionChatMsgRead
            }
    }

    /**
     * Guards request() against a second start and is cleared only by stop().
     */
    var isStart = false
        private set
    /**
     * Set when a run begins and cleared by the response of a run that is not older than loopCount.
     */
    var isRequesting = false
        private set

    private var maxReadMsgId = 0L

    var _sessionType = _sessionType
        set(value) {
            field = value
        }

    /**
     * Computed once at construction from the constructor argument, with null or empty falling back
     * to "SINGLE". Assigning _sessionType later does not change it, and every map key and URL uses
     * this value.
     */
    var sessionType: String = if (TextUtils.isEmpty(_sessionType)) "SINGLE" else _sessionType!!

    private val coroutineScope = CoroutineScope(EmptyCoroutineContext)

    val handler = Handler(Looper.getMainLooper())
    val chatMessageModel = ChatMessageModel()
    private var period = 10000L
    private var loopCount = 0L
    private var loopCountLimit = Long.MAX_VALUE
    private val voiceMsgMap = mutableMapOf<String, VoiceMsg>()

    fun addVoiceMsgId(chatMsg: List<ChatMsg>) {
        chatMsg.forEach {
            // Only unread messages with a positive id and type "SINGLE_AUDIO" are tracked, keyed
            // by session and message id so removeVoiceMsg can find them.
            if (!it.read && it.msgId > 0 && "SINGLE_AUDIO" == it.type) {
                val voiceMsg = VoiceMsg(it.msgId, it.createdTime)
                voiceMsgMap["${sessionId}_${sessionType}_${it.msgId}"] = voiceMsg
            }
        }
    }

    fun removeVoiceMsg(vararg msgIds: Long) {
        msgIds.forEach { voiceMsgMap.remove("${sessionId}_${sessionType}_$it") }
    }

    /**
     * 该请求为滚动请求，内带定时器
     * @param loopCountLimit 循环请求次数，默认值为Long.MAX_VALUE
     */
    fun request(loopCountLimit: Long = Long.MAX_VALUE) {
        // A repeated call while running is ignored, so the limit passed to the first call stays in
        // force.
        if (isStart) {
            LogUtils.d(TAG, "illegal call because of current task is start")
            return
        }
        LogUtils.d(TAG, "request loopCountLimit = $loopCountLimit")
        isStart = true
        this.loopCountLimit = loopCountLimit
        // The first run is posted with no delay and taskIndex 1, and later runs wait period
        // milliseconds.
        handler.post(CheckMsgReadStatusRunnable(sessionId, 1, callback))
    }

    fun stop() {
        // Drops every pending runnable. An HTTP call that was already launched is not cancelled
        // here, and its result is still handled.
        handler.removeCallbacksAndMessages(null)
        isStart = false
        isRequesting = false
        loopCount = 0L
    }

    fun maxReadMsgId() = maxReadMsgId

    inner class CheckMsgReadStatusRunnable(
        val sessionId: String,
        val taskIndex: Int,
        val callback: DataCallback<CheckMsgReadStatus>
    ) : Runnable {
        /**
         * Runs on the main looper. Only the network work moves to the IO dispatcher.
         */
        override fun run() {
            val checkMsgReadStatusReqBean = CheckMsgReadStatusReqBean(null)
            LogUtils.d(TAG, "checkMsgReadStatusReqBean = $checkMsgReadStatusReqBean")
            isRequesting = true
            coroutineScope.launch(Dispatchers.IO) {
                val checkMsgReadStatusParams = XHRequestParams().apply {
                    url = RequestUrl.checkMsgStatus(sessionId, sessionType)
                    method = "POST"
                    postBody = checkMsgReadStatusReqBean
                }

                OLog.d("syncRequest", " request params：$checkMsgReadStatusParams")

                var proxy: XHRequestOkHttpProxy =
                    XHRequestProxy.createOkHttp().setServerType(checkMsgReadStatusParams.serviceType)
                proxy = proxy.setUrl(checkMsgReadStatusParams.url)

                proxy =
                    proxy.setMethod(checkMsgReadStatusParams.method)
                // Synchronous mode makes request() block the IO thread until one of the callbacks
                // below has stored its result.
                proxy = proxy.setIsAsync(false)

                if (checkMsgReadStatusParams.headers.isNotEmpty()) {
                    checkMsgReadStatusParams.headers.forEach {
                        proxy.addHeader(it.key, it.value)
                    }
                }

                // A body is sent only for POST, PUT or PATCH with a non-null body. Otherwise the
                // query map is used.
                if (checkMsgReadStatusParams.postBody != null &&
                    (checkMsgReadStatusParams.method == "POST" || checkMsgReadStatusParams.method == "PUT" || checkMsgReadStatusParams.method == "PATCH")
                ) {
                    proxy.setRequestBody(checkMsgReadStatusParams.postBody)
                } else {
                    proxy.setQueryParams(checkMsgReadStatusParams.queryMap)
                }

                if (checkMsgReadStatusParams.isNeedPostBody) {
                    proxy.setRequestBody(checkMsgReadStatusParams.postBody)
                }

                if (checkMsgReadStatusParams.needGzip) {
                    proxy.gzipRequestBody()
                }

                proxy.tag(
                    AllowUploadNetworkError::class.java,
                    AllowUploadNetworkError(checkMsgReadStatusParams.allowLog)
                )

                // the request is synchronous, so the callback fills the result before request() returns
                var checkMsgReadStatusResult: ResultState<*>? = null
                proxy.setCallback(object : ExceptionHandle.BusinessCallBack<CheckMsgReadStatus>() {
                    override fun success(result: CheckMsgReadStatus) {
                        checkMsgReadStatusResult = ResultState.onAppSuccess(result)
                    }

                    override fun onError(apiCode: Int, msg: String) {
                        OLog.e("syncRequest", " 失败 code:$apiCode msg:$msg")
                        checkMsgReadStatusResult =
                            ResultState.onAppError<CheckMsgReadStatus>(ExceptionHandle.handleException(AppException(apiCode, msg)))
                    }
                }).request()

                @Suppress("UNCHECKED_CAST")
                val checkMsgReadStatusAppResultState =
                    checkMsgReadStatusResult!! as ResultState<CheckMsgReadStatus>

                when (checkMsgReadStatusAppResultState) {
                    is ResultState.Success -> {
                        // loopCount is incremented on the main thread right after launch. So task
                        // 1 normally sees loopCount 1 and passes. If task 2 has already run and
                        // raised loopCount to 2, the late reply of task 1 is skipped.
                        if (taskIndex >= loopCount) {
                            if (isRequesting) {
                                isRequesting = false
                            }
                            if (checkMsgReadStatusAppResultState.data != null) {
                                maxReadMsgId =
                                    checkMsgReadStatusAppResultState.data.lastReadMsgId
                                // Locking makes the read, compare and write on the shared map one
                                // step across tasks of the same session.
                                synchronized(sessionMaxReadMap) {
                                val lastReadMsgId = sessionMaxReadMap["${sessionId}_${sessionType}"]
                                // With 1005 cached, a reply of 1005 and an empty readMsgIds is
                                // dropped. A reply of 1007, or any readMsgIds, is stored and
                                // delivered.
                                if (lastReadMsgId != null && maxReadMsgId <= lastReadMsgId && checkMsgReadStatusAppResultState.data.readMsgIds.isEmpty()) {
                                    // Ends only this coroutine, without a callback or a database
                                    // write. Rescheduling happens outside it and is unaffected.
                                    return@launch
                                }
                                sessionMaxReadMap["${sessionId}_${sessionType}"] = maxReadMsgId
                                }
                                // The callback on Main and the database write on DB are started
                                // side by side, so their order is not fixed.
                                async(Dispatchers.Main) {
                                    callback.onSuccess(checkMsgReadStatusAppResultState.data)
                                }
                                async(Dispatchers.DB) {
                                    sessionChatMsgReadDaoHelper.updateSessionChatMsgRead(sessionId, sessionType, maxReadMsgId)
                                }
                            }
                        }
                    }
                    else -> {
                        // Errors only clear the flag. No callback fires and polling continues.
                        if (taskIndex >= loopCount && isRequesting) {
                            isRequesting = false
                        }
                    }
                }
            }
            // Counting and rescheduling do not wait for the response, so a slow request can
            // overlap the next one.
            loopCount++
            if (loopCount < loopCountLimit) {
                handler.postDelayed(
                    CheckMsgReadStatusRunnable(sessionId, taskIndex + 1, callback),
                    period
                )
            } else {
                // Resets isStart and loopCount, so request() can start polling again.
                stop()
            }
        }
    }
}
