/*
 * Loads the relation-apply list for the signed-in manager through a synchronous request and
 * returns it as a ResultState. The manager id from LoginManagerUtils is added to the params' own
 * query map. The params are copied onto an OkHttp-based builder, and the callback writes a local
 * result that is read after request() returns.
 */
package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.log.OLog
import com.zalnerex.response.main.bean.RelationApplyResponse

@Suppress("UNCHECKED_CAST")
suspend fun getRelationApplyInfo(): ResultState<RelationApplyResponse> {
    AppMethodBeat.i(7110)
    val request = XHRequestParams().apply {
        this.url = RequestUrl.getRelationApplyListUrl()
    }
    // queryMap is the params' own map, so the entry added next is what setQueryParams later sends;
    // getUserId() is sent in its plain string form.
    val queryMap = request.queryMap
    queryMap["managerId"] = LoginManagerUtils.getUserId().toString()
    OLog.d("syncRequest", " request params：" + request)
    val requestBuilder =
        XHRequestProxy.createOkHttp().setServerType(request.serviceType)
    requestBuilder.setUrl(request.url)
    requestBuilder.setMethod(request.method)
    requestBuilder.setIsAsync(false)
    request.headers.entries.forEach {
        requestBuilder.addHeader(it.key, it.value)
    }
    // The method is never set in this function, so it stays at the XHRequestParams default;
    // managerId reaches the server as a query parameter only when this branch is not taken.
    if (request.postBody != null && (request.method == "POST" || request.method == "PUT" || request.method == "PATCH" )) {
        requestBuilder.setRequestBody(request.postBody)
    } else {
        requestBuilder.setQueryParams(request.queryMap)
    }
    if (request.isNeedPostBody) {
        requestBuilder.setRequestBody(request.postBody)
    }
    // 判断是否需要gzip压缩请求
    if (request.needGzip) {
        requestBuilder.gzipRequestBody()
    }
    //网络日志
    requestBuilder.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(request.allowLog))
    var result: ResultState<RelationApplyResponse>? = null
    requestBuilder.setCallback(object : ExceptionHandle.BusinessCallBack<RelationApplyResponse>() {
        override fun success(t: RelationApplyResponse?) {
            AppMethodBeat.i(7134)
            result = ResultState.onAppSuccess(t) as ResultState<RelationApplyResponse>
            AppMethodBeat.o(7134)
        }
        override fun onError(code: Int, msg: String) {
            AppMethodBeat.i(7139)
            OLog.e("syncRequest", "" + " 失败 code:$code msg:$msg")
            result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
            AppMethodBeat.o(7139)
        }
    }).request()
    // result is assigned by success or onError during the synchronous request(), and !! throws if
    // neither ran.
    val resResult = result!!
    AppMethodBeat.o(7110)
    return resResult
}
