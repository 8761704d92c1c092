/*
 * Sends account requests for this screen (logout, rename, the Wx bind, the message-notification
 * toggle) and publishes each outcome as a ResultState in a LiveData the UI observes. Logout and
 * changeName build an XHRequestParams, post a loading state, then start a request whose
 * BusinessCallBack routes success through paresResult and failure through paresException into the
 * same LiveData. wxBind instead blocks on the IO dispatcher and assigns the captured result once
 * back on the main thread. The student list is not held here: getStudentListInfo asks
 * BindChildrenRepository to refresh, and its shared allStudentResult is exposed as is.
 */
package com.zalnerex.response.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.xh.xhcore.common.http.strategy.LogUtils
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.common.Constants
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.http.paresException
import com.zalnerex.response.http.paresResult
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.xh.xhcore.common.http.XHRequestCallBack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MoreFrgViewModel : BaseViewModel() {
    /**
     * Logout goes through loading, then success or error; it also reports success with an empty
     * string when no user id is present.
     */
    var loginState = MutableLiveData<ResultState<Any>>()
    var changeNameState = MutableLiveData<ResultState<Any>>()
    var bindWxState = MutableLiveData<ResultState<String>>()
    /**
     * Shared singleton LiveData, so every observer of the repository sees the same refreshes;
     * nothing in this class writes to it.
     */
    val studentInfoList = BindChildrenRepository.sInstance().allStudentResult
    /**
     * On success it carries the toggle value that was requested, not anything parsed from the
     * response.
     */
    var resultData = MutableLiveData<ResultState<Boolean>>()

    fun getUserInfo() {}

    fun logout(){
        // This scope runs on Main, so the .value writes below are on the main thread, but it is
        // not viewModelScope and is not cancelled when the ViewModel is cleared.
        CoroutineScope(Dispatchers.Main).launch {
            val userId = LoginManagerUtils.getUserInfo()?.userId
            // With no user id there is nothing to log out on the server, so the UI is told logout
            // succeeded and can move on.
            if(userId == null) {
                LogUtils.e("注销之前，userId已经为null了")
                loginState.value = ResultState.onAppSuccess("")
                return@launch
            }
            val requestParams = XHRequestParams()
            requestParams.url = RequestUrl.logoutUrl()
            val params = HashMap<String, String>()
            // The device id is read off the main thread, and the coroutine resumes on Main before
            // the map and LiveData are touched.
            val deviceId = withContext(Dispatchers.IO) { Constants.getDeviceId() }
            params["userId"] = userId.toString()
            params["deviceId"] = deviceId
            requestParams.queryMap = params
            // Loading is posted only after the device id returns, so the early-exit path above
            // never shows it.
            loginState.value = ResultState.onAppLoading("注销中")
            XHRequestProxy.createOkHttp()
                .setServerType(requestParams.serviceType)
                .setUrl(requestParams.url)
                .setMethod(requestParams.method)
                .run {
                    // Entries whose key is null are skipped rather than passed to addHeader.
                    if (requestParams.headers.isNotEmpty()) {
                        for ((key, value) in requestParams.headers) {
                            key?.let {
                                addHeader(
                                    key,
                                    value
                                )
                            }
                        }
                    }
                    return@run this
                }
                .run {
                    // Logout never sets a method, so the XHRequestParams default decides the
                    // branch; userId and deviceId reach the server only when isPost() is false.
                    if (requestParams.isPost()) setRequestBody(requestParams.postBody)
                    else setQueryParams(requestParams.queryMap)
                    return@run this
                }
                .setCallback(object : ExceptionHandle.BusinessCallBack<Any>(){
                    override fun success(data: Any?) {
                        paresResult(loginState, data)
                    }

                    override fun onError(code: Int, msg: String) {
                        paresException(loginState, AppException(code,msg))
                    }
                })
                .request()
        }
    }

    fun changeName(name: String) {
        val requestParams = XHRequestParams()
        // With POST, the run block below sends postBody and ignores queryMap.
        requestParams.method = "POST"
        // The template receives the user id, then the name; the name is also sent in the body
        // alongside rateLimit=true.
        requestParams.url = String.format(
            RequestUrl.changeUserNameUrlByWeek(),
            LoginManagerUtils.getUserId(),
            name
        )
        val params = HashMap<String, String>()
        params["userName"] = name
        params["rateLimit"] = "true"
        requestParams.postBody = params
        // LiveData.value may only be set on the main thread, so changeName must be called from it.
        changeNameState.value = ResultState.onAppLoading("修改中")
        XHRequestProxy.createOkHttp()
            .setServerType(requestParams.serviceType)
            .setUrl(requestParams.url)
            .setMethod(requestParams.method)
            .run {
                if (requestParams.headers.isNotEmpty()) {
                    for ((key, value) in requestParams.headers) {
                        key?.let {
                            addHeader(
                                key,
                                value
                            )
                        }
                    }
                }
                return@run this
            }
            .run {
                if (requestParams.isPost()) setRequestBody(requestParams.postBody)
                else setQueryParams(requestParams.queryMap)
                return@run this
            }
            .setCallback(object : ExceptionHandle.BusinessCallBack<Any>(){
                override fun success(data: Any?) {
                    paresResult(changeNameState, data)
                }

                override fun onError(code: Int, msg: String) {
                    paresException(changeNameState, AppException(code,msg))
                }
            })
            .request()
    }

    fun getStudentListInfo(){
        viewModelScope.launch {
            // Nothing is returned; the result reaches the UI through studentInfoList.
            BindChildrenRepository.sInstance().getChildrenListInfo()
        }
    }

    fun wxBind(auth: String, state: String) {
        viewModelScope.launch {
            val params = XHRequestParams()
            val userId = LoginManagerUtils.getUserId()
            params.url = RequestUrl.bindWx(userId)
            params.method = "POST"

            val map = HashMap<String, String>()
            map["authCode"] = auth
            map["authState"] = state

            params.postBody = map
            // Synchronous request on the IO dispatcher; the callback fills the result before request() returns
            bindWxState.value = withContext(Dispatchers.IO){
                OLog.d("syncRequest", " request params：$params");

                val proxy = XHRequestProxy.createOkHttp()
                    .setServerType(params.serviceType)
                    .setUrl(params.url)
                    .setMethod(params.method)
                    .setIsAsync(false)
                if (params.headers.isNotEmpty()) {
                    for ((key, value) in params.headers) {
                        key?.let { proxy.addHeader(key, value) }
                    }
                }
                val postMethods = "POST"
                val putMethods = "PUT"
                val patchMethods = "PATCH"
                // The body is used only when postBody is non-null and the method is POST, PUT or
                // PATCH; here method is POST with a two-entry map, so the body branch runs.
                if (params.postBody == null || !(params.method == postMethods || params.method == putMethods || params.method == patchMethods)) proxy.setQueryParams(
                    params.queryMap
                ) else proxy.setRequestBody(params.postBody)
                // isNeedPostBody sets the body regardless of the check above.
                if (params.isNeedPostBody) {
                    proxy.setRequestBody(params.postBody)
                }
                if (params.needGzip) {
                    proxy.gzipRequestBody()
                }
                // Passes allowLog to the proxy as an AllowUploadNetworkError tag.
                proxy.tag(
                    AllowUploadNetworkError::class.java,
                    AllowUploadNetworkError(params.allowLog)
                )
                // Written by whichever callback runs; the result!! below requires that request()
                // has invoked one of them before returning, or it throws NullPointerException
                // inside the coroutine.
                var result: ResultState<String>? = null
                proxy.setCallback(object : ExceptionHandle.BusinessCallBack<String>() {
                    @Suppress("UNCHECKED_CAST")
                    override fun success(data: String?) {
                        result = ResultState.onAppSuccess(data) as ResultState<String>
                    }
                    override fun onError(code: Int, msg: String) {
                        OLog.e("syncRequest", " 失败 code:$code msg:$msg");
                        // Errors pass through handleException here, while
                        // setMessageNotifyPermission wraps the raw AppException.
                        result=  ResultState.onAppError(ExceptionHandle.handleException(AppException(code,msg)))
                    }
                }).request()
                result!!
            }
        }
    }

    fun setMessageNotifyPermission(toggle: Boolean) {
        viewModelScope.launch {
            val params: HashMap<String, String> = HashMap<String, String>()
            params["code"] = "MESSAGE_NOTIFY"
            // true maps to setup and false to cancel, which become part of the URL built below.
            val action = if (toggle) {
                "setup"
            } else {
                "cancel"
            }
            // No loading state is posted, and this uses a plain HttpCallBack, so failures arrive
            // through failed() rather than onError.
            XHRequestProxy.createOkHttp().setMethod("POST")
                .setUrl(
                    RequestUrl.setNewMsgNotification(
                        LoginManagerUtils.getUserId(),
                        action
                    )
                )
                .setRequestBody(params)
                .setCallback(object : XHRequestCallBack.HttpCallBack<String>() {
                    override fun success(data: String?) {
                        // Response data is ignored; observers learn the new state from the toggle
                        // this call was given.
                        resultData.value = ResultState.onAppSuccess(toggle)
                    }

                    override fun failed(code: Int, msg: String?) {
                        OLog.d("xhhyj", "failed:$code,$msg")
                        resultData.value = ResultState.onAppError(AppException(code, msg))
                    }

                }).request()

        }
    }
}
