/*
 * Fetches and saves a child's data-traffic limit through blocking HTTP calls run inside
 * coroutines. Both view-model methods build XHRequestParams, run syncRequest on Dispatchers.IO,
 * and get back the ResultState that its business callback filled in. getLimitations posts every
 * result to limitState, while saveLimitations posts only failures there. The current child's id is
 * read from BindChildrenRepository each time a request is built.
 */
package com.zalnerex.response.datatraffic.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.datatraffic.bean.DataTrafficRes
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.repository.BindChildrenRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs the request synchronously on the calling thread and returns its result state.
 */
private inline fun <reified T> syncRequest(xhRequestParams: XHRequestParams, logHint: String = ""): ResultState<T> {
    OLog.d("syncRequest", " request params\uff1a$xhRequestParams")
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
    // A body is sent only for POST, PUT or PATCH with a non-null postBody; a GET that carries a
    // postBody sends queryMap instead.
    if (xhRequestParams.postBody != null && (xhRequestParams.method == "POST"
                || xhRequestParams.method == "PUT" || xhRequestParams.method == "PATCH")
    ) {
        proxy.setRequestBody(xhRequestParams.postBody)
    } else {
        proxy.setQueryParams(xhRequestParams.queryMap)
    }
    // isNeedPostBody sets the body whatever the method, overriding the choice above.
    if (xhRequestParams.isNeedPostBody) {
        proxy.setRequestBody(xhRequestParams.postBody)
    }
    if (xhRequestParams.needGzip) {
        proxy.gzipRequestBody()
    }
    proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(xhRequestParams.allowLog))
    // Filled in only by the callback, so the result!! below relies on setIsAsync(false) making
    // success or onError run before request() returns.
    var result: ResultState<T>? = null
    proxy.setCallback(object : ExceptionHandle.BusinessCallBack<T>() {
        override fun success(t: T) {
            result = ResultState.onAppSuccess(t)
        }

        override fun onError(code: Int, msg: String) {
            OLog.e("syncRequest", "$logHint \u5931\u8d25 code:$code msg:$msg")
            // The code and message become an AppException and pass through ExceptionHandle before
            // being wrapped as an error state.
            result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
        }
    }).request()
    return result!!
}

class DataTrafficViewModel : BaseViewModel() {
    val limitState = MutableLiveData<ResultState<DataTrafficRes>>()

    var limitData: DataTrafficRes = DataTrafficRes()
    var netLimitData = 0f
    var settlementDay = 1

    fun getLimitations() {
        viewModelScope.launch {
            val params = XHRequestParams()
            // The id may be null when no child is selected, and it is passed on as is.
            params.url = RequestUrl.limitations(BindChildrenRepository.sInstance().currentToC.value?.id)
            // The blocking call runs on IO, and the assignment happens after withContext resumes
            // in viewModelScope.
            limitState.value = withContext(Dispatchers.IO) {
                syncRequest<DataTrafficRes>(params)
            }
        }
    }

    fun saveLimitations(limit: Float, limitDay: Int) {
        viewModelScope.launch {
            val params = XHRequestParams()
            params.method = "PATCH"
            params.url = RequestUrl.limitations()

            val map = hashMapOf<String, Any?>()
            map["billPeriodDay"] = limitDay
            // The limit is multiplied before sending, so 2f is sent as 2048f.
            map["limit"] = limit * 1024
            map["parentId"] = LoginManagerUtils.getUserId()
            // Falls back to 0L when no child is selected.
            map["studentId"] = BindChildrenRepository.sInstance().currentToC.value?.id ?: 0L
            params.postBody = map
            val result = withContext(Dispatchers.IO) {
                syncRequest<Any>(params)
            }
            // A failed save is posted to limitState, so the screen reports it; a successful one
            // posts nothing.
            if (result is ResultState.Error) limitState.value = result
        }
    }

}
