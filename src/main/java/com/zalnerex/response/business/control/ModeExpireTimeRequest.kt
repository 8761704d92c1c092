/*
 * Sends a request described entirely by the caller's XHRequestParams and returns the resulting
 * list of ModeExpireBean as a ResultState. Nothing here sets the URL or method, so the caller must
 * fill them in beforehand. The function only logs the params, moves them onto a synchronous proxy
 * and collects the callback's result through a Ref.
 */
package com.zalnerex.response.business.control

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.business.control.bean.ModeExpireBean
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref

suspend fun modeExpireTimeRequest(xhRequestParams: XHRequestParams): ResultState<MutableList<ModeExpireBean>> {
    AppMethodBeat.i(1034)
    // apply returns the same object, so this local only shadows the parameter, and the caller's
    // instance is what gets logged and sent.
    val xhRequestParams = xhRequestParams.apply {
        OLog.d("syncRequest", " request params：$this")
    }
    val requestOkHttpProxy = XHRequestProxy.createOkHttp()
        .setServerType(xhRequestParams.serviceType) // 服务器类型
        .setUrl(xhRequestParams.url) // 请求地址
        .setMethod(xhRequestParams.method) // 请求方式
        .setIsAsync(false)
    // Every header in the params map is added to the proxy.
    for ((key, value) in xhRequestParams.headers) {
        requestOkHttpProxy.addHeader(key, value)
    }
    if (xhRequestParams.postBody != null && (xhRequestParams.method == "POST" || xhRequestParams.method == "PUT" || xhRequestParams.method == "PATCH")) {
        requestOkHttpProxy.setRequestBody(xhRequestParams.postBody) // post参数
    } else {
        requestOkHttpProxy.setQueryParams(xhRequestParams.queryMap) // query参数
    }
    if (xhRequestParams.isNeedPostBody){ //强行传post参数
        requestOkHttpProxy.setRequestBody(xhRequestParams.postBody)
    }
    // Compression is requested after both body assignments above.
    if (xhRequestParams.needGzip) {
        requestOkHttpProxy.gzipRequestBody()
    }
    requestOkHttpProxy.tag(AllowUploadNetworkError::class.java,AllowUploadNetworkError(xhRequestParams.allowLog))

    val data = Ref.ObjectRef<ResultState<MutableList<ModeExpireBean>>>()
    requestOkHttpProxy.setCallback(object : ExceptionHandle.BusinessCallBack<MutableList<ModeExpireBean>>() {
        // The list is handed to onAppSuccess without any change here.
        override fun success(t: MutableList<ModeExpireBean>) {
            AppMethodBeat.i(1110)
            data.element = ResultState.onAppSuccess(t)
            AppMethodBeat.o(1110)
        }

        override fun onError(code: Int, msg: String) {
            AppMethodBeat.i(1114)
            OLog.e("syncRequest", "" + " 失败 code:$code msg:$msg")
            data.element = ResultState.onAppError<MutableList<ModeExpireBean>>(ExceptionHandle.handleException(AppException(code, msg)))
            AppMethodBeat.o(1114)
        }
    }).request()
    // A null element here means no callback fired, and the !! then throws instead of returning.
    val state = data.element!!
    AppMethodBeat.o(1034)
    return state
}
