/*
 * Polls the server on a fixed schedule for the largest message id of one session and passes each
 * accepted answer to a DataCallback. request() posts a Runnable on the main-thread Handler. Each
 * tick launches a blocking HTTP call on the IO dispatcher and then posts the next tick after
 * period, until loopCountLimit ticks have run. stop() clears pending ticks and bumps generation so
 * that replies still in flight are dropped. The server's interval, once accepted, sets the delay
 * for later ticks.
 */
package com.zalnerex.response.business.chat

import android.os.Handler
import android.os.Looper
import com.xh.xhcore.common.http.strategy.LogUtils
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.DataCallback
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @desc 检测后台最大消息 id 的定时任务
 **/

class CheckMaxMsgTask constructor(val sessionId: String,
                                  val sessionType: String,
                                  val callback: DataCallback<CheckMsgMax>) {
    val handler = Handler(Looper.getMainLooper())
    private  val coroutineScope = CoroutineScope(EmptyCoroutineContext)

    /**
     * Number of ticks after which stop() runs by itself; the default keeps polling until stop() is
     * called.
     */
    private var loopCountLimit = Long.MAX_VALUE
    var isStart = false
        private set
    /**
     * In milliseconds; replaced by the server's interval on each accepted success.
     */
    private var period: Long = 10 * 1000 // 时间间隔 10 秒
    /**
     * Ticks run so far; the IO coroutine reads it to tell whether a reply comes from the newest
     * tick.
     */
    private var loopCount: Long = 0
    @Volatile
    private var generation = 0
    /**
     * Set at the start of every tick and cleared when a reply is accepted or when stop() runs.
     */
    var isRequesting = false
        private set
    companion object{
        const val TAG = "CheckMaxMsgTask"
    }

    /**
     * One tick; taskIndex numbers ticks from 1, so after tick n has run, loopCount equals n.
     */
    inner class CheckMaxMsgRunnable : Runnable {
        val sessionId : String
        val sessionType : String
        val callback: DataCallback<CheckMsgMax>
        val taskIndex :Int
        
        constructor(sessionId: String,sessionType: String,taskIndex : Int, callback: DataCallback<CheckMsgMax>) {
            this.sessionId = sessionId
            this.sessionType = sessionType
            this.taskIndex = taskIndex
            this.callback = callback
        }

        override fun run() {
            isRequesting = true
            // The last tick belongs to the generation that its own stop() opens, so its result still counts.
            val gen = if (loopCount + 1 >= loopCountLimit) generation + 1 else generation
            coroutineScope.launch(Dispatchers.IO) {
                val params = XHRequestParams()
                params.url = RequestUrl.getMaxMsgId(sessionId)
                params.method = "GET"
                params.queryMap = hashMapOf("sessionType" to sessionType)
                OLog.d("syncRequest", " request params：$params")
                // 同步请求
                val proxy = XHRequestProxy.createOkHttp()
                    .setServerType(params.serviceType)
                    .setUrl(params.url)
                    .setMethod(params.method)
                    .setIsAsync(false)
                if (params.headers.isNotEmpty()) {
                    for ((key, value) in params.headers) {
                        proxy.addHeader(key, value)
                    }
                }
                // Because method is set to GET just above, this always takes the query branch and
                // sends sessionType as a query parameter.
                if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
                    proxy.setRequestBody(params.postBody)
                } else {
                    proxy.setQueryParams(params.queryMap)
                }
                if (params.isNeedPostBody) {
                    proxy.setRequestBody(params.postBody)
                }
                if (params.needGzip) {
                    proxy.gzipRequestBody()
                }
                proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
                // Stays null until a callback sets it; the !! below relies on setIsAsync(false)
                // having run a callback before request() returns.
                var result: ResultState<CheckMsgMax>? = null
                proxy.setCallback(object : ExceptionHandle.BusinessCallBack<CheckMsgMax>() {
                    override fun success(t: CheckMsgMax) {
                        result = ResultState.onAppSuccess(t)
                    }

                    override fun onError(code: Int, msg: String) {
                        OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                        result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                    }
                }).request()
                val resultState = result!!
                // Drops replies that finish after stop(), even if request() has started polling
                // again since.
                if (gen != generation) return@launch
                if(resultState is ResultState.Success){
                    // A reply counts only if no newer tick has run: with loopCount 3 the reply to
                    // tick 2 is dropped and the reply to tick 3 passes. After the last tick,
                    // stop() has reset loopCount to 0, so that reply passes too.
                    if(taskIndex >=loopCount){
                        if(isRequesting){
                            isRequesting = false
                        }
                        // 按服务端返回的间隔更新轮询周期
                        period = resultState.data.interval * 1000L
                        callback.onSuccess(resultState.data)
                    }
                }else{
                    if(taskIndex >=loopCount&&isRequesting){
                        isRequesting = false
                    }
                }
            }
            // Counted on the main thread right after the launch, which is what the taskIndex check
            // compares against.
            loopCount ++

            if (loopCount >= loopCountLimit) {
                // The last tick schedules nothing; stop() also resets the state so that request()
                // can be called again.
                stop()
            }else{
                // Each tick schedules its successor, so ticks are spaced from the start of the
                // previous tick, not from its reply.
                handler.postDelayed(CheckMaxMsgRunnable(sessionId,sessionType,taskIndex + 1,callback), period)
            }
        }
    }

    // 启动任务
    /**
     * 开始任务
     * loopCountLimit : 定时任务的循环次数
     */
    fun request(loopCountLimit: Long = Long.MAX_VALUE) {
        // A second request() while running is only logged; loopCountLimit keeps its earlier value.
        if (isStart) {
            LogUtils.d(TAG,"illegal call because of current task is start")
            return
        }
        LogUtils.d(TAG, "request loopCountLimit = $loopCountLimit")
        isStart = true
        this.loopCountLimit = loopCountLimit
        // The first tick runs as soon as the main looper reaches it, without waiting for period.
        handler.post(CheckMaxMsgRunnable(sessionId,sessionType,1,callback))
    }

    // 停止定时任务
    fun stop() {
        // The null token removes every tick still queued on this Handler.
        handler.removeCallbacksAndMessages(null)
        // Invalidates the replies of ticks already launched.
        generation++
        isStart = false
        isRequesting = false
        loopCount = 0
    }
}
