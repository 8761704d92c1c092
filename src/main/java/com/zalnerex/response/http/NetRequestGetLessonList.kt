/*
 * Requests one page of lessons for a student, with a fixed page size of 20, as a blocking GET
 * inside a coroutine body. create copies the page and student id from the constructor into each
 * new instance. invokeSuspend turns them into query parameters and sends them through a
 * synchronous proxy. It then returns the ResultState that NetRequestGetLessonListSyncCallback
 * stored in a shared reference, so a caller of invoke gets the result without suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "UNCHECKED_CAST")

package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.log.OLog
import com.zalnerex.response.service.bean.LessonBean
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

/**
 * page and studentId are the only request inputs, and both are sent as decimal text.
 */
internal final class NetRequestGetLessonList(
    private val page: Int,
    private val studentId: Long,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Any value other than 0 makes invokeSuspend throw IllegalStateException before it builds a
     * request.
     */
    private var label: Int = 0

    /**
     * Casts both arguments and passes them to the typed invoke; wrong types throw
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every AppMethodBeat.i in this class is paired with an AppMethodBeat.o of the same id on
        // each normal exit and on the explicit throw.
        AppMethodBeat.i(7200)
        val result = invoke(p1 as CoroutineScope, p2 as Continuation<ResultState<LessonBean>>)
        AppMethodBeat.o(7200)
        return result
    }

    fun invoke(
        scope: CoroutineScope,
        continuation: Continuation<ResultState<LessonBean>>
    ): Any? {
        AppMethodBeat.i(7194)
        // create returns a copy that carries page and studentId, and that copy, not this instance,
        // performs the request.
        val result = (create(
            scope,
            continuation
        ) as NetRequestGetLessonList).invokeSuspend(Result.success(Unit))
        AppMethodBeat.o(7194)
        return result
    }

    /**
     * The scope passed as value is ignored.
     */
    public override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> {
        AppMethodBeat.i(7192)
        val continuation = NetRequestGetLessonList(
            page,
            studentId,
            completion as Continuation<Any?>
        ) as Continuation<Unit>
        AppMethodBeat.o(7192)
        return continuation
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        AppMethodBeat.i(7190)
        if (label != 0) {
            val exception = IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            AppMethodBeat.o(7190)
            throw exception
        }
        // A failed result is rethrown here, before any parameters are built.
        result.throwOnFailure()
        // Typed as Any so the callback can store any ResultState; the cast after request restores
        // that type.
        val objectRef = Ref.ObjectRef<Any>()
        val requestParams = XHRequestParams()
        requestParams.url = RequestUrl.lessonList()
        // Example: page 2 and studentId 1001 produce page=2, size=20, stuId=1001.
        val hashMap = HashMap<String, String>()

        hashMap["page"] = page.toString()
        // The size is fixed, so callers choose only which page they get.
        hashMap["size"] = "20"
        hashMap["stuId"] = studentId.toString()
        requestParams.queryMap = hashMap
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
        // For GET this test is always false, so the map built above goes out as query parameters.
        if (requestParams.postBody != null && (requestParams.method == "POST" ||
                    requestParams.method == "PUT" || requestParams.method == "PATCH")
        ) {
            xHRequestOkHttpProxy.setRequestBody(requestParams.postBody)
        } else {
            xHRequestOkHttpProxy.setQueryParams(requestParams.queryMap)
        }
        // These flags are not set here, so the starting values in XHRequestParams decide whether a
        // body is attached or gzipped.
        if (requestParams.isNeedPostBody) {
            xHRequestOkHttpProxy.setRequestBody(requestParams.postBody)
        }
        if (requestParams.needGzip) {
            xHRequestOkHttpProxy.gzipRequestBody()
        }
        // Attaches allowLog to the request as an AllowUploadNetworkError tag keyed by its class.
        xHRequestOkHttpProxy.tag(
            AllowUploadNetworkError::class.java,
            AllowUploadNetworkError(requestParams.allowLog)
        )
        // request blocks because of setIsAsync(false), and the callback writes into objectRef.
        xHRequestOkHttpProxy.setCallback(
            NetRequestGetLessonListSyncCallback(objectRef, "")
        ).request()
        // The request is synchronous, so the callback has already stored the result.
        val state = objectRef.element!! as ResultState<*>
        // If the slot stayed null, the !! just above throws NullPointerException, and this exit
        // call is skipped.
        AppMethodBeat.o(7190)
        return state
    }
}
