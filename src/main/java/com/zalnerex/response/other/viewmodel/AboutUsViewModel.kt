/*
 * Fetches version and update information for the installed app, sending its version code and
 * package name as query parameters to the version endpoint. The result goes to one of two LiveData
 * chosen by isClick, so a user-triggered check and a background one can be observed separately.
 * Each first receives a loading state, then the parsed response or an AppException built from the
 * callback's code and message.
 */
package com.zalnerex.response.other.viewmodel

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

//关于我们
class AboutUsViewModel : BaseViewModel() {

    //版本信息
    val versionData = MutableLiveData<ResultState<VersionResponse>>()
    /**
     * Receives states only for requests made with isClick true; versionData gets the rest.
     */
    val updateData = MutableLiveData<ResultState<VersionResponse>>()


    //请求版本信息
    fun requestUpdateInfo(isClick: Boolean) {
        val params = XHRequestParams()
        val queryMap = HashMap<String, String>()
        queryMap["currentVersion"] = XHAppUtil.getVersionCode().toString()
        queryMap["packageName"] = XHAppUtil.getPackageName()
        params.queryMap = queryMap
        params.url = RequestUrl.version()

        // For example, requestUpdateInfo(true) writes loading and then the response to updateData
        // and leaves versionData untouched.
        val data = if (isClick) updateData else versionData
        // Uses value rather than postValue, so this method must be called on the main thread.
        data.value = ResultState.onAppLoading("获取更新信息中")
        val proxy = XHRequestProxy.createOkHttp()
            .setServerType(params.serviceType)
            .setUrl(params.url)
            .setMethod(params.method)
        if (params.headers.isNotEmpty()) {
            for ((key, value) in params.headers) {
                proxy.addHeader(key, value)
            }
        }
        // The query map built above only reaches the request on the non-POST path; a POST sends
        // postBody instead.
        if (params.isPost()) {
            proxy.setRequestBody(params.postBody)
        } else {
            proxy.setQueryParams(params.queryMap)
        }
        proxy.setCallback(object : ExceptionHandle.BusinessCallBack<VersionResponse>() {
            override fun success(t: VersionResponse) {
                data.paresResult(t)
            }

            override fun onError(code: Int, msg: String) {
                data.paresException(AppException(code, msg))
            }
        }).request()
    }


}
