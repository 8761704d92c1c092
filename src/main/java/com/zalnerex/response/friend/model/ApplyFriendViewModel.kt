/*
 * Loads friend requests incrementally and lets the user accept one. requestData asks the server
 * only for requests changed since a saved server time, stores them through the helper on the DB
 * dispatcher, then publishes the full local list. agreeApplyFriend sends a PUT, marks the bean as
 * agreed in the local store, then publishes the bean's sourceId. Both calls go through doRequest,
 * which runs one blocking request on the IO dispatcher and turns its callback into a ResultState.
 */
package com.zalnerex.response.friend.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.friend.bean.FriendApplyInfoBean
import com.zalnerex.response.friend.bean.RequestFriendResponse
import com.zalnerex.response.friend.helper.FriendApplyHelper
import com.zalnerex.response.friend.repository.ApplyFriendCountRepository
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.util.MMKVManager
import com.zalnerex.response.util.DB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ApplyFriendViewModel : BaseViewModel() {

    companion object {
        const val APPLY_FRIEND_UPDATE_TIME = "apply_friend_update_time"
    }

    val dbHelper by lazy {
        FriendApplyHelper()
    }

    //好友申请数据
    val contentData = MutableLiveData<ResultState<List<FriendApplyInfoBean>>>()

    //同意好友状态
    val agreeFriend = MutableLiveData<ResultState<Long>>()

    fun requestData() {
        //请求数据
        viewModelScope.launch {
            // The stored server time is lowered by one before sending. A saved 1000 is sent as
            // lastTime=999; with nothing saved yet the default 0 becomes -1.
            val lastViewUpdateTime = MMKVManager.getLong(APPLY_FRIEND_UPDATE_TIME, 0) - 1
            val result = getRequestFriendList(lastViewUpdateTime)
            //同步刷新好友申请数量
            ApplyFriendCountRepository.sInstance.requestApplyFriendCount()
            when (result) {
                is ResultState.Success -> {
                    val friendData = result.data
                    // The timestamp is replaced only when the server returns one; otherwise the
                    // old value stays and the next call asks for the same range again.
                    if (friendData.currentTime != null) {
                        MMKVManager.put(APPLY_FRIEND_UPDATE_TIME, friendData.currentTime!!)
                    }
                    friendData.requests?.let {
                        withContext(Dispatchers.DB) {
                            dbHelper.save(it)
                        }
                    }
                    // The whole table is loaded, not just the delta just saved, so the UI always
                    // receives the merged local list.
                    val beans = withContext(Dispatchers.DB) {
                        dbHelper.loadAll()
                    }
                    contentData.postValue(ResultState.onAppSuccess(beans))
                }
                is ResultState.Error -> {
                    contentData.value = result
                }
                else -> {
                }
            }
        }
    }

    private suspend fun getRequestFriendList(updateTime: Long): ResultState<RequestFriendResponse> =
        withContext(Dispatchers.IO) {
            val xhRequestParams = XHRequestParams()
            xhRequestParams.url = RequestUrl.requestFriendListUrl(LoginManagerUtils.getUserId())
            xhRequestParams.queryMap["isAll"] = "false"
            // Paired with isAll=false, so the server returns only records newer than this time.
            xhRequestParams.queryMap["lastTime"] = updateTime.toString()
            doRequest<RequestFriendResponse>(xhRequestParams)
        }

    fun agreeApplyFriend(bean: FriendApplyInfoBean) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                val xhRequestParams = XHRequestParams()
                xhRequestParams.url =
                    RequestUrl.agreeApplyFriendUrl(LoginManagerUtils.getUserId(), bean.id)
                xhRequestParams.method = "PUT"
                doRequest<String>(xhRequestParams)
            }
            when (result) {
                is ResultState.Success -> {
                    withContext(Dispatchers.DB) {
                        dbHelper.updateAgreeStatus(bean)
                    }
                    // Success emits the applicant's sourceId rather than the request id passed in
                    // the URL.
                    agreeFriend.value = ResultState.onAppSuccess(bean.sourceId)
                }
                is ResultState.Error -> {
                    agreeFriend.value = result
                }
                else -> {
                }
            }
        }
    }

    //同步执行请求，返回请求结果
    private inline fun <reified T> doRequest(
        params: XHRequestParams,
        logHint: String = ""
    ): ResultState<T> {
        OLog.d("syncRequest", " request params：$params")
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
        // A body is sent only for POST, PUT or PATCH with a non-null postBody; every other request
        // sends queryMap instead, for example GET with lastTime.
        if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
            proxy.setRequestBody(params.postBody)
        } else {
            proxy.setQueryParams(params.queryMap)
        }
        // This runs after the branch above and can attach postBody even to a GET that has already
        // received the query parameters.
        if (params.isNeedPostBody) {
            proxy.setRequestBody(params.postBody)
        }
        if (params.needGzip) {
            proxy.gzipRequestBody()
        }
        proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
        // setIsAsync(false) makes request() call success or onError before it returns, so result
        // is filled in by the time it is read.
        var result: ResultState<T>? = null
        proxy.setCallback(object : ExceptionHandle.BusinessCallBack<T>() {
            override fun success(t: T) {
                result = ResultState.onAppSuccess(t)
            }

            override fun onError(code: Int, msg: String) {
                OLog.e("syncRequest", "$logHint 失败 code:$code msg:$msg")
                result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
            }
        }).request()
        // Throws a NullPointerException if neither callback set result.
        return result!!
    }
}
