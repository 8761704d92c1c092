/*
 * Fetches a user's eye-protection duration with a non-async XHRequestProxy call. It builds
 * XHRequestParams and copies them onto an OkHttp proxy. ProtectEyeDurationSyncCallback then writes
 * a ResultState into a shared Ref.ObjectRef, which is read once request() returns.
 */
package com.zalnerex.response.business.control

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.business.control.bean.ProtectEyeResBean
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog

import kotlin.jvm.internal.Ref

internal suspend fun protectEyeDurationResult(userId: Long): ResultState<ProtectEyeResBean>{
    AppMethodBeat.i(927)
    // The params are built lazily, but the log call below reads them first, so they are
    // constructed there. Only url is set, so the method, headers and body keep the XHRequestParams
    // defaults.
    val params by lazy {
        XHRequestParams().apply {
            this.url = RequestUrl.getProtectEyeTime(userId)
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
    // The callback fills this holder. It is typed Any so that both success and error states fit,
    // and is cast below, unchecked because of generic erasure.
    val result = Ref.ObjectRef<Any>()
    proxy.setCallback(ProtectEyeDurationSyncCallback(result, ""))
        .request()
    val resultState=result.element!! as ResultState<ProtectEyeResBean>
    AppMethodBeat.o(927)
    return resultState
}
