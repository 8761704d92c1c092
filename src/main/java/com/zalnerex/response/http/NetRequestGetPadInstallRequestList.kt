/*
 * Fetches the list of pad install requests for the logged-in user as a blocking call inside a
 * coroutine body. invoke creates a fresh instance and starts invokeSuspend with a successful Unit
 * result. invokeSuspend fills XHRequestParams, sends it through a synchronous proxy and returns
 * the ResultState that NetRequestGetPadInstallRequestListSyncCallback left in a shared reference.
 * The HTTP method is never set here, so it comes from the starting value in XHRequestParams.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "UNCHECKED_CAST")

package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.appservice.bean.PadInstallRequestBean
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.log.OLog
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

/**
 * Takes no request inputs; the user id is read when invokeSuspend runs.
 */
internal final class NetRequestGetPadInstallRequestList(completion: Continuation<Any?>?) :
    SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    /**
     * Any value other than 0 makes invokeSuspend throw before a request is built.
     */
    private var label: Int = 0

    /**
     * Throws ClassCastException on wrong argument types; the result is a ResultState that wraps a
     * list.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each AppMethodBeat.i in this class has a matching AppMethodBeat.o with the same id
        // before it returns or throws.
        AppMethodBeat.i(7156)
        val result = invoke(
            p1 as CoroutineScope,
            p2 as Continuation<ResultState<out List<PadInstallRequestBean>>>
        )
        AppMethodBeat.o(7156)
        return result
    }

    fun invoke(
        scope: CoroutineScope,
        continuation: Continuation<ResultState<out List<PadInstallRequestBean>>>
    ): Any? {
        AppMethodBeat.i(7152)
        // A new instance bound to continuation performs the request, and it runs at once on the
        // calling thread.
        val result = (create(
            scope,
            continuation
        ) as NetRequestGetPadInstallRequestList).invokeSuspend(Result.success(Unit))
        AppMethodBeat.o(7152)
        return result
    }

    /**
     * Only completion is passed on; value is dropped.
     */
    public override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> {
        AppMethodBeat.i(7149)
        val continuation = NetRequestGetPadInstallRequestList(
            completion as Continuation<Any?>
        ) as Continuation<Unit>
        AppMethodBeat.o(7149)
        return continuation
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        AppMethodBeat.i(7144)
        if (label != 0) {
            val exception = IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            AppMethodBeat.o(7144)
            throw exception
        }
        // Rethrows a failure carried in result before any parameters are set.
        result.throwOnFailure()
        // Shared slot for the callback's ResultState; it stays null until the callback writes to
        // it.
        val objectRef = Ref.ObjectRef<Any>()
        val requestParams = XHRequestParams()
        requestParams.url = RequestUrl.getPadInstallRequestListUrl()
        // Adds parentId to the map that XHRequestParams already holds instead of replacing it, so
        // any starting entries are sent with it.
        requestParams.queryMap["parentId"] = LoginManagerUtils.getUserId().toString()
        OLog.d("syncRequest", " request params：$requestParams")
        // setMethod receives the method that XHRequestParams starts with, because none is assigned
        // above.
        val xHRequestOkHttpProxy = XHRequestProxy.createOkHttp()
            .setServerType(requestParams.serviceType)
            .setUrl(requestParams.url)
            .setMethod(requestParams.method)
            .setIsAsync(false)
        if (!requestParams.headers.isEmpty()) {
            for ((key, value) in requestParams.headers) {
                xHRequestOkHttpProxy.addHeader(key, value)
            }
        }
        // Only a starting method of POST, PUT or PATCH together with a non-null postBody sends a
        // body; otherwise the parentId map goes out as query parameters.
        if (requestParams.postBody != null && (requestParams.method == "POST" ||
                    requestParams.method == "PUT" || requestParams.method == "PATCH")
        ) {
            xHRequestOkHttpProxy.setRequestBody(requestParams.postBody)
        } else {
            xHRequestOkHttpProxy.setQueryParams(requestParams.queryMap)
        }
        // isNeedPostBody, needGzip and allowLog are untouched here, so their starting values
        // decide these steps.
        if (requestParams.isNeedPostBody) {
            xHRequestOkHttpProxy.setRequestBody(requestParams.postBody)
        }
        if (requestParams.needGzip) {
            xHRequestOkHttpProxy.gzipRequestBody()
        }
        // Tags the request with an AllowUploadNetworkError made from allowLog and keyed by its
        // class.
        xHRequestOkHttpProxy.tag(
            AllowUploadNetworkError::class.java,
            AllowUploadNetworkError(requestParams.allowLog)
        )
        // request blocks because of setIsAsync(false), and the callback gets objectRef and an
        // empty log hint.
        xHRequestOkHttpProxy.setCallback(
            NetRequestGetPadInstallRequestListSyncCallback(objectRef, "")
        ).request()
        // The request is synchronous, so the callback has already stored the result.
        val state = objectRef.element!! as ResultState<*>
        // The !! just above throws NullPointerException if the slot is still null, and this exit
        // call then does not run.
        AppMethodBeat.o(7144)
        return state
    }
}
