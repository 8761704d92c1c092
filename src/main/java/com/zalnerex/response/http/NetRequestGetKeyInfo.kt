/*
 * Fetches key information for the logged-in user as a blocking GET request run inside a coroutine
 * body, and returns the result without suspending. invoke casts its arguments, builds a fresh
 * instance through create and starts it by calling invokeSuspend with a successful Unit result.
 * invokeSuspend fills XHRequestParams, sends it through a synchronous proxy and gives
 * KeyInfoCallback a shared reference. After request returns, it reads the ResultState from that
 * reference and returns it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "UNCHECKED_CAST")

package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.log.OLog
import com.zalnerex.response.service.bean.KeyInfoBean
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

/**
 * Takes no request inputs; the user id is read each time invokeSuspend runs, not when the instance
 * is made.
 */
internal final class NetRequestGetKeyInfo(completion: Continuation<Any?>?) :
    SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    /**
     * Checked at the start of invokeSuspend; any value other than 0 makes it throw before a
     * request is built.
     */
    private var label: Int = 0

    /**
     * Untyped entry point: it throws ClassCastException if p1 is not a CoroutineScope or p2 is not
     * a Continuation.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each AppMethodBeat.i is matched by an AppMethodBeat.o with the same id before the method
        // returns, so the trace records a balanced entry and exit.
        AppMethodBeat.i(6970)
        val result = invoke(p1 as CoroutineScope, p2 as Continuation<ResultState<KeyInfoBean>>)
        AppMethodBeat.o(6970)
        return result
    }

    fun invoke(
        scope: CoroutineScope,
        continuation: Continuation<ResultState<KeyInfoBean>>
    ): Any? {
        AppMethodBeat.i(6967)
        // The request runs on a new instance bound to continuation, not on this one, and starts at
        // once on the calling thread.
        val result = (create(
            scope,
            continuation
        ) as NetRequestGetKeyInfo).invokeSuspend(Result.success(Unit))
        AppMethodBeat.o(6967)
        return result
    }

    /**
     * value, which is the scope, is not used; only completion is carried into the new instance.
     */
    public override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> {
        AppMethodBeat.i(6962)
        val continuation =
            NetRequestGetKeyInfo(completion as Continuation<Any?>) as Continuation<Unit>
        AppMethodBeat.o(6962)
        return continuation
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        AppMethodBeat.i(6960)
        if (label != 0) {
            val exception = IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            AppMethodBeat.o(6960)
            throw exception
        }
        // Rethrows any failure carried in result before any request work starts.
        result.throwOnFailure()
        // Shared slot that the callback writes into; it starts as null.
        val objectRef = Ref.ObjectRef<ResultState<KeyInfoBean>?>()
        val requestParams = XHRequestParams()
        requestParams.url = RequestUrl.getKeyInfo()
        // Replaces any default query map with a single entry; for example, a user id of 15 is sent
        // as parentId=15.
        requestParams.queryMap = hashMapOf("parentId" to LoginManagerUtils.getUserId().toString())
        requestParams.method = "GET"
        OLog.d("syncRequest", " request params：$requestParams")
        val xHRequestOkHttpProxy = XHRequestProxy.createOkHttp()
            .setServerType(requestParams.serviceType)
            .setUrl(requestParams.url)
            .setMethod(requestParams.method)
            .setIsAsync(false)
        // Nothing here adds headers, so only entries that XHRequestParams already holds are copied
        // to the proxy.
        if (!requestParams.headers.isEmpty()) {
            for ((key, value) in requestParams.headers) {
                xHRequestOkHttpProxy.addHeader(key, value)
            }
        }
        // With method GET this test is false, so the else branch attaches queryMap as query
        // parameters.
        if (requestParams.postBody != null && (requestParams.method == "POST" ||
                    requestParams.method == "PUT" || requestParams.method == "PATCH")
        ) {
            xHRequestOkHttpProxy.setRequestBody(requestParams.postBody)
        } else {
            xHRequestOkHttpProxy.setQueryParams(requestParams.queryMap)
        }
        // isNeedPostBody, needGzip and allowLog are not set in this method, so their starting
        // values in XHRequestParams decide these steps.
        if (requestParams.isNeedPostBody) {
            xHRequestOkHttpProxy.setRequestBody(requestParams.postBody)
        }
        if (requestParams.needGzip) {
            xHRequestOkHttpProxy.gzipRequestBody()
        }
        // Tags the request with an AllowUploadNetworkError built from allowLog and keyed by that
        // class.
        xHRequestOkHttpProxy.tag(
            AllowUploadNetworkError::class.java,
            AllowUploadNetworkError(requestParams.allowLog)
        )
        // Because setIsAsync(false) was chosen above, request blocks; the callback gets objectRef
        // and an empty log hint.
        xHRequestOkHttpProxy.setCallback(
            KeyInfoCallback(objectRef, "")
        ).request()
        // The request is synchronous, so the callback has already stored the result.
        val state = objectRef.element!! as ResultState<*>
        // If nothing was stored, the !! just above throws NullPointerException, and this exit call
        // does not run.
        AppMethodBeat.o(6960)
        return state
    }
}
