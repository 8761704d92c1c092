/*
 * Sends a POST request to delete the logged-in user's account, identified by user id, and
 * publishes the outcome to result. Inside a viewModelScope coroutine, the request runs blocking on
 * the IO dispatcher. Its callback stores a success or error state in a local variable, which
 * withContext returns. No loading state is posted, so observers only ever see the final outcome.
 */
package com.zalnerex.response.other.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DestroyAccountViewModel:BaseViewModel() {
    var result: MutableLiveData<ResultState<String>> =
        MutableLiveData<ResultState<String>>()

     /**
     * 发送注销账号请求
     * */
    fun destroyAccount(){
        // If the ViewModel is cleared before the request finishes, the coroutine is cancelled and
        // result is not assigned.
        viewModelScope.launch {
            val params = XHRequestParams()
            val userId = LoginManagerUtils.getUserId()
            params.url = RequestUrl.destroyAccount(userId)
            params.method = "POST"
            // The assignment happens after withContext resumes on viewModelScope's main
            // dispatcher, which is why value can be set directly here.
            result.value = withContext(Dispatchers.IO) {
                OLog.d("syncRequest", " request params：$params")
                val proxy = XHRequestProxy.createOkHttp()
                    .setServerType(params.serviceType)
                    .setUrl(params.url)
                    .setMethod(params.method)
                    .setIsAsync(false)
                if (params.headers.isNotEmpty()) {
                    for ((key, value) in params.headers) {
                        proxy.addHeader(key, value)
                    }
                }
                // Because method is set to POST above, a non-null postBody is sent as the body;
                // when it is null, the empty query map is set instead.
                if (params.postBody != null && (params.method == "POST"
                            || params.method == "PUT" || params.method == "PATCH")) {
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
                // the request runs synchronously, so the callback has filled this in once request() returns
                var state: ResultState<String>? = null
                proxy.setCallback(object : ExceptionHandle.BusinessCallBack<String>() {
                    override fun success(t: String) {
                        state = ResultState.onAppSuccess(t)
                    }

                    override fun onError(code: Int, msg: String) {
                        OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                        // The error is passed through handleException, so observers get its
                        // processed form rather than the raw code and message.
                        state = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                    }
                }).request()
                state!!
            }
        }
    }
}
