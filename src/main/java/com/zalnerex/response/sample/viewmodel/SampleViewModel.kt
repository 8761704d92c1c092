/*
 * Holds the sample request state and starts the call. sampleRequest fills XHRequestParams, posts a
 * loading state and builds an OkHttp proxy from the params. It hands SampleRequestCallback the
 * same LiveData, so an observer sees loading first and then the callback's result.
 */
package com.zalnerex.response.sample.viewmodel

import androidx.lifecycle.MutableLiveData
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.sample.SampleResponse

class SampleViewModel : BaseViewModel() {

    var sampleResponse = MutableLiveData<ResultState<SampleResponse>>()

    fun dpQuery() {

    }

    fun sampleRequest() {
        val xhRequestParams = XHRequestParams()
        xhRequestParams.url = RequestUrl.testUrl()

        // This is set synchronously before the request is built, so observers see loading before
        // any result the callback writes. Assigning value requires the main thread.
        sampleResponse.value = ResultState.onAppLoading("加载中")

        // Build the OkHttp request from the params: server type, url, method and headers
        val proxy = XHRequestProxy.createOkHttp()
            .setServerType(xhRequestParams.serviceType)
            .setUrl(xhRequestParams.url)
            .setMethod(xhRequestParams.method)
        if (xhRequestParams.headers.isNotEmpty()) {
            for ((key, value) in xhRequestParams.headers) {
                proxy.addHeader(key, value)
            }
        }
        // POST sends a body, everything else sends query parameters
        if (xhRequestParams.isPost()) {
            proxy.setRequestBody(xhRequestParams.postBody)
        } else {
            proxy.setQueryParams(xhRequestParams.queryMap)
        }
        proxy.setCallback(SampleRequestCallback(sampleResponse)).request()

    }


}
