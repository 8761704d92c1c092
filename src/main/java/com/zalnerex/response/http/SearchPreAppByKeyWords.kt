/*
 * Runs a keyword search for pre-listed apps as one blocking request and returns the outcome as a
 * ResultState. Settings from a fresh XHRequestParams, with the keywords in its queryMap, are
 * copied onto an XHRequestProxy. A BusinessCallBack then stores either the list or an error built
 * from an AppException in a local variable, which is read once request() returns.
 */
package com.zalnerex.response.http

import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.appservice.bean.SearchAppBean
import com.zalnerex.response.log.OLog

suspend fun searchPreAppByKeyWords(
    keywords:String
): ResultState<List<SearchAppBean>?> {
    val params = XHRequestParams()
    params.url = RequestUrl.searchAppStorePreByKeyWord()
    params.queryMap["keywords"] =keywords
    OLog.d("syncRequest", " request params：" + params)

    // With setIsAsync(false) the request runs synchronously, and the result read at the end
    // depends on the callback having set it by then.
    val requestProxy = XHRequestProxy.createOkHttp()
        .setServerType(params.serviceType)
        .setUrl(params.url)
        .setMethod(params.method)
        .setIsAsync(false)

    if (!params.headers.isEmpty()) {
        for ((key, value) in params.headers) {
            requestProxy.addHeader(key, value)
        }
    }

    //有body用body参数，没有用queryMap转换成query
    if (params.postBody != null && ("POST" == params.method
        || "PUT" == params.method
        || "PATCH" == params.method)
    ) {
        requestProxy.setRequestBody(params.postBody)
    } else {
        // Unless a body is set and the method is POST, PUT or PATCH, the keywords in queryMap go
        // out as query parameters.
        requestProxy.setQueryParams(params.queryMap)
    }

    // This flag sets the body whatever the method is.
    if (params.isNeedPostBody) {
        requestProxy.setRequestBody(params.postBody)
    }

    if (params.needGzip) {
        requestProxy.gzipRequestBody()
    }

    //当前请求是否可以上传网络错误
    requestProxy.tag(
        AllowUploadNetworkError::class.java,
        AllowUploadNetworkError(params.allowLog)
    )
    var result: ResultState<List<SearchAppBean>?>? = null
    requestProxy.setCallback(object : ExceptionHandle.BusinessCallBack<List<SearchAppBean>?>() {
        override fun success(t: List<SearchAppBean>?) {
            result = ResultState.onAppSuccess(t)
        }

        override fun onError(code: Int, msg: String) {
            OLog.e("syncRequest", "" + " 失败 code:" + code + " msg:" + msg)
            result = ResultState.onAppError(
                ExceptionHandle.handleException(
                    AppException(
                        code, msg
                    )
                )
            )
        }
    }).request()
    // If neither callback ran, result is still null and the !! throws a NullPointerException.
    return result!!
}
