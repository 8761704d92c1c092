/*
 * Fetches the parent-child relation list for a user over HTTP and returns it wrapped in a
 * ResultState. getRelationInfo fills an XHRequestParams, then copies its server type, URL, method,
 * headers, body or query map, gzip flag and error-upload tag into a request built by
 * XHRequestProxy with async turned off. A business callback writes either success or a handled
 * error into a local variable, and the function returns that variable once request() comes back.
 */
package com.zalnerex.response.http

import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.log.OLog
import com.zalnerex.response.main.bean.ChildrenRelationBean

/**
 * 获取家长孩子关系信息
 */
suspend fun getRelationInfo(
    userId:Long,
    queryType:Int
): ResultState<List<ChildrenRelationBean>> {
    val params = XHRequestParams()
    params.url = RequestUrl.getAllParentByStudentId()
    // Both values go into queryMap as strings, so they reach the server only through the else
    // branch below, which sends queryMap when no body applies.
    params.queryMap["userId"] = userId.toString()
    params.queryMap["queryType"] = queryType.toString()
    OLog.d(tag = "syncRequest", logMsg = " request params：$params")
    var result:ResultState<List<ChildrenRelationBean>>? = null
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
            if (params.postBody!=null &&(params.method == "POST" || params.method == "PUT" ||  params.method == "PATCH")){
                this.requestBody = params.postBody
            }else{
                this.queryParams = params.queryMap
            }
            if (params.isNeedPostBody) {
                this.requestBody = params.postBody
            }
            if (params.needGzip) {
                this.gzipRequestBody()
            }
            this.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog));
        }
        .setCallback(object : ExceptionHandle.BusinessCallBack<List<ChildrenRelationBean>>(){
            override fun success(data: List<ChildrenRelationBean>) {
                result = ResultState.onAppSuccess(data)
            }

            override fun onError(code: Int, msg: String) {
                OLog.e(tag = "syncRequest", logMsg = " 失败 code:$code msg:$msg")
                result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code,msg)))
            }
        })
        .request()
    // The value is read right after request() returns, so a callback must have assigned it by
    // then; if neither one ran, `!!` throws NullPointerException.
    return result!!
}
