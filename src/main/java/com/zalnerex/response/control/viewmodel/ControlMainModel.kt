/*
 * Loads the control summary list for the logged-in user and publishes it to observers through
 * LiveData. getSummaryData starts a coroutine that assigns a loading state and then suspends on
 * getControlData. getControlData runs a blocking OkHttp proxy request on the IO dispatcher, and
 * its callback turns either the returned list or an error code into a ResultState. That state is
 * then assigned to the LiveData on the main thread.
 */
package com.zalnerex.response.control.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestOkHttpProxy
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.control.bean.ControlSummaryBean
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResponseHeadInterceptor
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Interceptor

class ControlMainModel: BaseViewModel() {
    /**
     * Each call to getSummaryData emits two values in order: the loading state, then success or
     * error.
     */
    var ctlSummaryData = MutableLiveData<ResultState<List<ControlSummaryBean>>>()

    fun getSummaryData() {
        viewModelScope.launch {
            // LiveData.setValue must run on the main thread, so both assignments stay inside this
            // context.
            withContext(Dispatchers.Main) {
                ctlSummaryData.value = ResultState.onAppLoading()
                // If calls overlap, each one emits its own loading and result values, and the last
                // assignment to finish wins.
                ctlSummaryData.value = getControlData()
            }
        }
    }

    private suspend fun getControlData(): ResultState<List<ControlSummaryBean>> {
        // The IO dispatcher is used because the request below blocks its thread until the response
        // arrives.
        return withContext(Dispatchers.IO) {
            val userId = LoginManagerUtils.getUserId()
            // The type is Any? because the anonymous callback object assigns it, and only one of
            // its two methods runs.
            var result: Any? = null
            val args = XHRequestParams()
            args.url = RequestUrl.controlMainData
            args.method = "GET"
            val query = HashMap<String, String>()
            query["userId"] = userId.toString()
            args.queryMap = query
            OLog.d("syncRequest", " request params：$args")
            val proxy: XHRequestOkHttpProxy = XHRequestProxy.createOkHttp()
                .setServerType(args.serviceType).setUrl(args.url)
                .setMethod(args.method).setIsAsync(false)
            if (!args.headers.isEmpty()) {
                for (entry in args.headers.entries) {
                    proxy.addHeader(entry.key, entry.value)
                }
            }
            // The method here is GET, so this branch is skipped and the user id travels as a query
            // parameter.
            if (args.postBody != null && ("POST" == args.method || "PUT" == args.method || "PATCH" == args.method)) {
                proxy.setRequestBody(args.postBody)
            } else {
                proxy.setQueryParams(args.queryMap)
            }
            // This applies regardless of method and after the query parameters, so a request can
            // carry both.
            if (args.isNeedPostBody) {
                proxy.setRequestBody(args.postBody)
            }
            val interceptors = ArrayList<Interceptor>()
            interceptors.add(ResponseHeadInterceptor())
            proxy.setInterceptors(interceptors)
            if (args.needGzip) {
                proxy.gzipRequestBody()
            }
            proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(args.allowLog))
            val logHint = ""
            // The request is synchronous, so the callback has set the result once request() returns
            proxy.setCallback(object : ExceptionHandle.BusinessCallBack<List<ControlSummaryBean>>() {
                override fun success(data: List<ControlSummaryBean>) {
                    result =
                        ResultState.onAppSuccess(data)
                }
                // The code and message are wrapped in AppException and mapped by handleException,
                // so observers receive the mapped error rather than the raw values.
                override fun onError(code: Int, message: String) {
                    OLog.e(
                        "syncRequest",
                        "$logHint 失败 code:$code msg:$message"
                    )
                    result =
                        ResultState.onAppError<Any>(
                            ExceptionHandle.handleException(AppException(code, message))
                        )
                }
            }).request()
            // Throws if neither callback set result before request() returned. The cast checks only
            // ResultState, so a success payload that is not a list fails later, when observers
            // read it.
            result!! as ResultState<List<ControlSummaryBean>>
        }
    }
}
