/*
 * Fetches the product version for one child through a synchronous request and returns it as a
 * ResultState. Only the URL is set on the XHRequestParams; every other setting keeps its default.
 * Those settings are copied onto an OkHttp-based builder, and the callback stores its outcome in a
 * local that is read once request() returns.
 */
package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.business.period.bean.ProductVersionResponse
import com.zalnerex.response.log.OLog

@Suppress("UNCHECKED_CAST")
suspend fun getProductVersion(childrenId: Long): ResultState<ProductVersionResponse> {
    AppMethodBeat.i(6945)
    val request = XHRequestParams().apply {
        this.url = RequestUrl.getProductVersion(childrenId)
    }
    OLog.d("syncRequest", " request params：" + request)
    val requestBuilder =
        XHRequestProxy.createOkHttp().setServerType(request.serviceType)

    requestBuilder.setUrl(request.url)
    requestBuilder.setMethod(request.method)
    // Synchronous mode is what lets result be read right after request(); the later !! relies on
    // one callback having already run by then.
    requestBuilder.setIsAsync(false)
    request.headers.entries.forEach {
        requestBuilder.addHeader(it.key, it.value)
    }
    // Only POST, PUT or PATCH with a non-null body send a body here; any other method, or a null
    // body, sends queryMap as the query string instead.
    if (request.postBody != null && (request.method == "POST" || request.method == "PUT" || request.method == "PATCH" )) {
        requestBuilder.setRequestBody(request.postBody)
    } else {
        requestBuilder.setQueryParams(request.queryMap)
    }
    // This runs after the branch above, so when isNeedPostBody is set the body is applied even if
    // query params were chosen.
    if (request.isNeedPostBody) {
        requestBuilder.setRequestBody(request.postBody)
    }
    // 判断是否需要gzip压缩请求
    if (request.needGzip) {
        requestBuilder.gzipRequestBody()
    }
    //网络日志
    requestBuilder.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(request.allowLog))
    var result: ResultState<ProductVersionResponse>? = null
    requestBuilder.setCallback(object : ExceptionHandle.BusinessCallBack<ProductVersionResponse>() {
        override fun success(t: ProductVersionResponse?) {
            AppMethodBeat.i(6964)
            result = ResultState.onAppSuccess(t) as ResultState<ProductVersionResponse>
            AppMethodBeat.o(6964)
        }
        override fun onError(code: Int, msg: String) {
            AppMethodBeat.i(6973)
            OLog.e("syncRequest", "" + " 失败 code:$code msg:$msg")
            result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
            AppMethodBeat.o(6973)
        }
    }).request()
    val resResult = result!!
    AppMethodBeat.o(6945)
    return resResult
}
