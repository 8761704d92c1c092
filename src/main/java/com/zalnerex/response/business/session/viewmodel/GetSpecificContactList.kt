/*
 * Fetches contact records for the given userIds by running a blocking OkHttp request through
 * XHRequestProxy and returns the parsed ResultState. An XHRequestParams carries the url and the
 * userIds query, and its fields drive each builder call. The callback gets a shared Ref, and the
 * result is read from that Ref only after request() returns.
 */
package com.zalnerex.response.business.session.viewmodel

import kotlin.jvm.internal.Ref
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.db.bean.ServerContact
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog

/**
 * 同步请求指定用户的联系人信息
 */
suspend fun SessionListViewModel.getSpecificContactList(userIds: String): ResultState<List<ServerContact>> {
    // Holds the outcome for the callback to fill; with setIsAsync(false) the code relies on it
    // being set before request() returns, and the non-null assertion below throws if it is not.
    val result = Ref.ObjectRef<Any>()
    val xhRequestParams = XHRequestParams().apply {
        this.url = RequestUrl.contactList
        this.queryMap = HashMap<String, String>().apply {
            put("userIds", userIds)
        }
    }
    OLog.d("syncRequest", " request params：$xhRequestParams")
    XHRequestProxy.createOkHttp()
            .setServerType(xhRequestParams.serviceType)
            .setUrl(xhRequestParams.url)
            .setMethod(xhRequestParams.method)
            .setIsAsync(false)
            .apply {
                if (xhRequestParams.headers.isNotEmpty()) {
                    for ((key, value) in xhRequestParams.headers) {
                        this.addHeader(key, value)
                    }
                }
                // A body is sent only for POST, PUT or PATCH with a non-null postBody; in every
                // other case the query map, here holding userIds, goes out as query parameters.
                if (xhRequestParams.postBody != null && ("POST" == xhRequestParams.method || "PUT" == xhRequestParams.method || "PATCH" == xhRequestParams.method)) {
                    this.setRequestBody(xhRequestParams.postBody)
                } else {
                    this.setQueryParams(xhRequestParams.queryMap)
                }
                // This runs after the branch above, so isNeedPostBody sets postBody even when the
                // method is not one of the three listed.
                if (xhRequestParams.isNeedPostBody) {
                    this.setRequestBody(xhRequestParams.postBody)
                }
                if (xhRequestParams.needGzip) {
                    this.gzipRequestBody()
                }
            }
            .tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(xhRequestParams.allowLog))
            .setCallback(SyncRequestCallback<List<ServerContact>>(result, ""))
            .request()

    @Suppress("UNCHECKED_CAST")
    return result.element!! as ResultState<List<ServerContact>>
}
