/*
 * Synchronously requests the special session list with a GET and wraps the parsed
 * SpecialSessionResListBean in a ResultState. The request is assembled from an XHRequestParams in
 * the same order as the other sync helpers: headers first, then a body or the query map, optional
 * gzip, and the error-upload tag. A business callback stores the outcome in a local variable,
 * which is returned after request() finishes.
 */
package com.zalnerex.response.http

import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.business.session.bean.SpecialSessionResListBean
import com.zalnerex.response.log.OLog

/**
 * 同步请求特殊会话列表
 */
suspend fun getSpecialSessionList(): ResultState<SpecialSessionResListBean> {
    val params = XHRequestParams()
    params.url = RequestUrl.getSpecialSessionListUrl()
    params.method="GET"
    OLog.d(tag = "syncRequest", logMsg = " request params：$params")
    var result:ResultState<SpecialSessionResListBean>? = null
    XHRequestProxy.createOkHttp()
        .setServerType(params.serviceType)
        .setUrl(params.url)
        .setMethod(params.method)
        .setIsAsync(false)
        .apply {
            if (!params.headers.isNullOrEmpty()) {
                for ((key, value) in params.headers!!) {
                    this.addHeader(key, value)
                }
            }
            // Because the method is GET, this condition is false whatever postBody holds, so
            // queryMap is attached; this function adds no entries to it.
            if (params.postBody!=null &&(params.method == "POST" || params.method == "PUT" ||  params.method == "PATCH")){
                this.requestBody = params.postBody
            }else{
                this.queryParams = params.queryMap
            }
            // isNeedPostBody is checked after the branch above, so when it is true it attaches
            // postBody even on this GET request.
            if (params.isNeedPostBody) {
                this.requestBody = params.postBody
            }
            if (params.needGzip) {
                this.gzipRequestBody()
            }
            this.tag(AllowUploadNetworkError::class.java,
                AllowUploadNetworkError(params.allowLog)
            );
        }
        .setCallback(object :
                ExceptionHandle.BusinessCallBack<SpecialSessionResListBean>(){
            override fun success(data: SpecialSessionResListBean) {
                result = ResultState.onAppSuccess(data)
            }

            override fun onError(code: Int, msg: String) {
                OLog.e(tag = "syncRequest", logMsg = " 失败 code:$code msg:$msg")
                result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code,msg)))
            }

        })
        .request()
    return result!!
}
