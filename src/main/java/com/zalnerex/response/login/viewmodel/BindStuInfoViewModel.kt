/*
 * Drives the parent side of linking an account to a child: it looks up the child by account and
 * password, renames the parent, binds the two, refreshes feature permissions, stores a local
 * welcome chat and builds an invite QR code. Each network call fills an XHRequestParams, turns it
 * into a non-async XHRequestProxy OkHttp request, and captures the BusinessCallBack outcome into a
 * local ResultState that is returned after request() comes back. Public entry points launch in
 * viewModelScope, move the blocking work onto Dispatchers.IO, and publish results to the three
 * LiveData fields. requestBindAndChangeName runs changeName, bindStudentInfo and prepare in that
 * order, and each later step starts only after the earlier one succeeded.
 */
package com.zalnerex.response.login.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.business.session.bean.CompoundMsgBean
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.db.bean.ChatMsg
import com.zalnerex.response.db.dao.ChatMsgDaoHelper
import com.zalnerex.response.db.dao.SessionDaoHelper
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.NetRequest
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.entity.BindChildrenQrcode
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.entity.req.BindStuReqEntity
import com.zalnerex.response.util.GsonUtil
import com.zalnerex.response.util.ZxingUtil
import com.zalnerex.response.util.getDB
import com.zalnerex.response.welcome.entity.PrepareResBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BindStuInfoViewModel : BaseViewModel() {

    /**
     * APP_INTRODUCTION is used only as the link target inside the welcome message built by
     * createResponseTeamSession.
     */
    companion object {
        //应用介绍
        const val APP_INTRODUCTION = "https://www.sample-school.example/response/mobile.html?app=1"
    }

    /**
     * Receives loading, then either the found child with notHaveAdmin filled in, or the error from
     * the account lookup or from the relation lookup.
     */
    var userData: MutableLiveData<ResultState<ChildrenInfoEntity>> = MutableLiveData()
    /**
     * Receives loading when requestBindAndChangeName starts, then either the rename failure or the
     * bind result.
     */
    var bindState: MutableLiveData<ResultState<Any>> = MutableLiveData()
    /**
     * Set only when the invite request succeeds; a failed request leaves whatever value it already
     * held.
     */
    var bindChildrenQrcode: MutableLiveData<Bitmap> = MutableLiveData()

    /**
     * Both DAO helpers are used only by createResponseTeamSession to store the welcome session and
     * its message.
     */
    private val sessionDaoHelper = SessionDaoHelper()
    private val chatMsgDaoHelper = ChatMsgDaoHelper()

    /**
     * Loading is posted before the switch to IO so the UI can react while the blocking lookup
     * runs; the lookup result then decides whether the relation tree is fetched.
     */
    fun getStudentInfo(phone: String, password: String) {
        viewModelScope.launch {
            userData.value = ResultState.onAppLoading("获取孩子数据中")
            withContext(Dispatchers.IO) {
                val params = XHRequestParams()
                params.url = RequestUrl.getChildInfoByAccountUrl()
                params.method = "GET"
                // Account and password travel as query parameters: the method is GET and postBody
                // stays null, so the builder below takes the setQueryParams branch.
                val map = HashMap<String, String>()
                map["account"] = phone
                map["password"] = password
                params.queryMap = map
                // 参数中含密码，只记录地址
                OLog.d("syncRequest", " request params：${params.url}")
                // setIsAsync(false) keeps the call blocking inside this IO block; result is read
                // right after request() returns, so the code expects one of the two callbacks to
                // have run by then, otherwise the !! on result throws.
                val request =
                    XHRequestProxy.createOkHttp().setServerType(params.serviceType)
                        .setUrl(params.url)
                        .setMethod(params.method)
                        .setIsAsync(false)
                        .apply {
                            // Headers from params are copied one by one; an empty map adds none.
                            if (params.headers.isNotEmpty()) params.headers
                                .forEach {
                                    this.addHeader(it.key, it.value)
                                }
                            // A body is sent only when one is set and the verb is POST, PUT or
                            // PATCH; every other case falls back to the query map, e.g. this GET.
                            if (params.postBody != null && (params.method == "POST"
                                        || params.method == "PUT" || params.method == "PATCH")
                            ) {
                                this.setRequestBody(params.postBody)
                            } else this.setQueryParams(params.queryMap)
                            // isNeedPostBody sets the body again whatever the verb is, so a
                            // request with that flag carries its body even outside the three verbs
                            // above.
                            if (params.isNeedPostBody) this.setRequestBody(params.postBody)
                            if (params.needGzip) this.gzipRequestBody()
                            // The tag hands params.allowLog to the network layer wrapped in
                            // AllowUploadNetworkError.
                            this.tag(
                                AllowUploadNetworkError::class.java,
                                AllowUploadNetworkError(params.allowLog)
                            )
                        }
                var result: ResultState<ChildrenInfoEntity>? = null
                request.setCallback(object :
                    ExceptionHandle.BusinessCallBack<ChildrenInfoEntity>() {
                    override fun success(t: ChildrenInfoEntity) {
                        result = ResultState.onAppSuccess(t)
                    }

                    override fun onError(code: Int, msg: String) {
                        OLog.e("syncRequest", "" + " 失败 code:$code msg:$msg")
                        // The raw code and message are wrapped in AppException and passed through
                        // ExceptionHandle.handleException, so observers get the handled form
                        // rather than the server values.
                        result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                    }
                }).request()
                result!!
            }.let {
                // Any state other than Error or Success from the lookup is dropped, and userData
                // keeps showing loading.
                when (it) {
                    is ResultState.Error -> {
                        userData.value = it

                    }
                    is ResultState.Success -> {
                        //根据学生id获取家庭树，列表为空表示没有管理员
                        var res = NetRequest.getRelationInfo(it.data.id, 1)
                        // The relation lookup runs only for a found child, with its id and 1; an
                        // error here replaces the child result in userData.
                        when (res) {
                            is ResultState.Error -> {
                                userData.value = res
                            }
                            is ResultState.Success -> {
                                // Example: an empty relation list gives notHaveAdmin = true, and a
                                // list with one entry gives false.
                                it.data.notHaveAdmin = res.data.isEmpty()
                                userData.value = it
                            }
                            else -> {}
                        }
                    }
                    else -> {

                    }
                }
            }

        }
    }

    /**
     * Sends a PUT whose body pairs the logged-in parent's id, read from LoginManagerUtils at call
     * time, with the target studentId, plus name and phone; relation comes from identityName and
     * title from relationTitle.
     */
    private suspend fun bindStudentInfo(
        name: String,
        phone: String,
        relationTitle: String,
        studentId: Long,
        identityName: String,
    ): ResultState<Any> {
        return withContext(Dispatchers.IO) {
            val params = XHRequestParams()
            params.url = RequestUrl.bindChildAndParentUrl()
            params.method = "PUT"
            params.postBody = BindStuReqEntity().apply {
                this.mobile = phone
                this.relation = identityName
                this.title = relationTitle
                this.name = name
                this.parentId = LoginManagerUtils.getUserId().toString()
                this.studentId = studentId
            }
            // With PUT and a non-null body, the builder sets the body in the verb branch and again
            // through isNeedPostBody, so the query map is never used.
            params.isNeedPostBody = true
            OLog.d("syncRequest", " request params：$params")
            val request = XHRequestProxy.createOkHttp().setServerType(params.serviceType)
                .setUrl(params.url)
                .setMethod(params.method)
                .setIsAsync(false)
                .apply {
                    if (params.headers.isNotEmpty())
                        params.headers.forEach {
                            this.addHeader(it.key, it.value)
                        }
                    if (params.postBody != null && (params.method == "POST"
                                || params.method == "PUT" || params.method == "PATCH")
                    ) {
                        this.setRequestBody(params.postBody)
                    } else this.setQueryParams(params.queryMap)
                    if (params.isNeedPostBody) this.setRequestBody(params.postBody)
                    if (params.needGzip) this.gzipRequestBody()
                    this.tag(
                        AllowUploadNetworkError::class.java,
                        AllowUploadNetworkError(params.allowLog)
                    )
                }
            var result: ResultState<Any>? = null
            request.setCallback(object :
                ExceptionHandle.BusinessCallBack<Any>() {
                override fun success(t: Any) {
                    result = ResultState.onAppSuccess(t)

                }

                override fun onError(code: Int, msg: String) {
                    OLog.e("syncRequest", "" + " 失败 code:$code msg:$msg")
                    result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))

                }
            }).request()
            result!!
        }
    }

    /**
     * Unlike the other requests this is neither suspend nor wrapped in withContext, so it blocks
     * whichever thread calls it; requestBindAndChangeName calls it inside Dispatchers.IO.
     */
    fun changeName(name: String): ResultState<Any> {
        val params = XHRequestParams()
        params.method = "POST"
        // String.format fills the template's placeholders with the user id first and the name
        // second; the same name also goes in the POST body under userName.
        params.url = String.format(
            RequestUrl.changeUserNameUrl(),
            LoginManagerUtils.getUserId(),
            name
        )
        val map = HashMap<String, Any?>()
        map["userName"] = name
        params.postBody = map
        OLog.d("syncRequest", " request params：$params")
        val request = XHRequestProxy.createOkHttp().setServerType(params.serviceType)
            .setUrl(params.url)
            .setMethod(params.method)
            .setIsAsync(false)
            .apply {
                if (params.headers.isNotEmpty())
                    params.headers.forEach {
                        this.addHeader(it.key, it.value)
                    }
                // POST with the userName map as a non-null body, so the body branch applies and
                // queryMap is not sent.
                if (params.postBody != null && (params.method == "POST"
                            || params.method == "PUT" || params.method == "PATCH")
                ) {
                    this.setRequestBody(params.postBody)
                } else this.setQueryParams(params.queryMap)
                if (params.isNeedPostBody) this.setRequestBody(params.postBody)
                if (params.needGzip) this.gzipRequestBody()
                this.tag(
                    AllowUploadNetworkError::class.java,
                    AllowUploadNetworkError(params.allowLog)
                )
            }
        var result: ResultState<Any>? = null
        request.setCallback(object :
            ExceptionHandle.BusinessCallBack<Any>() {
            override fun success(t: Any) {
                result = ResultState.onAppSuccess(t)

            }

            override fun onError(code: Int, msg: String) {
                OLog.e("syncRequest", "" + " 失败 code:$code msg:$msg")
                result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))

            }
        }).request()
        return result!!
    }

    /**
     * Fetches the feature list for a mobile number; in this class its result feeds only the
     * permission flags set in requestBindAndChangeName.
     */
    private suspend fun prepare(mobile: String): ResultState<PrepareResBean> {
        return withContext(Dispatchers.IO) {
            val params = XHRequestParams()
            params.url = RequestUrl.prepare()
            params.method = "GET"
            // A single-pair map; with GET and no body, the mobile number goes out as a query
            // parameter.
            params.queryMap = hashMapOf("mobile" to mobile)
            OLog.d("syncRequest", " request params：$params")
            val request = XHRequestProxy.createOkHttp().setServerType(params.serviceType)
                .setUrl(params.url)
                .setMethod(params.method)
                .setIsAsync(false)
                .apply {
                    if (params.headers.isNotEmpty())
                        params.headers.forEach {
                            this.addHeader(it.key, it.value)
                        }
                    if (params.postBody != null && (params.method == "POST"
                                || params.method == "PUT" || params.method == "PATCH")
                    ) {
                        this.setRequestBody(params.postBody)
                    } else this.setQueryParams(params.queryMap)
                    if (params.isNeedPostBody) this.setRequestBody(params.postBody)
                    if (params.needGzip) this.gzipRequestBody()
                    this.tag(
                        AllowUploadNetworkError::class.java,
                        AllowUploadNetworkError(params.allowLog)
                    )
                }
            var result: ResultState<PrepareResBean>? = null
            request.setCallback(object :
                ExceptionHandle.BusinessCallBack<PrepareResBean>() {
                override fun success(t: PrepareResBean) {
                    result = ResultState.onAppSuccess(t)

                }

                override fun onError(code: Int, msg: String) {
                    OLog.e("syncRequest", "" + " 失败 code:$code msg:$msg")
                    result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))

                }
            }).request()
            result!!
        }
    }

    /**
     * bindState is set to loading on the calling thread before the coroutine starts.
     */
    fun requestBindAndChangeName(
        name: String,
        phone: String,
        relationTitle: String,
        studentId: Long,
        identityName: String,
    ) {
        bindState.value = ResultState.onAppLoading("加载中")
        viewModelScope.launch {
            val resultChangeName = withContext(Dispatchers.IO) {
                changeName(name)
            }
            // SuccessEmpty counts as success for the rename, unlike the bind step below, which
            // goes on to prepare only on Success.
            if (resultChangeName is ResultState.Success || resultChangeName is ResultState.SuccessEmpty) {
                // The cached user gets the new name before the bind request and is then written
                // back through LoginManagerUtils.update; a null user skips the assignment through
                // ?..
                val userInfo = LoginManagerUtils.getUserInfo()
                userInfo?.userName = name

                LoginManagerUtils.update(LoginManagerUtils.getUserInfo())

                val result = bindStudentInfo(
                    name,
                    phone,
                    relationTitle,
                    studentId,
                    identityName
                )
                // Prepare runs only after a Success bind; if prepare fails, that failure is
                // dropped and bindState still receives the bind result.
                if (result is ResultState.Success) {
                    when (val prepare = prepare(phone)) {
                        is ResultState.Success -> {
                            // Each feature is checked on its own, and each flag is only ever set
                            // to true and saved through a fresh read of the user info. Example:
                            // features FAMILY and MESSAGE_NOTIFY set schoolPermission and
                            // newMsgNotificationPermission and leave schoolMessagePermission as it
                            // was; a null list sets nothing because the == true check fails.
                            if (prepare.data.features?.contains("FAMILY") == true) {
                                val loginUserInfo = LoginManagerUtils.getUserInfo()
                                loginUserInfo.schoolPermission = true
                                LoginManagerUtils.saveUserInfo(loginUserInfo)
                            }
                            if (prepare.data.features?.contains("SCHOOL_MESSAGE_VISIBLE") == true) {
                                val loginUserInfo = LoginManagerUtils.getUserInfo()
                                loginUserInfo.schoolMessagePermission = true
                                LoginManagerUtils.saveUserInfo(loginUserInfo)
                            }
                            if (prepare.data.features?.contains("MESSAGE_NOTIFY") == true) {
                                val loginUserInfo = LoginManagerUtils.getUserInfo()
                                loginUserInfo.newMsgNotificationPermission = true
                                LoginManagerUtils.saveUserInfo(loginUserInfo)
                            }
                            // recordLetterPermission is called on every successful prepare,
                            // whatever the feature list holds.
                            prepare.data.recordLetterPermission()
                        }
                        else -> {
                        }
                    }

                    bindState.value = result
                } else bindState.value = result
            } else bindState.value = resultChangeName
        }
    }

    /**
     * Runs on the dispatcher returned by getDB and writes a one-message session locally, with no
     * network call.
     */
    fun createResponseTeamSession() {
        viewModelScope.launch(getDB(Dispatchers)) {
            val session = sessionDaoHelper.createSession().apply {
                // The fixed id "-2" is reused as the message's sessionId and matches fromId -2L,
                // and msgId is fixed at 0, so every call writes the same ids.
                this.id = "-2"
                this.name = "响应团队" //显示的名字
                // An unread count of 1 matches the single welcome message stored below.
                this.unreadMsgCount = 1
                this.sessionType = "SINGLE"
                this.isGroupChat = false
            }

            val msg = ChatMsg().apply {
                this.fromId = -2L
                this.sessionId = session.id
                this.sessionType = session.sessionType
                this.msgId = 0
                this.type = "EXTEND_MSG"

                this.createdTime = System.currentTimeMillis()

                // The content is JSON nested twice: Content, a text plus one link, is serialised
                // into CompoundMsgBean.content, and the whole bean is then serialised into the
                // message content.
                this.content = GsonUtil.toJsonStr(
                    CompoundMsgBean().apply {
                        this.msgType = "TEXT_LINK"
                        this.content = GsonUtil.toJsonStr(
                            this.Content(
                                mainContent = "欢迎使用响应！\n您可以通过响应给孩子打电话、发信息，孩子通过平板查看消息，无需依赖手机。",
                                links = mutableListOf(
                                    this.Link(
                                        displayText = "产品介绍点这里",
                                        url = APP_INTRODUCTION
                                    )
                                )
                            )
                        )
                    }
                )
            }

            // The session is stored before the message that points at it through sessionId.
            sessionDaoHelper.insertOrReplace(session)
            chatMsgDaoHelper.insertOrReplaceInTx(msg)
        }
    }

    /**
     * 获取邀请绑定孩子的二维码
     */
    fun getInviteBindChildrenQrcode(targetId: Long) {
        // async followed at once by await acts like withContext here; the request and the QR
        // bitmap are both built on IO, and only the assignment to bindChildrenQrcode runs back on
        // viewModelScope's main dispatcher.
        viewModelScope.launch {
            val qrcodeState = async(Dispatchers.IO) {
                createInviteBindChildrenQrcode(targetId)
            }.await()
            // Any non-Success state is ignored, so observers get no signal for a failed invite.
            when (qrcodeState) {
                is ResultState.Success -> {
                    bindChildrenQrcode.value = withContext(Dispatchers.IO) {
                        ZxingUtil.createQRCode(qrcodeState.data.url)
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * Blocking helper for getInviteBindChildrenQrcode: it posts targetId as a string together with
     * type "0" and returns the BindChildrenQrcode whose url is drawn into the QR image.
     */
    private fun createInviteBindChildrenQrcode(targetId: Long): ResultState<BindChildrenQrcode> {
        val params = XHRequestParams()
        params.method = "POST"
        params.url = RequestUrl.inviteBindChildrenQrcode()
        params.postBody =
            hashMapOf(
                "targetId" to targetId.toString(),
                "type" to "0"
            )
        OLog.d("syncRequest", " request params：$params")
        val request = XHRequestProxy.createOkHttp().setServerType(params.serviceType)
            .setUrl(params.url)
            .setMethod(params.method)
            .setIsAsync(false)
            .apply {
                if (params.headers.isNotEmpty())
                    params.headers.forEach {
                        this.addHeader(it.key, it.value)
                    }
                // POST with a non-null body, so the body branch applies and queryMap is not sent.
                if (params.postBody != null && (params.method == "POST"
                            || params.method == "PUT" || params.method == "PATCH")
                ) {
                    this.setRequestBody(params.postBody)
                } else this.setQueryParams(params.queryMap)
                if (params.isNeedPostBody) this.setRequestBody(params.postBody)
                if (params.needGzip) this.gzipRequestBody()
                this.tag(
                    AllowUploadNetworkError::class.java,
                    AllowUploadNetworkError(params.allowLog)
                )
            }
        var result: ResultState<BindChildrenQrcode>? = null
        request.setCallback(object :
            ExceptionHandle.BusinessCallBack<BindChildrenQrcode>() {
            override fun success(t: BindChildrenQrcode) {
                result = ResultState.onAppSuccess(t)
            }

            override fun onError(code: Int, msg: String) {
                OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
            }
        }).request()
        return result!!
    }
}
