/*
 * Sends an install setting to the server as a JSON PUT on the IO dispatcher and returns the reply
 * as a ResultState. It builds XHRequestParams and transfers headers, body and flags onto an OkHttp
 * proxy. It then makes a non-async request whose callback records success or error into a local
 * result, read once request() returns.
 */
package com.zalnerex.response.http

import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestOkHttpProxy
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.appservice.bean.InstallSettingRequestBean
import com.zalnerex.response.log.OLog
import com.zalnerex.response.util.GsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 设置安装设置
 */
suspend fun saveAppSetting(bean: InstallSettingRequestBean): ResultState<Any> = withContext(Dispatchers.IO) {
    val requestParams = XHRequestParams().apply {
        url = RequestUrl.saveAppSettingUrl()
        // GsonUtil serializes the bean to a JSON string, which is the whole payload.
        postBody = GsonUtil.toJsonStr(bean)
        isNeedPostBody = true
        method = "PUT"
    }
    OLog.d("syncRequest", " request params：$requestParams")
    val proxy: XHRequestOkHttpProxy = XHRequestProxy.createOkHttp().setServerType(requestParams.serviceType)
        .setUrl(requestParams.url)
        .setMethod(requestParams.method)
        .setIsAsync(false)
    if (requestParams.headers.isNotEmpty()) {
        for ((key, value) in requestParams.headers) {
            proxy.addHeader(key, value)
        }
    }
    // With postBody set and the method PUT, this branch is taken, so queryMap is never sent.
    if (requestParams.postBody != null && (requestParams.method == "POST"
            || requestParams.method == "PUT" || requestParams.method == "PATCH")) {
        proxy.setRequestBody(requestParams.postBody)
    } else {
        proxy.setQueryParams(requestParams.queryMap)
    }
    // isNeedPostBody is true here, so the same JSON string is set on the proxy a second time.
    if (requestParams.isNeedPostBody) {
        proxy.setRequestBody(requestParams.postBody)
    }
    if (requestParams.needGzip) {
        proxy.gzipRequestBody()
    }
    proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(requestParams.allowLog))
    var result: ResultState<Any>? = null
    proxy.setCallback(object : ExceptionHandle.BusinessCallBack<Any>() {
            override fun success(t: Any) {
                result = ResultState.onAppSuccess(t)
            }

            override fun onError(code: Int, msg: String) {
                OLog.e("syncRequest", "" + " 失败 code:" + code + " msg:" + msg)
                result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
            }
        })
        .request()
    // Throws NullPointerException if the callback left result unset.
    result!!
}
