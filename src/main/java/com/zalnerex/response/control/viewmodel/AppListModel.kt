/*
 * Fetches the app list for the current operator user and publishes it through appListData.
 * getAppListData launches on viewModelScope and posts a loading state. It then posts whatever
 * realGetAppList returns. realGetAppList moves to the IO dispatcher and builds a request from
 * XHRequestParams, with the user id formatted into the controlApps URL. It runs that request
 * synchronously and turns the callback outcome into a ResultState. Observers therefore see a
 * loading state, then either success or error.
 */
package com.zalnerex.response.control.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.app.ResponseApplication
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.control.bean.AppListBean
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppListModel : BaseViewModel() {

    var appListData = MutableLiveData<ResultState<List<AppListBean>>>()

    fun getAppListData() {

        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here.
            appListData.value = ResultState.onAppLoading()

            appListData.value = realGetAppList()
        }

    }

    private suspend fun realGetAppList(): ResultState<List<AppListBean>> {
        return withContext(Dispatchers.IO) {
            val userId = ResponseApplication.operatorUserId

            val params = XHRequestParams()
            params.url = String.format(RequestUrl.controlApps, userId)
            params.method = "GET"
            OLog.d("syncRequest", " request params：$params")
            val okHttpProxy = XHRequestProxy.createOkHttp()
                .setServerType(params.serviceType)
                .setUrl(params.url)
                .setMethod(params.method)
            // The request runs synchronously on the IO dispatcher
            okHttpProxy.setIsAsync(false)
            if (params.headers.isNotEmpty()) {
                for (headers in params.headers.entries) {
                    okHttpProxy.addHeader(headers.key, headers.value)
                }
            }
            // With the method fixed to GET, this takes the else branch, and queryMap is attached
            // instead of a body.
            if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
                okHttpProxy.setRequestBody(params.postBody)
            } else {
                okHttpProxy.setQueryParams(params.queryMap)
            }
            // When isNeedPostBody is set, a body is attached whatever the method is.
            if(params.isNeedPostBody){
                okHttpProxy.setRequestBody(params.postBody)
            }
            if (params.needGzip) {
                okHttpProxy.gzipRequestBody()
            }
            okHttpProxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
            // The callback fills this in during request(), because the call is synchronous. If
            // neither success nor onError runs, the !! below throws a NullPointerException.
            var result: ResultState<List<AppListBean>>? = null
            okHttpProxy.setCallback(object : ExceptionHandle.BusinessCallBack<List<AppListBean>>() {
                override fun success(t: List<AppListBean>) {
                    result = ResultState.onAppSuccess(t)
                }

                override fun onError(code: Int, msg: String) {
                    OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                    // The raw code and message are wrapped in an AppException and passed through
                    // handleException before being stored as the error state.
                    result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                }

            }).request()
            result!!
        }
    }

}
