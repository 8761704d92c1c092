/*
 * Adds or modifies a user's protect-eye timing through one POST and returns the outcome as a
 * ResultState<String>. Request values are gathered in XHRequestParams, then copied onto an
 * OkHttp-backed XHRequestProxy with async switched off. A BusinessCallBack writes the local result
 * variable, and the final cast reads it after request() returns.
 */
package com.zalnerex.response.business.control

import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog

suspend fun setupProtectEyeDurationResult(userId: Long, useMinute: Int, restMinute: Int) =
        requestSetupProtectEyeDuration(userId, useMinute, restMinute)

@Suppress("UNCHECKED_CAST")
private suspend fun requestSetupProtectEyeDuration(userId: Long, useMinute: Int, restMinute: Int): ResultState<String> {
    val xhRequestParams = XHRequestParams()
    xhRequestParams.url = RequestUrl.addOrModifyProtectEyeTime(userId)
    xhRequestParams.method = "POST"
    // useMinute fills both notify keys, so the two intervals always match; restMinute goes to
    // screenSaver, and operator is the logged-in user, not the userId in the URL.
    xhRequestParams.postBody = HashMap<String, Any>().apply {
        put("firstNotify", useMinute) // 首次通知时间间隔
        put("secondNotify", useMinute) // 再次通知时间间隔
        put("operator", LoginManagerUtils.getUserId())
        put("screenSaver", restMinute)
    }
    OLog.d("syncRequest", " request params：$xhRequestParams")
    // Synchronous request: the callback fills the result before request() returns
    val proxy = XHRequestProxy.createOkHttp()
            .setServerType(xhRequestParams.serviceType)
            .setUrl(xhRequestParams.url)
            .setMethod(xhRequestParams.method)
            .setIsAsync(false)
    if (xhRequestParams.headers.isNotEmpty()) {
        for (entry in xhRequestParams.headers.entries) {
            proxy.addHeader(entry.key, entry.value)
        }
    }
    // With POST and a body just set, this branch sends the body; queryMap is used only otherwise.
    if (xhRequestParams.postBody != null && (xhRequestParams.method == "POST"
                    || xhRequestParams.method == "PUT" || xhRequestParams.method == "PATCH")) {
        proxy.setRequestBody(xhRequestParams.postBody)
    } else {
        proxy.setQueryParams(xhRequestParams.queryMap)
    }
    if (xhRequestParams.isNeedPostBody) {
        proxy.setRequestBody(xhRequestParams.postBody)
    }
    if (xhRequestParams.needGzip) {
        proxy.gzipRequestBody()
    }
    proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(xhRequestParams.allowLog))
    // Remains null unless a callback ran, so the !! below would then throw.
    var result: ResultState<Any?>? = null
    proxy.setCallback(object : ExceptionHandle.BusinessCallBack<String>() {
        override fun success(t: String) {
            result = ResultState.onAppSuccess(t)
        }

        override fun onError(code: Int, msg: String) {
            OLog.e("syncRequest", " 失败 code:$code msg:$msg")
            // Wraps the code and message in AppException and maps it through ExceptionHandle
            // before building the error state.
            result = ResultState.onAppError(
                    ExceptionHandle.handleException(AppException(code, msg))
            )
        }

    }).request()
    return result!! as ResultState<String>
}
