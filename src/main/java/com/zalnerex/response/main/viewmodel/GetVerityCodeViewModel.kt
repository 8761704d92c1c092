/*
 * Requests a verification code for a phone number and then submits a product-version switch for a
 * child, exposing each call's loading, success or error state through LiveData. Each method
 * launches a coroutine in viewModelScope, posts a loading state, builds XHRequestParams and runs a
 * blocking OkHttp-backed XHRequestProxy call on Dispatchers.IO. The callback fills a local result
 * that becomes the LiveData value once the IO block returns. The two request-building blocks are
 * identical apart from the params they receive.
 */
package com.zalnerex.response.main.viewmodel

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
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GetVerityCodeViewModel : BaseViewModel() {
    /**
     * 获取验证码
     */
    var vCodeData: MutableLiveData<ResultState<String>> =
        MutableLiveData()

    /**
     * Holds the loading, success or error state of confirmSwitch, in the same way vCodeData does
     * for sendPhoneCode.
     */
    var switchState: MutableLiveData<ResultState<String>> =
        MutableLiveData()

    /**
     * 获取验证码
     */
    fun sendPhoneCode(mobilePhone: String) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here and observers see the loading state before the request starts.
            vCodeData.value = ResultState.onAppLoading("加载中")
            val param = XHRequestParams().apply {
                url = RequestUrl.sendSwitchPhoneCodeUrl()
                queryMap = HashMap<String, String>().apply {
                    put("mobilePhone", mobilePhone)
                }
            }
            // withContext suspends until the blocking request finishes on IO, then resumes on main
            // so the assignment stays on the main thread.
            vCodeData.value = withContext(Dispatchers.IO) {

                var result: ResultState<String>? = null

                OLog.d("syncRequest", " request params：$param")

                val proxy = XHRequestProxy.createOkHttp()
                    .setServerType(param.serviceType)
                    .setUrl(param.url)
                    .setMethod(param.method)
                    .setIsAsync(false)

                if (!param.headers.isNullOrEmpty()) {
                    param.headers.forEach {
                        proxy.addHeader(it.key, it.value)
                    }
                }
                // Only POST, PUT or PATCH with a non-null body sends a body; otherwise queryMap
                // becomes the query string, which is how mobilePhone is sent here.
                if (param.postBody != null && (param.method == "POST" || param.method == "PUT" || param.method == "PATCH")) {
                    proxy.setRequestBody(param.postBody)
                } else {
                    proxy.setQueryParams(param.queryMap)
                }
                // This runs whatever the method is, so it can attach postBody even when the branch
                // above chose query parameters.
                if (param.isNeedPostBody) {
                    proxy.setRequestBody(param.postBody)
                }
                if (param.needGzip) {
                    proxy.gzipRequestBody()
                }
                // Tags the request with allowLog through AllowUploadNetworkError.
                proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(param.allowLog))
                //同步请求
                proxy.setCallback(object : ExceptionHandle.BusinessCallBack<String>() {
                    override fun success(t: String) {
                        result = ResultState.onAppSuccess(t)
                    }

                    override fun onError(code: Int, msg: String) {
                        OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                        result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                    }
                })
                proxy.request()
                // This depends on success or onError having set result during request(); if
                // neither ran, the !! would throw.
                result!!
            }
        }
    }

    /**
     * 切换产品版本
     */
    fun confirmSwitch(entity: ChildrenInfoEntity?, phone: String, vCode: String) {
        viewModelScope.launch {
            switchState.value = ResultState.onAppLoading("加载中")
            val param = XHRequestParams().apply {
                method = "POST"
                // Because the POST body takes the branch that skips queryMap, phone and code go
                // into the URL itself, URL-encoded as UTF-8.
                url = "${RequestUrl.switchAcademicPeriod()}?mobilePhone=${URLEncoder.encode(phone, "UTF-8")}&vcode=${URLEncoder.encode(vCode, "UTF-8")}"
                postBody = HashMap<String, Any>().apply {
                    // String templates send the ids as text, so a null entity or id is sent as the
                    // text "null".
                    put("parentId", "${LoginManagerUtils.getUserId()}")
                    // Asks for the other version: "primary_version" yields "middle_version", and
                    // any other value, including a null entity, yields "primary_version".
                    put("productVersionCode", if ("${entity?.productVersion}" == "primary_version") "middle_version" else "primary_version")
                    put("studentId", "${entity?.id}")
                    put("changeType", 0)
                }
            }
            // Same blocking-request pattern as sendPhoneCode, but with POST and a non-null body,
            // so the body branch at the next condition is taken.
            switchState.value = withContext(Dispatchers.IO) {

                var result: ResultState<String>? = null

                OLog.d("syncRequest", " request params：$param")

                val proxy = XHRequestProxy.createOkHttp()
                    .setServerType(param.serviceType)
                    .setUrl(param.url)
                    .setMethod(param.method)
                    .setIsAsync(false)
                if (!param.headers.isNullOrEmpty()) {
                    param.headers.forEach {
                        proxy.addHeader(it.key, it.value)
                    }
                }
                if (param.postBody != null && (param.method == "POST" || param.method == "PUT" || param.method == "PATCH")) {
                    proxy.setRequestBody(param.postBody)
                } else {
                    proxy.setQueryParams(param.queryMap)
                }
                if (param.isNeedPostBody) {
                    proxy.setRequestBody(param.postBody)
                }
                if (param.needGzip) {
                    proxy.gzipRequestBody()
                }
                proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(param.allowLog))
                //同步请求
                proxy.setCallback(object : ExceptionHandle.BusinessCallBack<String>() {
                    override fun success(t: String) {
                        result = ResultState.onAppSuccess(t)
                    }

                    override fun onError(code: Int, msg: String) {
                        OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                        result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                    }
                })
                proxy.request()
                result!!
            }
        }
    }
}
