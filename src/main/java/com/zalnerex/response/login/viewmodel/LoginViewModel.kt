/*
 * Drives the phone-code, password/SMS and WeChat login flows and publishes each outcome as a
 * ResultState in a LiveData. sendPhoneCode and registerWx fire callback-style requests that post
 * their result through paresResult/paresException. login and prepare wrap a blocking request in
 * withContext(Dispatchers.IO) so they can be awaited inside viewModelScope coroutines. After a
 * successful login, the token values are stored, the user is saved, and the child-list and prepare
 * calls run concurrently. Their results set flags on the same UserInfoEntity before it is
 * published. The unionId, nick and avatar fields are read by login, so callers set them before
 * starting a login.
 */
package com.zalnerex.response.login.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.xh.xhcore.common.base.XhBaseApplication
import com.xh.xhcore.common.http.strategy.LogUtils
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.xh.xhcore.common.util.XhSecretKeyUtils
import com.zalnerex.provider.core.CPVDManager
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.common.Constants
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.event.PushStatusEvent
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.http.paresException
import com.zalnerex.response.http.paresResult
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.entity.LoginType
import com.zalnerex.response.login.entity.UserInfoEntity
import com.zalnerex.response.login.entity.WxCredentialEntity
import com.zalnerex.response.login.entity.req.LoginReqEntity
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.push.PushStatusManager
import com.zalnerex.response.util.MMKVManager
import com.zalnerex.response.welcome.entity.PrepareResBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel : BaseViewModel() {

    /**
     * Copied into every login request body; they stay empty strings unless a caller assigns them
     * first.
     */
    var unionId: String = ""
    var nick: String = ""
    var avatar: String = ""

    /**
     * Receives a loading state from sendPhoneCode, then the parsed result or the mapped exception.
     */
    var vCodeData: MutableLiveData<ResultState<String>> =
        MutableLiveData<ResultState<String>>()
    /**
     * Outcome of loginAndQueryBindInfo: loading, then a login error, a child-list error, or the
     * user enriched with permission flags.
     */
    var userData: MutableLiveData<ResultState<UserInfoEntity>> =
        MutableLiveData<ResultState<UserInfoEntity>>()
    /**
     * Outcome of wxLogin. If the account has no bound phone, the unenriched user is published
     * early.
     */
    var wxUserData: MutableLiveData<ResultState<UserInfoEntity>> =
        MutableLiveData<ResultState<UserInfoEntity>>()
    var wxCredentialEntity: MutableLiveData<ResultState<WxCredentialEntity>> =
        MutableLiveData<ResultState<WxCredentialEntity>>()
    /**
     * 验证码接口
     *
     * @param mobilePhone 手机号
     */
    fun sendPhoneCode(mobilePhone: String) {
        // Only the url and query map are set, so the isPost branch below picks the body or the
        // query map from whatever method XHRequestParams carries by default.
        val request = XHRequestParams().apply {
            this.url = RequestUrl.sendPhoneCodeUrl()
            this.queryMap = hashMapOf("mobilePhone" to mobilePhone)
        }
        // Uses LiveData.setValue, so sendPhoneCode must be called on the main thread.
        vCodeData.value = ResultState.onAppLoading("发送验证码中")
        XHRequestProxy.createOkHttp().setServerType(request.serviceType)
            .setUrl(request.url)
            .setMethod(request.method)
            .apply {
                //添加header
                if (!request.headers.isEmpty()) {
                    request.headers.entries.forEach {
                        addHeader(it.key, it.value)
                    }
                }
                if (request.isPost()) {
                    setRequestBody(request.postBody)
                } else {
                    setQueryParams(request.queryMap)
                }
                //请求结果回调
                setCallback(object : ExceptionHandle.BusinessCallBack<String>() {
                    override fun success(data: String) {
                        vCodeData.paresResult(data)
                    }

                    override fun onError(errCode: Int, errMessage: String) {
                        vCodeData.paresException(AppException(errCode, errMessage))
                    }
                }).request()
            }
    }

    /**
     * Builds a LoginReqEntity and sends it as a blocking POST on the IO dispatcher. It returns
     * onAppSuccess with the user, or onAppError built from ExceptionHandle.handleException. pushId
     * defaults to an empty string.
     */
    private suspend fun login(
        mobilePhone: String,
        vsCode: String,
        authCode: String,
        authState: String,
        loginType: Int,
        pushId: String = ""
    ): ResultState<UserInfoEntity> =
        withContext(Dispatchers.IO) {

            var request = XHRequestParams().apply {
                this.url = RequestUrl.sendLoginUrl()
                this.method = "POST"
                this.postBody = LoginReqEntity().apply {
                    appCode = CPVDManager.appCode
                    this.loginType = loginType
                    this.authCode = authCode
                    this.authState = authState
                    // deviceId and imei both come from the same trimmed Constants.deviceId.
                    deviceId = Constants.deviceId.trim()
                    imei = Constants.deviceId.trim()
                    userName = mobilePhone
                    // For PAS_LOGIN, vsCode is sent as the password. Any other type sends it as
                    // smsCode, including WX_LOGIN, where wxLogin passes an empty string.
                    if (loginType == LoginType.PAS_LOGIN) {
                        password = vsCode
                    } else {
                        smsCode = vsCode
                    }
                    // pushId is attached only for non-password logins; a PAS_LOGIN request leaves
                    // the entity's own value untouched.
                    if (loginType != LoginType.PAS_LOGIN) {
                        this.pushId = pushId
                    }
                    this.unionId = this@LoginViewModel.unionId
                    this.nick = this@LoginViewModel.nick
                    this.avatar = this@LoginViewModel.avatar
                    osDispaly = "响应-家长端"
                    packageName = XhBaseApplication.sPackageName
                }
            }

            // The whole request object is written to the debug log, including the password or SMS
            // code it carries.
            OLog.d("syncRequest", " request params：$request")
            //以后台线程同步请求方式请求（因为使用了协程）
            var result: ResultState<UserInfoEntity>? = null
            XHRequestProxy.createOkHttp().setServerType(request.serviceType)
                .setUrl(request.url)
                .setMethod(request.method)
                .setIsAsync(false)
                .apply {
                    //添加header
                    if (!request.headers.isEmpty()) {
                        request.headers.entries.forEach {
                            addHeader(it.key, it.value)
                        }
                    }
                    // A body is sent only for POST, PUT or PATCH with a non-null postBody. Here
                    // the method is POST and postBody is set, so this branch is taken.
                    if (request.postBody != null && (request.method.equals("POST")
                                || request.method.equals("PUT")
                                || request.method.equals("PATCH"))
                    ) {
                        setRequestBody(request.postBody)
                    } else {
                        setQueryParams(request.queryMap)
                    }

                    //是否需要发送请求体
                    if (request.isNeedPostBody) {
                        setRequestBody(request.postBody)
                    }
                    if (request.needGzip) {
                        gzipRequestBody()
                    }
                    //跟单个请求一起发送
                    tag(
                        AllowUploadNetworkError::class.java,
                        AllowUploadNetworkError(request.allowLog)
                    )
                    //请求结果回调
                    setCallback(object : ExceptionHandle.BusinessCallBack<UserInfoEntity>() {
                        override fun success(data: UserInfoEntity) {
                            result = ResultState.onAppSuccess(data)
                        }

                        override fun onError(errCode: Int, errMessage: String) {
                            OLog.e(
                                "syncRequest",
                                " 失败 code:$errCode msg:$errMessage"
                            )
                            result = ResultState.onAppError(ExceptionHandle.handleException(AppException(errCode, errMessage)))
                        }
                    }).request()
                }

            // result is read immediately after request(). The code counts on setIsAsync(false)
            // having already run one of the callbacks.
            result!!
        }

    /**
     * 调用prepare接口进行鉴权
     * 根据返回值里features判断用户是否有权限
     */
    private suspend fun prepare(mobile: String): ResultState<PrepareResBean> = withContext(Dispatchers.IO) {
        var request = XHRequestParams().apply {
            this.url = RequestUrl.prepare()
            this.method = "GET"
            this.queryMap = hashMapOf("mobile" to mobile)
        }

        OLog.d("syncRequest", " request params：$request")
        //以后台线程同步请求方式请求（因为使用了协程）
        var result: ResultState<PrepareResBean>? = null
        XHRequestProxy.createOkHttp().setServerType(request.serviceType)
            .setUrl(request.url)
            .setMethod(request.method)
            .setIsAsync(false)
            .apply {
                //添加header
                if (!request.headers.isEmpty()) {
                    request.headers.entries.forEach {
                        addHeader(it.key, it.value)
                    }
                }
                // The method is GET, so this always falls through to setQueryParams with the
                // mobile map.
                if (request.postBody != null && (request.method.equals("POST")
                            || request.method.equals("PUT")
                            || request.method.equals("PATCH"))
                ) {
                    setRequestBody(request.postBody)
                } else {
                    setQueryParams(request.queryMap)
                }

                //是否需要发送请求体
                if (request.isNeedPostBody) {
                    setRequestBody(request.postBody)
                }
                if (request.needGzip) {
                    gzipRequestBody()
                }
                //跟单个请求一起发送
                tag(
                    AllowUploadNetworkError::class.java,
                    AllowUploadNetworkError(request.allowLog)
                )
                //请求结果回调
                setCallback(object : ExceptionHandle.BusinessCallBack<PrepareResBean>() {
                    override fun success(data: PrepareResBean) {
                        result = ResultState.onAppSuccess(data)
                    }

                    override fun onError(errCode: Int, errMessage: String) {
                        OLog.e(
                            "syncRequest",
                            " 失败 code:$errCode msg:$errMessage"
                        )
                        result = ResultState.onAppError(
                            ExceptionHandle.handleException(
                                AppException(errCode, errMessage)
                            )
                        )
                    }
                }).request()
            }

        return@withContext result!!
    }

    /**
     * 登陆和查询绑定信息  合并接口
     *
     * @param mobilePhone 手机号
     * @param vsCode 验证码
     */
    fun loginAndQueryBindInfo(
        mobilePhone: String, vsCode: String,
        authCode: String, loginType: Int
    ) {
        OLog.i(TAG, "loginAndQueryBindInfo")
        // The coroutine runs in viewModelScope, so the .value assignments stay on the main thread,
        // while login and prepare switch to IO themselves.
        viewModelScope.launch {
            userData.value = ResultState.onAppLoading("登录中")
            // The same pushId is sent with the login and then checked for the report flag, so both
            // see one value.
            var pushId = PushStatusManager.getPushId()
            // Phone and password logins have no auth state, so an empty string is passed.
            val userRS = login(mobilePhone, vsCode, authCode, "", loginType, pushId)
            // Any non-success state is published as-is and nothing further runs, so no tokens or
            // user info are stored.
            if (userRS !is ResultState.Success) {
                userData.value = userRS
                return@launch
            }
            // Only this phone/password path records is_first_agree; wxLogin does not.
            MMKVManager.put("is_first_agree", true)
            // SMS_LOGIN is passed for password logins too, which only changes the log text inside
            // checkPushIdReportStatus.
            checkPushIdReportStatus(pushId, LoginType.SMS_LOGIN)
            val userInfo = userRS.data
            // A null uv or randomStr is stored as an empty string, both in MMKV and in the secret
            // file.
            MMKVManager.put("uv", userInfo.uv ?: "")
            MMKVManager.put("randomStr", userInfo.randomStr ?: "")
            XhSecretKeyUtils.writeSecretToFile(userInfo.uv ?: "", userInfo.randomStr ?: "")
            // loginType is stamped on the user before saveUserInfo, so the saved copy carries it.
            userInfo.loginType = loginType
            LoginManagerUtils.saveUserInfo(userInfo)
            //并发请求多个接口
            val childrenInfoDeferred = async {
                BindChildrenRepository.sInstance().getChildrenListInfo()
            }
            val preDeferred = async {
                prepare(mobilePhone)
            }
            val orderChildrenInfoDeferred = async {
                BindChildrenRepository.sInstance().getChildrenListInfo()
            }
            val orderInfoRS = orderChildrenInfoDeferred.await()
            if (orderInfoRS is ResultState.Success) {
                val orderChildrenInfo = orderInfoRS.data
                // A list with 2 children gives true, while a null or empty list gives false. If
                // the call fails, the flag keeps the value from the login response.
                userInfo.purchasePermission = !(orderChildrenInfo.isNullOrEmpty())
            }
            val preData = preDeferred.await()
            if (preData is ResultState.Success) {
                // Each flag is true only if its name appears in features. For example, features
                // ["FAMILY"] sets schoolPermission to true and the other three to false, and null
                // features sets all four to false. None of them change if prepare fails.
                userInfo.schoolPermission = preData.data.features?.contains("FAMILY") ?: false
                userInfo.schoolMessagePermission =
                    preData.data.features?.contains("SCHOOL_MESSAGE_VISIBLE") ?: false
                userInfo.letterFamilyPermission =
                    preData.data.features?.contains("LETTER_FAMILY") ?: false
                userInfo.newMsgNotificationPermission =
                    preData.data.features?.contains("MESSAGE_NOTIFY") ?: false
            }
            // The child-list result decides what is published, even though the login has already
            // succeeded and the user was saved above.
            val childrenInfoRS = childrenInfoDeferred.await()
            if (childrenInfoRS is ResultState.Success) {
                val childrenInfo = childrenInfoRS.data
                // isBindStu is only ever set to true here; an empty list leaves the value from the
                // response.
                if (childrenInfo.size != 0) {
                    userRS.data.isBindStu = true
                }
                userData.value = userRS
            } else if (childrenInfoRS is ResultState.Error) {
                // On a child-list error, observers receive that error instead of the user,
                // although the tokens and user info are already stored.
                userData.value = childrenInfoRS
            } else {
                // Any other state, neither Success nor Error, publishes the logged-in user.
                userData.value = userRS
            }
        }
    }

    /**
     * pushId不为空时，标记为已上报并发送上报事件
     */
    private fun checkPushIdReportStatus(pushId: String?, loginType: Int) {
        // TextUtils.isEmpty treats both null and "" as empty, so nothing is marked or posted
        // without a push id.
        if (!TextUtils.isEmpty(pushId)) {
            LogUtils.d(
                TAG, "pushId " + "通过 " + if (loginType == LoginType.SMS_LOGIN) {
                    "手机号"
                } else {
                    "微信"
                } + " 登陆上报成功"
            )
            // The report status is stored first, and then listeners get the push-id-report event.
            PushStatusManager.putPushReportStatus(true)
            PushStatusManager.postPushEvent(PushStatusEvent("EVENT_SCENE_PUSH_ID_REPORT"))
        }
    }

    /**
     * 微信登陆
     *
     * @param authCode 微信动态码
     */
    fun wxLogin(authCode: String, authState: String) {
        OLog.i(TAG, "wxLogin")
        // Follows the same structure as loginAndQueryBindInfo, but with WeChat credentials and an
        // early exit for accounts without a bound phone.
        viewModelScope.launch {
            wxUserData.value = ResultState.onAppLoading("登录中")
            var pushId = PushStatusManager.getPushId()
            // No phone or code is sent; with WX_LOGIN the empty vsCode ends up in smsCode.
            val userRS = login("", "", authCode, authState, LoginType.WX_LOGIN, pushId)
            if (userRS !is ResultState.Success) {
                wxUserData.value = userRS
                return@launch
            }
            checkPushIdReportStatus(pushId, LoginType.WX_LOGIN)
            val userInfo = userRS.data
            MMKVManager.put("uv", userInfo.uv ?: "")
            MMKVManager.put("randomStr", userInfo.randomStr ?: "")
            XhSecretKeyUtils.writeSecretToFile(userInfo.uv ?: "", userInfo.randomStr ?: "")
            // A null or false boundMobilePhone publishes the user right away, without saveUserInfo
            // or enrichment. The uv and randomStr values have already been written by then.
            if (userInfo.boundMobilePhone != true) {
                wxUserData.value = userRS
                return@launch
            }
            LoginManagerUtils.saveUserInfo(userInfo)

            //并发请求多个接口
            val childrenInfoDeferred = async {
                BindChildrenRepository.sInstance().getChildrenListInfo()
            }
            // The mobile for prepare is read through LoginManagerUtils after saveUserInfo, because
            // this flow has no phone number argument.
            val mobile = LoginManagerUtils.getMobile()
            val preDeferred = async {
                prepare(mobile)
            }
            val orderChildrenInfoDeferred = async {
                BindChildrenRepository.sInstance().getChildrenListInfo()
            }
            val orderInfoRS = orderChildrenInfoDeferred.await()
            if (orderInfoRS is ResultState.Success) {
                val orderChildrenInfo = orderInfoRS.data
                userInfo.purchasePermission = !(orderChildrenInfo.isNullOrEmpty())
            }

            val preData = preDeferred.await()
            if (preData is ResultState.Success) {
                userInfo.schoolPermission = preData.data.features?.contains("FAMILY") ?: false
                userInfo.schoolMessagePermission =
                    preData.data.features?.contains("SCHOOL_MESSAGE_VISIBLE") ?: false
                userInfo.letterFamilyPermission =
                    preData.data.features?.contains("LETTER_FAMILY") ?: false
                userInfo.newMsgNotificationPermission =
                    preData.data.features?.contains("MESSAGE_NOTIFY") ?: false
            }
            //通知到登陆页面
            val childrenInfoRS = childrenInfoDeferred.await()
            // Unlike the phone flow, a failed child-list call does not replace the user, so both
            // branches publish userRS.
            if (childrenInfoRS is ResultState.Success) {
                val childrenInfo = childrenInfoRS.data
                if (childrenInfo.size != 0) {
                    userRS.data.isBindStu = true
                }
                wxUserData.value = userRS
            } else {
                wxUserData.value = userRS
            }
        }

    }

    /**
     * 微信注册接口
     */
    fun registerWx() {
        // The request is a GET with no query parameters, so the isPost branch below sends the
        // empty default query map.
        val request = XHRequestParams().apply {
            this.url = RequestUrl.getWxStateUrl()
            this.method = "GET"
        }
        // The loading state has an empty message, unlike the other flows.
        wxCredentialEntity.value = ResultState.onAppLoading("")
        XHRequestProxy.createOkHttp().setServerType(request.serviceType)
            .setUrl(request.url)
            .setMethod(request.method)
            .apply {
                //添加header
                if (!request.headers.isEmpty()) {
                    request.headers.entries.forEach {
                        addHeader(it.key, it.value)
                    }
                }
                if (request.isPost()) {
                    setRequestBody(request.postBody)
                } else {
                    setQueryParams(request.queryMap)
                }
                //请求结果回调
                setCallback(object : ExceptionHandle.BusinessCallBack<WxCredentialEntity>() {
                    // On success, the parsed WeChat credential reaches wxCredentialEntity; on
                    // failure, the mapped exception does.
                    override fun success(data: WxCredentialEntity) {
                        wxCredentialEntity.paresResult(data)
                    }

                    override fun onError(errCode: Int, errMessage: String) {
                        wxCredentialEntity.paresException(AppException(errCode, errMessage))
                    }
                }).request()
            }
    }

    companion object {
        /**
         * The log tag used by OLog and LogUtils throughout this view model.
         */
        const val TAG = "LoginViewModel"
    }


}
