/*
 * Sends session-related HTTP requests synchronously and turns each outcome into a ResultState:
 * postSessionReadMsg marks a message as read with a PATCH, and getLetterCount fetches the letter
 * totals with a GET. Both methods build a fresh XHRequestParams and an XHRequestProxy with the
 * same steps (headers, then body or query map, optional gzip, then an error-upload tag). Each
 * blocking request runs on the IO dispatcher. A business callback stores the success or error
 * state in a local variable, and the method returns that variable once request() comes back. The
 * two calls share no state.
 */
package com.zalnerex.response.business.session

import com.xh.xhcore.common.http.strategy.LogUtils
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.business.session.bean.LetterTotalCount
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 会话相关的同步请求：上报消息已读、查询私信数量
 */
class SessionRepository {
    /**
     * Everything sits in the companion, so callers use SessionRepository.postSessionReadMsg(...)
     * without an instance, and TAG labels the LogUtils lines.
     */
    companion object {
        const val TAG = "SessionRepository"

        /**
         * 根据msgId更新会话消息阅读状态
         *
         * @param sessionId      会话id
         * @param sessionType    会话类型
         * @param msgId         消息id
         */
        suspend fun postSessionReadMsg(sessionId: String, sessionType: String,msgId: Long): ResultState<Unit> {
            // setIsAsync(false) below makes request() block the calling thread, so the work is
            // moved onto Dispatchers.IO to keep it off the caller's thread.
            return withContext(Dispatchers.IO) {
                val httpParams = XHRequestParams()
                // The session id, session type and message id all go into the URL; no other
                // argument reaches the request.
                httpParams.url = RequestUrl.confirmReadMsg(sessionId,sessionType, msgId)
                httpParams.method = "PATCH"
                OLog.d("syncRequest", " request params：$httpParams")
                // Passing false to setIsAsync makes request() run the call in place. The
                // result-capture pattern below depends on this.
                val xhRequestOkHttpProxy = XHRequestProxy.createOkHttp()
                    .setServerType(httpParams.serviceType)
                    .setUrl(httpParams.url)
                    .setMethod(httpParams.method)
                    .setIsAsync(false)
                // Any headers present on the default params are copied one by one; an empty map
                // adds nothing.
                if (httpParams.headers.isNotEmpty()) {
                    for ((key, value) in httpParams.headers) {
                        xhRequestOkHttpProxy.addHeader(key, value)
                    }
                }
                // A body is attached only when postBody is non-null and the method is POST, PUT or
                // PATCH. Otherwise queryMap is sent instead. Here the method is PATCH, so a null
                // postBody falls through to the query map.
                if (null != httpParams.postBody && (httpParams.method == "POST"
                            || httpParams.method == "PUT"
                            || httpParams.method == "PATCH")
                ) {
                    xhRequestOkHttpProxy.setRequestBody(httpParams.postBody)
                } else {
                    xhRequestOkHttpProxy.setQueryParams(httpParams.queryMap)
                }
                // This flag attaches postBody whatever the method is, after the branch above has
                // run.
                if (httpParams.isNeedPostBody) {
                    xhRequestOkHttpProxy.setRequestBody(httpParams.postBody)
                }
                if (httpParams.needGzip) {
                    xhRequestOkHttpProxy.gzipRequestBody()
                }
                // The tag carries the params' allowLog flag in an AllowUploadNetworkError, keyed
                // by that class.
                xhRequestOkHttpProxy.tag(
                    AllowUploadNetworkError::class.java,
                    AllowUploadNetworkError(httpParams.allowLog)
                )
                // the request is synchronous, so the callback fills result before request() returns
                var result: ResultState<*>? = null
                xhRequestOkHttpProxy
                    .setCallback(object : ExceptionHandle.BusinessCallBack<Any?>() {
                        override fun success(data: Any?) {
                            result = ResultState.onAppSuccess(data)
                        }

                        override fun onError(code: Int, msg: String) {
                            OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                            result = ResultState.onAppError<Any?>(ExceptionHandle.handleException(AppException(code, msg)))
                        }
                    }).request()
                // The callback has already run by this point because the call is synchronous, so
                // result is read directly.
                val state = result!!
                if (state is ResultState.Success){
                    LogUtils.d(TAG,"sessionId = $sessionId, sessionType = $sessionType, msgId = $msgId, 上报请求成功")
                }else if (state is ResultState.Error){
                    LogUtils.d(TAG,"sessionId = $sessionId, sessionType = $sessionType, msgId = $msgId, 上报请求失败")
                }
                // The stored state is returned as-is, cast to the Unit result type that callers
                // expect.
                return@withContext state as ResultState<Unit>
            }
        }

        /**
         * Fetches the letter totals using the same synchronous request pattern as
         * postSessionReadMsg, with a callback typed to LetterTotalCount.
         */
        suspend fun getLetterCount(): ResultState<LetterTotalCount> {
            return withContext(Dispatchers.IO) {
                val httpParams = XHRequestParams()
                httpParams.url = RequestUrl.letterCount
                // Because the method is GET, the body branch below does not match and queryMap is
                // sent.
                httpParams.method = "GET"
                OLog.d("syncRequest", " request params：$httpParams")
                val xhRequestOkHttpProxy = XHRequestProxy.createOkHttp()
                    .setServerType(httpParams.serviceType)
                    .setUrl(httpParams.url)
                    .setMethod(httpParams.method)
                    .setIsAsync(false)
                if (httpParams.headers.isNotEmpty()) {
                    for ((key, value) in httpParams.headers) {
                        xhRequestOkHttpProxy.addHeader(key, value)
                    }
                }
                if (null != httpParams.postBody && (httpParams.method == "POST"
                            || httpParams.method == "PUT"
                            || httpParams.method == "PATCH")
                ) {
                    xhRequestOkHttpProxy.setRequestBody(httpParams.postBody)
                } else {
                    xhRequestOkHttpProxy.setQueryParams(httpParams.queryMap)
                }
                if (httpParams.isNeedPostBody) {
                    xhRequestOkHttpProxy.setRequestBody(httpParams.postBody)
                }
                if (httpParams.needGzip) {
                    xhRequestOkHttpProxy.gzipRequestBody()
                }
                xhRequestOkHttpProxy.tag(
                    AllowUploadNetworkError::class.java,
                    AllowUploadNetworkError(httpParams.allowLog)
                )
                // the request is synchronous, so the callback fills result before request() returns
                var result: ResultState<*>? = null
                xhRequestOkHttpProxy
                    .setCallback(object : ExceptionHandle.BusinessCallBack<LetterTotalCount>() {
                        override fun success(data: LetterTotalCount) {
                            result = ResultState.onAppSuccess(data)
                        }

                        override fun onError(code: Int, msg: String) {
                            OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                            result = ResultState.onAppError<Any?>(ExceptionHandle.handleException(AppException(code, msg)))
                        }
                    }).request()
                // Returns whichever state the callback stored, either success with a
                // LetterTotalCount or an error.
                return@withContext result!! as ResultState<LetterTotalCount>
            }
        }
    }
}
