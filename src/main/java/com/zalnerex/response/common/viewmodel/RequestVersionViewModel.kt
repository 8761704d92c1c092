/*
 * Fetches app update information and publishes it through versionData. version() sends the current
 * version code and package name as query values to the version endpoint, using an OkHttp-backed
 * XHRequestProxy configured from XHRequestParams. The callback passes a successful VersionResponse
 * to paresResult. On failure it wraps the error code and message in an AppException for
 * paresException, and both outcomes go to the same LiveData.
 */
package com.zalnerex.response.common.viewmodel

import androidx.lifecycle.MutableLiveData

import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.xh.xhcore.common.util.XHAppUtil
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.http.paresException
import com.zalnerex.response.http.paresResult
import com.zalnerex.response.main.bean.VersionResponse

/**
 * @Desc：app 版本更新信息
 */
class RequestVersionViewModel :BaseViewModel(){
    /**
     * Observers read request outcomes here as ResultState values, and every call to version writes
     * into the instance held at call time.
     */
    var versionData = MutableLiveData<ResultState<VersionResponse>>()
    companion object{const val TAG = "RequestVersionViewModel"}

    fun version(){
        val params = XHRequestParams().let {
            it.queryMap = hashMapOf(
                    "currentVersion" to XHAppUtil.getVersionCode().toString(),
                    "packageName" to XHAppUtil.getPackageName(),
            )
            it.url =RequestUrl.version()
            it
        }
        // The callback writes to this captured reference, so reassigning versionData while a
        // request is in flight does not redirect its result.
        val resultState = versionData
        val proxy = XHRequestProxy.createOkHttp<VersionResponse>()
            .setServerType(params.serviceType)
            .setUrl(params.url)
            .setMethod(params.method)
        if (params.headers.isNotEmpty()) {
            for ((key, value) in params.headers) {
                proxy.addHeader(key, value)
            }
        }
        if (params.isPost()) {
            proxy.setRequestBody(params.postBody)
        } else {
            proxy.setQueryParams(params.queryMap)
        }
        proxy.setCallback(object : ExceptionHandle.BusinessCallBack<VersionResponse>() {
            override fun success(t: VersionResponse) {
                resultState.paresResult(t)
            }

            override fun onError(code: Int, msg: String) {
                resultState.paresException(AppException(code, msg))
            }
        }).request()

    }
}
