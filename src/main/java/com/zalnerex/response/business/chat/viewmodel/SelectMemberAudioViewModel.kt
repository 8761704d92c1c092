/*
 * Fetches a chosen set of contacts from the server and publishes them to the UI through LiveData.
 * getSpecificContactList launches on viewModelScope, moves to Dispatchers.IO, builds request
 * parameters from the ids, and configures a non-async request proxy whose callback stores a
 * ResultState. Back on the launching dispatcher, only a Success result reaches contactData; errors
 * are logged and converted, then dropped.
 */
package com.zalnerex.response.business.chat.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.db.bean.ServerContact
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectMemberAudioViewModel : BaseViewModel() {
    /**
     * Written only when a fetch succeeds, so a failed request leaves whatever list was published
     * before.
     */
    val contactData = MutableLiveData<List<ServerContact>>()

    //获取指定联系人列表
    fun getSpecificContactList(ids: List<Long>?) {
        viewModelScope.launch {
            val resultState = withContext(Dispatchers.IO) {
                // A null list becomes an empty string, and ids [3, 7] become "3,7".
                val requestIds = ids?.joinToString(",") ?: ""
                val requestAllContactParams = XHRequestParams().apply {
                    url = RequestUrl.contactList
                    queryMap = hashMapOf(Pair("userIds", requestIds))
                }
                OLog.d("syncRequest", " request params：$requestAllContactParams")
                //同步请求
                val proxy = XHRequestProxy.createOkHttp()
                        .setServerType(requestAllContactParams.serviceType)
                        .setUrl(requestAllContactParams.url)
                        .setMethod(requestAllContactParams.method)
                        .setIsAsync(false)
                if (requestAllContactParams.headers.isNotEmpty()) {
                    for ((key, value) in requestAllContactParams.headers) {
                        proxy.addHeader(key, value)
                    }
                }
                // The body is sent only for POST, PUT or PATCH with a non-null body; otherwise the
                // query map, which carries userIds here, becomes the query parameters.
                if (requestAllContactParams.postBody != null && (requestAllContactParams.method == "POST"
                                || requestAllContactParams.method == "PUT" || requestAllContactParams.method == "PATCH")) {
                    proxy.setRequestBody(requestAllContactParams.postBody)
                } else {
                    proxy.setQueryParams(requestAllContactParams.queryMap)
                }
                // This runs after the branch above, so isNeedPostBody sets the body whatever the
                // method is.
                if (requestAllContactParams.isNeedPostBody) {
                    proxy.setRequestBody(requestAllContactParams.postBody)
                }
                if (requestAllContactParams.needGzip) {
                    proxy.gzipRequestBody()
                }
                // Attaches the allowLog setting as an AllowUploadNetworkError tag on the request.
                proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(requestAllContactParams.allowLog))
                // Filled by whichever callback runs during request(); the !! below throws
                // NullPointerException if neither has run by then.
                var result: ResultState<List<ServerContact>>? = null
                proxy.setCallback(object : ExceptionHandle.BusinessCallBack<List<ServerContact>>() {
                    override fun success(t: List<ServerContact>) {
                        result = ResultState.onAppSuccess(t)
                    }

                    override fun onError(code: Int, msg: String) {
                        OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                        // Raw codes are wrapped in AppException and passed through ExceptionHandle
                        // before storing.
                        result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                    }
                }).request()
                result!!
            }
            // Runs after withContext returns to viewModelScope's main dispatcher, which is why the
            // value can be set directly.
            if (resultState is ResultState.Success) {
                contactData.value = resultState.data
            }
        }
    }
}
