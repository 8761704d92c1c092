/*
 * Keeps one shared instance that fetches the current user's pending friend-request count over HTTP
 * and publishes it through a LiveData. requestApplyFriendCount builds the request parameters and
 * copies them onto an OkHttp-backed proxy. The callback then posts the parsed count to
 * applyFriendCount, so observers receive it on the main thread.
 */
package com.zalnerex.response.friend.repository

import androidx.lifecycle.MutableLiveData

import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.XHRequestParams

/**
 * 通讯录好友相关的 Data 仓库
 * */
class ApplyFriendCountRepository private constructor() {

    /**
     * The nested object is initialised on first access to sInstance, so the single instance is
     * created lazily and only once.
     */
    private object Holder {
        val instance = ApplyFriendCountRepository()
    }

    companion object {
        val sInstance get() = Holder.instance
    }

    /**
     * Holds null if a success response carried no body, because the parsed bean is optional.
     */
    val applyFriendCount = MutableLiveData<Int>()

    fun requestApplyFriendCount() {
        val xhRequestParams = XHRequestParams().apply {
            url = RequestUrl.getFriendRequestCountUrl(LoginManagerUtils.getUserId())
        }

        val proxy = XHRequestProxy.createOkHttp()
            .setServerType(xhRequestParams.serviceType)
            .setUrl(xhRequestParams.url)
            .setMethod(xhRequestParams.method)
        // Headers are copied one by one, since the proxy takes them individually.
        if (xhRequestParams.headers.isNotEmpty()) {
            for ((key, value) in xhRequestParams.headers) {
                proxy.addHeader(key, value)
            }
        }
        // A request carries either a body for POST or query parameters otherwise, never both.
        if (xhRequestParams.isPost()) {
            proxy.setRequestBody(xhRequestParams.postBody)
        } else {
            proxy.setQueryParams(xhRequestParams.queryMap)
        }

        proxy.setCallback(object: ExceptionHandle.BusinessCallBack<FriendRequestCountBean>() {
            override fun success(requestResult: FriendRequestCountBean?) {
                // A null result posts null rather than 0.
                applyFriendCount.postValue(requestResult?.friendRequestCnt)
            }

            override fun onError(code: Int, msg: String) {
                AppException(code, msg)
            }
        }).request()
    }

    class FriendRequestCountBean {
        var friendRequestCnt = 0
    }
}
