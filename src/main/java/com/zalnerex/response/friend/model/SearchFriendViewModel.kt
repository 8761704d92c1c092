/*
 * Looks up other users by a search keyword and manages friend requests with them, publishing each
 * outcome through LiveData fields that a screen observes. Each request runs as a blocking HTTP
 * call inside a coroutine on Dispatchers.IO. Its callback stores a ResultState that is then posted
 * on the main thread. A search first fetches one page of matches and then checks friendship for
 * every match in parallel before posting the list. Accepting a request also updates the matching
 * local record through FriendApplyHelper on the DB dispatcher, and only then posts success.
 */
package com.zalnerex.response.friend.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.common.PageResponse
import com.zalnerex.response.friend.bean.ExitApplyFriendBean
import com.zalnerex.response.friend.bean.ExitApplyFriendResponse
import com.zalnerex.response.friend.bean.SearchFriendBean
import com.zalnerex.response.friend.helper.FriendApplyHelper
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.util.DB
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchFriendViewModel : BaseViewModel() {
    /**
     * Search results with each item's isFriend already filled in; moves from loading to an error,
     * an empty success or a full list.
     */
    val searchData = MutableLiveData<ResultState<List<SearchFriendBean>>>()
    /**
     * Outcome of the pending-application check: the peer id paired with the application bean, or
     * with null when there is nothing this user can accept.
     */
    val judgeIsExitApply = MutableLiveData<ResultState<Pair<Long, ExitApplyFriendBean?>>>()
    /**
     * On success, carries the sourceId of the application that was accepted, or 0 when it is
     * missing.
     */
    val agreeFriend = MutableLiveData<ResultState<Long>>()
    /**
     * On success, carries the id of the user who was sent a friend request.
     */
    val requestFriend = MutableLiveData<ResultState<Long>>()

    /**
     * Created on first use, which is only after a successful accept, so searching alone never
     * builds the database helper.
     */
    val dbHelper by lazy { FriendApplyHelper() }


    /**
     * 搜索
     */
    fun requestSearchData(phone: String) {
        // Runs on viewModelScope, so the LiveData writes in this block happen on the main thread
        // and can use value instead of postValue.
        viewModelScope.launch {
            searchData.value = ResultState.onAppLoading("搜索中")
            val searchResult = searchData(phone)
            if (searchResult is ResultState.Error) {
                searchData.value = searchResult
                return@launch
            }
            // Success with a null or empty content list posts onAppSuccessEmpty, not an empty
            // list, so observers can tell the two cases apart.
            if (searchResult is ResultState.Success) {
                val content = searchResult.data.content
                if (content.isNullOrEmpty()) {
                    searchData.value = ResultState.onAppSuccessEmpty()
                    return@launch
                }
                // Each async block resumes on the main dispatcher after judgeFriend leaves its IO
                // context, so writes to this plain map do not race; a duplicate userId just
                // overwrites the same key.
                val map = mutableMapOf<Long, Boolean>()
                val deferList = mutableListOf<Deferred<Unit>>()
                content.forEach {
                    // async is a child of the enclosing launch, so all friendship checks run at
                    // the same time; ten matches start ten parallel GET requests.
                    val defer = async {
                        val result = judgeFriend(it.userId)
                        // A failed check is recorded as false instead of failing the whole search,
                        // so one bad lookup only hides that user's friend status.
                        if (result is ResultState.Success) {
                            map[it.userId] = result.data
                        } else {
                            map[it.userId] = false
                        }
                    }
                    deferList.add(defer)
                }
                // Waits for every check before touching the beans, so isFriend is filled in for
                // the whole list at once.
                deferList.forEach {
                    it.await()
                }
                content.forEach {
                    // The elvis fallback covers ids that never reached the map; a user whose check
                    // failed was already stored as false.
                    it.isFriend = map[it.userId] ?: false
                }
                // The beans are changed in place, so the posted list is the same object the page
                // response returned.
                searchData.value = ResultState.onAppSuccess(content)
            }
        }
    }

    /**
     * Removes only the plain space character, so tabs and other whitespace stay; for example "12
     * 34 56" becomes "123456", and an empty input gives back "".
     */
    fun replaceBlank(phone: String): String {
        return if (!TextUtils.isEmpty(phone)) {
            phone.replace(" ", "")
        } else ""
    }

    /**
     * 搜索
     */
    private suspend fun searchData(phone: String) = withContext(Dispatchers.IO) {
        // Asks only for page 0 with size 10, so at most the first ten matches for the keyword are
        // ever shown; the user id is sent both in the path and as a header.
        val requestParams = XHRequestParams().apply {
            url = RequestUrl.searchFriendUrl(LoginManagerUtils.getUserId())
            queryMap["keyword"] = phone
            queryMap["role"] = "parents"
            queryMap["tenantCode"] = "YOUR_TENANT_CODE"
            queryMap["page"] = "0"
            queryMap["size"] = "10"
            headers["userId"] = LoginManagerUtils.getUserId()
            method = "GET"
        }
        var resultState: ResultState<PageResponse<SearchFriendBean>>? = null

        OLog.d("syncRequest", " request params：$requestParams")
        // setIsAsync(false) makes request() block until the callback has run, which is why
        // resultState can be read right after it on the same IO thread.
        XHRequestProxy.createOkHttp()
            .setServerType(requestParams.serviceType)
            .setUrl(requestParams.url)
            .setMethod(requestParams.method)
            .setIsAsync(false)
            .apply {
                if (requestParams.headers.isNotEmpty()) {
                    requestParams.headers.forEach {
                        this.addHeader(it.key, it.value)
                    }
                }
            }.apply {
                // Query parameters are attached only when there is no body for a POST, PUT or
                // PATCH; this GET always takes the else branch and sends queryMap.
                if (requestParams.postBody != null && (requestParams.method == "POST" || requestParams.method == "PUT" || requestParams.method == "PATCH")) {
                    setRequestBody(requestParams.postBody)
                } else {
                    setQueryParams(requestParams.queryMap)
                }
            }.apply {
                // Runs after the branch above, so a params object flagged with isNeedPostBody gets
                // its body set even on a GET.
                if (requestParams.isNeedPostBody) {
                    setRequestBody(requestParams.postBody)
                }
            }
            .apply {
                if (requestParams.needGzip) {
                    gzipRequestBody()
                }
            }
            .apply {
                // Passes the allowLog setting to the request as an AllowUploadNetworkError tag,
                // keyed by that class.
                tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(requestParams.allowLog));
            }.setCallback(object : ExceptionHandle.BusinessCallBack<PageResponse<SearchFriendBean>>() {

                override fun success(result: PageResponse<SearchFriendBean>) {
                    resultState = ResultState.onAppSuccess(result)
                }

                // Server and network failures both end up here; ExceptionHandle turns the code and
                // message into the error that observers receive.
                override fun onError(code: Int, msg: String) {
                    OLog.e(
                        "syncRequest",
                        "" + " 失败 code:" + code + " msg:" + msg
                    )
                    resultState =
                        ResultState.onAppError(
                            ExceptionHandle.handleException(
                                AppException(
                                    code,
                                    msg
                                )
                            )
                        )
                }
            }).request()
        // Returns whichever state the callback stored while request() was blocking.
        return@withContext resultState!!
    }

    /**
     * 判断是否是好友
     */
    private suspend fun judgeFriend(friendId: Long) = withContext(Dispatchers.IO) {
        val requestParams = XHRequestParams().apply {
            url = RequestUrl.judgeFriendUrl(friendId, LoginManagerUtils.getUserId())
            method = "GET"
        }
        var resultState: ResultState<Boolean>? = null

        OLog.d("syncRequest", " request params：$requestParams")
        XHRequestProxy.createOkHttp()
            .setServerType(requestParams.serviceType)
            .setUrl(requestParams.url)
            .setMethod(requestParams.method)
            .setIsAsync(false)
            .apply {
                if (requestParams.headers.isNotEmpty()) {
                    requestParams.headers.forEach {
                        this.addHeader(it.key, it.value)
                    }
                }
            }.apply {
                if (requestParams.postBody != null && (requestParams.method == "POST" || requestParams.method == "PUT" || requestParams.method == "PATCH")) {
                    setRequestBody(requestParams.postBody)
                } else {
                    setQueryParams(requestParams.queryMap)
                }
            }.apply {
                if (requestParams.isNeedPostBody) {
                    setRequestBody(requestParams.postBody)
                }
            }
            .apply {
                if (requestParams.needGzip) {
                    gzipRequestBody()
                }
            }
            .apply {
                tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(requestParams.allowLog));
            }.setCallback(object : ExceptionHandle.BusinessCallBack<Boolean>() {

                override fun success(result: Boolean) {
                    resultState = ResultState.onAppSuccess(result)
                }

                override fun onError(code: Int, msg: String) {
                    OLog.e(
                        "syncRequest",
                        "" + " 失败 code:" + code + " msg:" + msg
                    )
                    resultState =
                        ResultState.onAppError(
                            ExceptionHandle.handleException(
                                AppException(
                                    code,
                                    msg
                                )
                            )
                        )
                }
            }).request()
        return@withContext resultState!!
    }

    /**
     * Checks whether the peer has a pending application that this user could accept; the answer
     * goes to judgeIsExitApply.
     */
    fun judgeApplyFriendRequestExist(peerId: Long) {
        viewModelScope.launch {
            // Only the URL is set, so the HTTP method comes from XHRequestParams' default.
            val requestParams = XHRequestParams().apply {
                url = RequestUrl.judgeIsExistAppFriendUrl(LoginManagerUtils.getUserId(), peerId)
            }
            val result = withContext(Dispatchers.IO) {
                var resultState: ResultState<ExitApplyFriendResponse>? = null
                OLog.d("syncRequest", " request params：$requestParams")
                XHRequestProxy.createOkHttp()
                    .setServerType(requestParams.serviceType)
                    .setUrl(requestParams.url)
                    .setMethod(requestParams.method)
                    .setIsAsync(false)
                    .apply {
                        if (requestParams.headers.isNotEmpty()) {
                            requestParams.headers.forEach {
                                this.addHeader(it.key, it.value)
                            }
                        }
                    }.apply {
                        if (requestParams.postBody != null && (requestParams.method == "POST" || requestParams.method == "PUT" || requestParams.method == "PATCH")) {
                            setRequestBody(requestParams.postBody)
                        } else {
                            setQueryParams(requestParams.queryMap)
                        }
                    }.apply {
                        if (requestParams.isNeedPostBody) {
                            setRequestBody(requestParams.postBody)
                        }
                    }
                    .apply {
                        if (requestParams.needGzip) {
                            gzipRequestBody()
                        }
                    }
                    .apply {
                        tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(requestParams.allowLog));
                    }.setCallback(object : ExceptionHandle.BusinessCallBack<ExitApplyFriendResponse>() {

                        override fun success(result: ExitApplyFriendResponse) {
                            resultState = ResultState.onAppSuccess(result)
                        }

                        override fun onError(code: Int, msg: String) {
                            OLog.e(
                                "syncRequest",
                                "" + " 失败 code:" + code + " msg:" + msg
                            )
                            resultState =
                                ResultState.onAppError(
                                    ExceptionHandle.handleException(
                                        AppException(
                                            code,
                                            msg
                                        )
                                    )
                                )
                        }
                    }).request()
                return@withContext resultState!!
            }
            // An error is posted as is, with no peer id attached.
            if (result is ResultState.Error) {
                judgeIsExitApply.value = result
                return@launch
            }
            if (result is ResultState.Success) {
                // dto is the application between the two users, or null when none exists.
                val data = result.data.dto
                if (data == null) {
                    judgeIsExitApply.value = ResultState.onAppSuccess(Pair(peerId, data))
                } else {
                    // An application whose sourceId is the logged-in user was sent by this user,
                    // so it cannot be accepted here and is reported as null.
                    if (data.sourceId != LoginManagerUtils.getUserId()) {
                        // Only status 0 passes the bean through; any other status is reported as
                        // null, the same as having no application.
                        if (data.status != 0) {
                            judgeIsExitApply.value =
                                ResultState.onAppSuccess(Pair(peerId, null))
                        } else {
                            judgeIsExitApply.value = ResultState.onAppSuccess(Pair(peerId, data))
                        }
                    } else {
                        judgeIsExitApply.value = ResultState.onAppSuccess(Pair(peerId, null))
                    }
                }
            }
            return@launch
        }
    }

    /**
     * Accepts the given application on the server; the local record is updated only after the
     * server accepts.
     */
    fun agreeApplyFriend(data: ExitApplyFriendBean) {
        viewModelScope.launch {
            val requestParams = XHRequestParams().apply {
                // A null application id falls back to 0, both in this URL and in the local lookup
                // below.
                url = RequestUrl.agreeApplyFriendUrl(LoginManagerUtils.getUserId(), data.id ?: 0L)
                method = "PUT"
            }
            val result = withContext(Dispatchers.IO) {
                var resultState: ResultState<String>? = null
                OLog.d("syncRequest", " request params：$requestParams")
                XHRequestProxy.createOkHttp()
                    .setServerType(requestParams.serviceType)
                    .setUrl(requestParams.url)
                    .setMethod(requestParams.method)
                    .setIsAsync(false)
                    .apply {
                        if (requestParams.headers.isNotEmpty()) {
                            requestParams.headers.forEach {
                                this.addHeader(it.key, it.value)
                            }
                        }
                    }.apply {
                        // The PUT carries no postBody, so this takes the else branch and sends the
                        // empty query map.
                        if (requestParams.postBody != null && (requestParams.method == "POST" || requestParams.method == "PUT" || requestParams.method == "PATCH")) {
                            setRequestBody(requestParams.postBody)
                        } else {
                            setQueryParams(requestParams.queryMap)
                        }
                    }.apply {
                        if (requestParams.isNeedPostBody) {
                            setRequestBody(requestParams.postBody)
                        }
                    }
                    .apply {
                        if (requestParams.needGzip) {
                            gzipRequestBody()
                        }
                    }
                    .apply {
                        tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(requestParams.allowLog));
                    }.setCallback(object : ExceptionHandle.BusinessCallBack<String>() {

                        override fun success(result: String) {
                            resultState = ResultState.onAppSuccess(result)
                        }

                        override fun onError(code: Int, msg: String) {
                            OLog.e(
                                "syncRequest",
                                "" + " 失败 code:" + code + " msg:" + msg
                            )
                            resultState =
                                ResultState.onAppError(
                                    ExceptionHandle.handleException(
                                        AppException(
                                            code,
                                            msg
                                        )
                                    )
                                )
                        }
                    }).request()
                return@withContext resultState!!
            }
            // A failed accept posts the error and leaves the local database untouched.
            if (result is ResultState.Error) {
                agreeFriend.value = result
                return@launch
            }
            if (result is ResultState.Success) {
                // Runs on the DB dispatcher and finishes before agreeFriend is posted, so
                // observers see the local record already updated; an id with no local row is
                // skipped and the accept still succeeds.
                withContext(Dispatchers.DB) {
                    val bean = dbHelper.loadById(data.id ?: 0L)
                    if (bean != null) {
                        dbHelper.updateAgreeStatus(bean)
                    }
                }
                // Posts the applicant's id rather than the server's reply string, so the screen
                // knows which user became a friend.
                agreeFriend.value = ResultState.onAppSuccess(data.sourceId ?: 0L)
                return@launch
            }
            return@launch
        }
    }


    /**
     * Sends a friend request to friendId with the given reason; success posts friendId on
     * requestFriend.
     */
    fun requestAddFriend(friendId: Long, reason: String) {
        viewModelScope.launch {
            val requestParams = XHRequestParams().apply {
                url = RequestUrl.requestAddFriendUrl(LoginManagerUtils.getUserId())
                method = "POST"
                // Because the method is POST and this body is not null, the body branch below is
                // taken and the query map is not sent.
                postBody = mutableMapOf<String, Any>().apply {
                    this["targetId"] = friendId
                    this["reason"] = reason
                }
            }
            val result = withContext(Dispatchers.IO) {
                var resultState: ResultState<String>? = null
                OLog.d("syncRequest", " request params：$requestParams")
                XHRequestProxy.createOkHttp()
                    .setServerType(requestParams.serviceType)
                    .setUrl(requestParams.url)
                    .setMethod(requestParams.method)
                    .setIsAsync(false)
                    .apply {
                        if (requestParams.headers.isNotEmpty()) {
                            requestParams.headers.forEach {
                                this.addHeader(it.key, it.value)
                            }
                        }
                    }.apply {
                        if (requestParams.postBody != null && (requestParams.method == "POST" || requestParams.method == "PUT" || requestParams.method == "PATCH")) {
                            setRequestBody(requestParams.postBody)
                        } else {
                            setQueryParams(requestParams.queryMap)
                        }
                    }.apply {
                        if (requestParams.isNeedPostBody) {
                            setRequestBody(requestParams.postBody)
                        }
                    }
                    .apply {
                        if (requestParams.needGzip) {
                            gzipRequestBody()
                        }
                    }
                    .apply {
                        tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(requestParams.allowLog));
                    }.setCallback(object : ExceptionHandle.BusinessCallBack<String>() {

                        override fun success(result: String) {
                            resultState = ResultState.onAppSuccess(result)
                        }

                        override fun onError(code: Int, msg: String) {
                            OLog.e(
                                "syncRequest",
                                "" + " 失败 code:" + code + " msg:" + msg
                            )
                            resultState =
                                ResultState.onAppError(
                                    ExceptionHandle.handleException(
                                        AppException(
                                            code,
                                            msg
                                        )
                                    )
                                )
                        }
                    }).request()
                return@withContext resultState!!
            }
            // A failure posts the server's error; the server's success string is ignored and only
            // friendId is posted.
            if (result is ResultState.Error) {
                requestFriend.value = result
                return@launch
            }
            if (result is ResultState.Success) {
                requestFriend.value = ResultState.onAppSuccess(friendId)
                return@launch
            }
        }
    }
}
