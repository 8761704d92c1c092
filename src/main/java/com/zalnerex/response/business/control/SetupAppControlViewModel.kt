/*
 * Sends two kinds of app control requests for a student and reports each outcome through its own
 * LiveData. Each public method launches in viewModelScope, runs the blocking syncRequest on the IO
 * dispatcher, awaits it, then sets the ResultState on its LiveData and logs success or failure.
 * syncRequest fills XHRequestParams through a receiver lambda, configures a synchronous proxy, and
 * reads the result that the callback stores in a local variable.
 */
package com.zalnerex.response.business.control

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.xh.xhcore.common.http.strategy.LogUtils
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.business.control.bean.SignAppControlReq
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 设置学生应用程序控制状态
 */
class SetupAppControlViewModel : BaseViewModel() {

    companion object {
        const val TAG = "SetupAppControlViewModel"
    }

    /**
     * Each call replaces the previous value, so observers see only the latest push outcome.
     */
    val pushChildKeyResult: MutableLiveData<ResultState<Unit>> = MutableLiveData()

    /**
     * 推送子Key给子设备
     */
    fun pushChildKeyToChild(studentId: Long,packageName: String) {
        viewModelScope.launch {
            // The blocking request runs on IO, but the coroutine resumes in viewModelScope, so the
            // LiveData value is set there rather than on the IO thread.
            val state = async(Dispatchers.IO) {
                syncRequest {
                    url = RequestUrl.pushChildKey()
                    method = "GET"
                    // With GET and no body, syncRequest sends this map as query parameters.
                    queryMap = (hashMapOf("userId" to studentId.toString(), "packageName" to packageName))
                }
            }.await()
            pushChildKeyResult.value = state
            if (state is ResultState.Success) {
                LogUtils.w(TAG, "pushChildKeyToChild设置成功")
            } else {
                LogUtils.w(TAG, "pushChildKeyToChild设置失败")
            }
        }
    }

    val signResult: MutableLiveData<ResultState<Unit>> = MutableLiveData()

    /**
     * 设置学生应用程序控制状态
     */
    fun setupAppControlDuration(signAppControlReq: SignAppControlReq,isModify: Boolean) {
        viewModelScope.launch {
            val state = async(Dispatchers.IO) {
                syncRequest {
                    url = RequestUrl.setupAppControl()
                    // isModify selects PATCH, otherwise POST; either method lets the method-based
                    // branch in syncRequest attach the body.
                    if (isModify) {
                        method = "PATCH"
                    } else {
                        method = "POST"
                    }
                    // This makes syncRequest call setRequestBody again after its method-based
                    // branch, whatever the method.
                    isNeedPostBody = true
                    postBody = signAppControlReq
                }
            }.await()
            signResult.value = state
            if (state is ResultState.Success) {
                LogUtils.w(TAG, "setupAppControlDuration设置成功")
            } else {
                LogUtils.w(TAG, "setupAppControlDuration设置失败")
            }
        }
    }

    /**
     * 同步执行请求，回调结果转换为 ResultState
     */
    private fun syncRequest(logHint: String = "", block: XHRequestParams.() -> Unit): ResultState<Unit> {
        val params = XHRequestParams()
        params.block()
        OLog.d("syncRequest", " request params：$params")
        // The request is set to be synchronous, and reading the result after request() depends on
        // the callback having run before request() returns.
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
        // A body goes only with POST, PUT or PATCH and a non-null postBody; any other case sends
        // queryMap, as for the GET push request.
        if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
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
        // This stays null until success or onError assigns it.
        var result: ResultState<Unit>? = null
        proxy.setCallback(object : ExceptionHandle.BusinessCallBack<Unit>() {
            override fun success(t: Unit) {
                result = ResultState.onAppSuccess(t)
            }

            override fun onError(code: Int, msg: String) {
                // Neither caller passes logHint, so it falls back to the empty default.
                OLog.e("syncRequest", "$logHint 失败 code:$code msg:$msg")
                result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
            }
        }).request()
        // If neither callback ran before request() returned, this throws a NullPointerException.
        return result!!
    }

}
