/*
 * Fetches a user's parent control-time settings with one blocking HTTP GET on the IO dispatcher
 * and returns a ResultState. The request settings are built in an XHRequestParams and copied onto
 * an XHRequestProxy. The business callback stores either the success or the mapped error in a
 * local variable, which is returned after request() comes back.
 */
package com.zalnerex.response.login

import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.welcome.entity.ControlTimes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserRepository {

    companion object {

        const val TAG = "UserRepository"

        /**
         * 加载家长使用时间基础信息
         */
        suspend fun loadParentsControlTimes(queryId: String): ResultState<ControlTimes> {
            // Moved to Dispatchers.IO because the request is made with async turned off.
            return withContext(Dispatchers.IO) {
                val requestParams = XHRequestParams().apply {
                    url = RequestUrl.loadParentsControlTimes()
                    method = "GET"
                    queryMap["userId"] = queryId
                }
                OLog.d("syncRequest", " request params：$requestParams")
                // synchronous request built from the params
                val proxy = XHRequestProxy.createOkHttp()
                    .setServerType(requestParams.serviceType)
                    .setUrl(requestParams.url)
                    .setMethod(requestParams.method)
                    .setIsAsync(false)
                if (requestParams.headers.isNotEmpty()) {
                    for ((key, value) in requestParams.headers) {
                        proxy.addHeader(key, value)
                    }
                }
                // A body is attached only for POST, PUT or PATCH with a non-null body; this GET
                // takes the else branch and sends userId as a query parameter.
                if (requestParams.postBody != null && (requestParams.method == "POST"
                            || requestParams.method == "PUT" || requestParams.method == "PATCH")
                ) {
                    proxy.setRequestBody(requestParams.postBody)
                } else {
                    proxy.setQueryParams(requestParams.queryMap)
                }
                // This runs after the branch above, so it can still set a body whatever the
                // method.
                if (requestParams.isNeedPostBody) {
                    proxy.setRequestBody(requestParams.postBody)
                }
                if (requestParams.needGzip) {
                    proxy.gzipRequestBody()
                }
                proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(requestParams.allowLog))
                var result: ResultState<ControlTimes>? = null
                proxy.setCallback(
                    object : ExceptionHandle.BusinessCallBack<ControlTimes>() {
                        override fun success(t: ControlTimes) {
                            result = ResultState.onAppSuccess(t)
                        }

                        // The failure is logged and turned into an app error state, so callers get
                        // a ResultState instead of an exception.
                        override fun onError(code: Int, msg: String) {
                            OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                            result =
                                ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                        }
                    }).request()
                // The non-null assertion relies on a callback having run by now; if neither did,
                // it throws NullPointerException.
                result!!
            }
        }

    }
}
