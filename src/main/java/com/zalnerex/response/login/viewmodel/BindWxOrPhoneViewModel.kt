/*
 * Requests an SMS verification code and binds a phone number to the current user, publishing
 * loading, success and error states through two LiveData fields. The user id is read from
 * LoginManagerUtils each time a request URL is built. sendPhoneCode builds its request and hands
 * the outcome to a callback that writes into vCodeData. bindPhone runs a synchronous request on
 * the IO dispatcher inside viewModelScope, then assigns the resulting state to bindPhoneState.
 */
package com.zalnerex.response.login.viewmodel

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
import com.zalnerex.response.http.paresException
import com.zalnerex.response.http.paresResult
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.entity.BindPhoneResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BindWxOrPhoneViewModel: BaseViewModel() {
    //验证码
    var vCodeData = MutableLiveData<ResultState<String>>()
    /**
     * Assigned only from the coroutine in bindPhone, after the IO block has returned its
     * ResultState.
     */
    var bindPhoneState = MutableLiveData<ResultState<BindPhoneResult>>()

    /**
     * 发送短信验证码
     */
    fun sendPhoneCode(mobilePhone: String) {
        val xhRequestParams = XHRequestParams().apply {
            url = RequestUrl.getBindPhoneVcode(LoginManagerUtils.getUserId())
            method = "POST"

            postBody = hashMapOf("mobile" to mobilePhone)
        }
        // Captures the current LiveData instance, so the callback writes to it even if the
        // vCodeData var is later reassigned.
        val resultState = vCodeData
        // The loading state is posted before the request starts, so observers see it before any
        // result. setValue must run on the main thread, so this method must be called from there.
        resultState.value = ResultState.onAppLoading("发送验证码中")
        val proxy = XHRequestProxy.createOkHttp()
            .setServerType(xhRequestParams.serviceType)
            .setUrl(xhRequestParams.url)
            .setMethod(xhRequestParams.method)
        // Copies any headers onto the proxy; the loop is skipped when there are none.
        if (xhRequestParams.headers.isNotEmpty()) {
            for ((key, value) in xhRequestParams.headers) {
                proxy.addHeader(key, value)
            }
        }
        if (xhRequestParams.isPost()) {
            proxy.setRequestBody(xhRequestParams.postBody)
        } else {
            proxy.setQueryParams(xhRequestParams.queryMap)
        }
        // Both branches report into the captured LiveData: a success string goes through
        // paresResult, and an error code and message are wrapped in AppException for
        // paresException.
        proxy.setCallback(object : ExceptionHandle.BusinessCallBack<String>() {
            override fun success(t: String) {
                resultState.paresResult(t)
            }

            override fun onError(code: Int, msg: String) {
                resultState.paresException(AppException(code, msg))
            }
        }).request()
    }

    /**
     * 绑定手机号
     * @param phone 要绑定的手机号
     */
    fun bindPhone(phone: String, vsCode: String) {
        viewModelScope.launch {
            val xhRequestParams = XHRequestParams().apply {
                url = RequestUrl.bindPhone(LoginManagerUtils.getUserId())
                method = "POST"
                postBody = hashMapOf(
                    "mobile" to phone,
                    "vcode" to vsCode
                )
            }
            // withContext returns the callback's ResultState, and the assignment then runs back on
            // the dispatcher of viewModelScope.
            bindPhoneState.value = withContext(Dispatchers.IO) {
                OLog.d("syncRequest", " request params：$xhRequestParams")
                // synchronous request, the callback runs before request() returns
                val proxy = XHRequestProxy.createOkHttp()
                    .setServerType(xhRequestParams.serviceType)
                    .setUrl(xhRequestParams.url)
                    .setMethod(xhRequestParams.method)
                    .setIsAsync(false)
                if (xhRequestParams.headers.isNotEmpty()) {
                    for ((key, value) in xhRequestParams.headers) {
                        proxy.addHeader(key, value)
                    }
                }
                // A body is sent only when it is non-null and the method is POST, PUT or PATCH;
                // here it is POST with a mobile/vcode map, so the body branch is taken.
                if (xhRequestParams.postBody != null && (xhRequestParams.method == "POST"
                            || xhRequestParams.method == "PUT" || xhRequestParams.method == "PATCH")) {
                    proxy.setRequestBody(xhRequestParams.postBody)
                } else {
                    proxy.setQueryParams(xhRequestParams.queryMap)
                }
                // When isNeedPostBody is set, the body is attached again whatever the method is.
                if (xhRequestParams.isNeedPostBody) {
                    proxy.setRequestBody(xhRequestParams.postBody)
                }
                if (xhRequestParams.needGzip) {
                    proxy.gzipRequestBody()
                }
                proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(xhRequestParams.allowLog))
                // Stays null until a callback assigns it; with setIsAsync(false) that happens
                // before request() returns.
                var result: ResultState<BindPhoneResult>? = null
                proxy.setCallback(object : ExceptionHandle.BusinessCallBack<BindPhoneResult>() {
                    override fun success(t: BindPhoneResult) {
                        result = ResultState.onAppSuccess(t)
                    }

                    override fun onError(code: Int, msg: String) {
                        OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                        // The error is passed through ExceptionHandle.handleException before being
                        // wrapped as an error state.
                        result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                    }
                }).request()
                // If neither callback has set result, !! throws NullPointerException and
                // bindPhoneState is not updated.
                result!!
            }
        }
    }
}
