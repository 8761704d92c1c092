/*
 * Creates or modifies an app-control setup with a non-async XHRequestProxy call. A lazily built
 * XHRequestParams carries the URL, verb and body, and its fields are copied onto the proxy.
 * SetupAppControlSyncCallback stores a ResultState<Unit> in a shared Ref.ObjectRef, which is read
 * after request() returns.
 */
package com.zalnerex.response.business.control

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.business.control.bean.SignAppControlReq
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog

import kotlin.jvm.internal.Ref

internal suspend fun setupAppControlResult(isModify:Boolean,signAppControlReq:SignAppControlReq):ResultState<Unit>{
    AppMethodBeat.i(1563)
    val params by lazy {
        XHRequestParams().apply {
            this.url = RequestUrl.setupAppControl()
            // isModify picks the verb: true sends PATCH and false sends POST, both to the same
            // setupAppControl URL.
            if (isModify) {
                this.method = "PATCH"
            } else {
                this.method = "POST"
            }
            // With a non-null body, both POST and PATCH take the first branch below.
            // setRequestBody therefore runs there and again under isNeedPostBody, and the query
            // map is not applied.
            this.isNeedPostBody = true
            this.postBody = signAppControlReq
        }
    }
    OLog.d("syncRequest", " request params：$params")
    val proxy = XHRequestProxy.createOkHttp()
        .setServerType(params.serviceType)
        .setUrl(params.url)
        .setMethod(params.method)
        .setIsAsync(false)
    //添加请求头
    if (!params.headers.isEmpty()) {
        params.headers.forEach {
            proxy.addHeader(it.key, it.value)
        }
    }
    //设置请求参数
    if (params.postBody != null
        &&
        (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")
    ) {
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
    val result = Ref.ObjectRef<Any>()
    proxy.setCallback(SetupAppControlSyncCallback(result, ""))
        .request()
    // The outcome is read right after request(). If neither callback method ran during the
    // non-async call, the !! throws.
    val resultState=result.element!! as ResultState<Unit>
    AppMethodBeat.o(1563)
    return resultState
}
