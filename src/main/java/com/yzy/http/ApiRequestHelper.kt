/*
 * Turns the callback-based request proxy into a suspend call. It copies the method, url and
 * parameters into a new proxy, resumes the coroutine with the parsed answer on success and with an
 * XhNetException on failure, and cancels the proxy when the coroutine is cancelled.
 */
package com.yzy.http

import com.google.gson.Gson
import com.xh.xhcore.common.http.XHRequestCallBack
import com.xh.xhcore.common.http.strategy.LogUtils
import com.xh.xhcore.common.http.strategy.xh.callback.BaseNetworkFailedHandlerCallback
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.yzy.http.callback.IHttpApiRequest
import com.yzy.http.exception.BusinessBean
import com.yzy.http.exception.XhNetException
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Sends module requests through the app's HTTP layer (xhcore).
 */
object ApiRequestHelper {
    private const val TAG = "ApiRequestHelper"
    private val gson = Gson()

    /**
     * Sends [request] and gives its answer parsed into [type] (a String type gets the raw body). A
     * failure throws XhNetException, with the server's error body when it sent one.
     */
    suspend fun <T> sendAsSuspend(request: IHttpApiRequest, type: Type): T = suspendCancellableCoroutine { cont ->
        log("send $request")
        // Each send uses a new proxy, so no state is carried over between requests.
        val proxy = XHRequestProxy.createOkHttp()
            .setUrl(request.url)
            .setMethod(request.method.name)
            .setExchangeToMainThread(false)
        // POST, PUT and PATCH send the setParams object as the body when there is one, and the
        // params map otherwise. GET and DELETE send the map as query parameters and ignore any
        // body object.
        if (request.method.hasBody()) {
            proxy.setRequestBody(request.body ?: request.params)
        } else {
            proxy.setQueryParams(request.params)
        }
        // A String callback hands over the raw text, and this helper parses it.
        proxy.setCallback(object : XHRequestCallBack.HttpCallBack<String>() {
            override fun success(t: String?) {
                log("answer ${request.url}: $t")
                // A parse failure still fails the call, as CODE_PARSE_ERROR with the Gson error as
                // its cause.
                runCatching { parse<T>(t ?: "", type) }
                    .onSuccess { cont.resume(it) }
                    .onFailure {
                        cont.resumeWithException(
                            XhNetException(BaseNetworkFailedHandlerCallback.CODE_PARSE_ERROR, "数据解析失败", cause = it)
                        )
                    }
            }

            override fun failed(code: Int, msg: String?) {
                log("failed ${request.url}: $code $msg $businessErrorMsg")
                // When the error body is null or not valid JSON, bean is null, and the exception
                // falls back on the code and message.
                val bean = runCatching { gson.fromJson(businessErrorMsg, BusinessBean::class.java) }.getOrNull()
                cont.resumeWithException(XhNetException(code, msg, bean))
            }
        })
        // Cancelling the coroutine cancels the proxy's call.
        cont.invokeOnCancellation { proxy.cancel() }
        proxy.request()
    }

    /**
     * For example, with type String the body "{\"a\":1}" comes back unchanged; for any other type
     * Gson parses it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> parse(body: String, type: Type): T =
        if (type == String::class.java) body as T else gson.fromJson<T>(body, type)

    private fun log(msg: String) {
        if (HttpRequestHelper.isPrintLog) LogUtils.d(TAG, msg)
    }
}
