/*
 * Loads plan categories with a blocking GET inside a coroutine body, adding no query parameters of
 * its own. invoke builds a fresh instance through create and runs invokeSuspend with a successful
 * Unit result. invokeSuspend sets the URL and method and passes them to a synchronous proxy. It
 * then returns the ResultState that NetRequestGetPlanCategorySyncCallback wrote into a shared
 * reference.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "UNCHECKED_CAST")

package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.log.OLog
import com.zalnerex.response.service.bean.PlanCategoryBean
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

/**
 * Has no request inputs; every run sends the same request.
 */
internal final class NetRequestGetPlanCategory(completion: Continuation<Any?>?) :
    SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    /**
     * Any value other than 0 makes invokeSuspend throw IllegalStateException.
     */
    private var label: Int = 0

    /**
     * Casts both arguments for the typed invoke; wrong types throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each AppMethodBeat.i in this class is paired with an AppMethodBeat.o of the same id on
        // every normal return and on the explicit throw.
        AppMethodBeat.i(6935)
        val result = invoke(p1 as CoroutineScope, p2 as Continuation<ResultState<PlanCategoryBean>>)
        AppMethodBeat.o(6935)
        return result
    }

    fun invoke(
        scope: CoroutineScope,
        continuation: Continuation<ResultState<PlanCategoryBean>>
    ): Any? {
        AppMethodBeat.i(6932)
        // A new instance bound to continuation performs the request; this one only serves as a
        // factory.
        val result = (create(
            scope,
            continuation
        ) as NetRequestGetPlanCategory).invokeSuspend(Result.success(Unit))
        AppMethodBeat.o(6932)
        return result
    }

    /**
     * value, the scope, is not used.
     */
    public override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> {
        AppMethodBeat.i(6928)
        val continuation =
            NetRequestGetPlanCategory(completion as Continuation<Any?>) as Continuation<Unit>
        AppMethodBeat.o(6928)
        return continuation
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        AppMethodBeat.i(6927)
        if (label != 0) {
            val exception = IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            AppMethodBeat.o(6927)
            throw exception
        }
        // A failed result is rethrown before any request work starts.
        result.throwOnFailure()
        val objectRef = Ref.ObjectRef<Any>()
        val requestParams = XHRequestParams()
        requestParams.url = RequestUrl.getPlanCategory()
        // No queryMap is assigned, so the query parameters sent below are whatever XHRequestParams
        // starts with.
        requestParams.method = "GET"
        OLog.d("syncRequest", " request params：$requestParams")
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
        // With GET this test is false, and the else branch attaches that starting queryMap.
        if (requestParams.postBody != null && (requestParams.method == "POST" ||
                    requestParams.method == "PUT" || requestParams.method == "PATCH")
        ) {
            xHRequestOkHttpProxy.setRequestBody(requestParams.postBody)
        } else {
            xHRequestOkHttpProxy.setQueryParams(requestParams.queryMap)
        }
        // These flags keep their starting values, since nothing in this method sets them.
        if (requestParams.isNeedPostBody) {
            xHRequestOkHttpProxy.setRequestBody(requestParams.postBody)
        }
        if (requestParams.needGzip) {
            xHRequestOkHttpProxy.gzipRequestBody()
        }
        // Attaches allowLog as an AllowUploadNetworkError tag keyed by its class.
        xHRequestOkHttpProxy.tag(
            AllowUploadNetworkError::class.java,
            AllowUploadNetworkError(requestParams.allowLog)
        )
        // request blocks because of setIsAsync(false), and the callback writes its state into
        // objectRef.
        xHRequestOkHttpProxy.setCallback(
            NetRequestGetPlanCategorySyncCallback(objectRef, "")
        ).request()
        // The request is synchronous, so the callback has already stored the result.
        val state = objectRef.element!! as ResultState<*>
        // If the slot stayed null, the !! just above throws NullPointerException, and this exit
        // call is skipped.
        AppMethodBeat.o(6927)
        return state
    }
}
