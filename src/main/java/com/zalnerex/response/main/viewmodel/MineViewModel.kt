/*
 * Publishes, through LiveData fields of ResultState, the bound-children list, relation-application
 * counts, per-child follower count and parent phone, and mini-program launch parameters, and runs
 * the flow that unbinds a child. childrenInfo is shared with BindChildrenRepository, so
 * refreshChildrenInfo only asks the repository to reload it. Network calls go through NetRequest
 * suspend functions or through syncRequest, a blocking wrapper that callers run on Dispatchers.IO.
 * The unbind flow loads relation members, shows a confirmation dialog built from the cached
 * children list, and then either opens admin hand-over or unbinds and removes local sessions.
 */
package com.zalnerex.response.main.viewmodel

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sydalor.lib.bean.SelectIdentityEntity
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.db.dao.SessionDaoHelper
import com.zalnerex.response.dialog.CommonDialogCallback
import com.zalnerex.response.dialog.CommonDoubleDialog
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.NetRequest
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.entity.WxCredentialEntity
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.main.AdminManagerActivity
import com.zalnerex.response.main.bean.ChildrenRelationBean
import com.zalnerex.response.main.bean.CountAndPhone
import com.zalnerex.response.main.bean.DeleteInstructBean
import com.zalnerex.response.purchase.bean.MiniParamsRequestBean
import com.zalnerex.response.util.ContextMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MineViewModel : BaseViewModel() {

    /**
     * The same LiveData instance the repository writes to, so the repository's reloads reach
     * observers here and processShowDialog can read the cached list.
     */
    val childrenInfo: MutableLiveData<ResultState<List<ChildrenInfoEntity>>> =
        BindChildrenRepository.sInstance().allStudentResult

    /**
     * Set only after a getCountAndPhone request finishes, whether it succeeded or failed, so it
     * names the child behind the latest result.
     */
    var switchChildInfo: ChildrenInfoEntity? = null

    /**
     * False on a request error or when both the unreviewed and the reviewed lists are empty; true
     * otherwise.
     */
    val showApplyEntry = MutableLiveData<ResultState<Boolean>>()
    /**
     * Size of the unreviewed list; it is not updated when the request fails.
     */
    val readCount = MutableLiveData<ResultState<Int>>()
    /**
     * 获取 关注数
     * */
    var result = MutableLiveData<ResultState<CountAndPhone>>()
    var miniParams = MutableLiveData<ResultState<MiniParamsRequestBean>>()
    /**
     * Carries a loading state, the error from the relation lookup or the unbind call, or the final
     * unbind result.
     */
    val unbindChildrenState = MutableLiveData<ResultState<String>>()

    /**
     * 初始化 数据
     * */
    fun initData() {
        // The two refreshes launch separate coroutines, so their results can arrive in either
        // order.
        refreshChildrenInfo()
        refreshApplyCount()
    }

    /**
     * 根据孩子id去 获取粉丝数 和 家长的手机号码
     * */
    fun getCountAndPhone(entity: ChildrenInfoEntity?) {
        viewModelScope.launch {
            val params = XHRequestParams()
            // A null entity falls back to id 0L instead of skipping the request.
            params.url = RequestUrl.getCountAndPhone(entity?.id ?: 0L)
            result.value = withContext(Dispatchers.IO) {
                syncRequest<CountAndPhone>(params).also {
                    switchChildInfo = entity
                }
            }
        }
    }

    /**
     * 刷新孩子的列表信息
     * */
    private fun refreshChildrenInfo() {
        viewModelScope.launch {
            BindChildrenRepository.sInstance().getChildrenListInfo()
        }
    }

    /**
     * 刷新 数量统计
     * */
    private fun refreshApplyCount() {
        viewModelScope.launch {
            // Other ResultState cases, such as loading, leave both LiveData fields unchanged.
            when (val relationApplyInfo = NetRequest.getRelationApplyInfo()) {
                is ResultState.Error -> {
                    showApplyEntry.value = ResultState.onAppSuccess(false)
                }
                is ResultState.Success -> {
                    // Example: two unreviewed entries give readCount 2 and showApplyEntry true;
                    // with no unreviewed entries, showApplyEntry is true only if the reviewed list
                    // has entries.
                    val count = relationApplyInfo.data?.unreviewed?.size ?: 0
                    readCount.value = ResultState.onAppSuccess(count)
                    if (relationApplyInfo.data?.unreviewed.isNullOrEmpty()) {
                        if (relationApplyInfo.data?.reviewed.isNullOrEmpty()) {
                            showApplyEntry.value = ResultState.onAppSuccess(false)
                        } else {
                            showApplyEntry.value = ResultState.onAppSuccess(true)
                        }
                    } else {
                        showApplyEntry.value = ResultState.onAppSuccess(true)
                    }
                }
                else -> {

                }
            }
        }
    }

    fun requestAppId(appId: String, redirectUrl: String) {
        // Set synchronously before the coroutine starts, so observers see the loading text even if
        // the request fails at once.
        miniParams.value = ResultState.onAppLoading("跳转小程序中")
        viewModelScope.launch {
            when (val credentialState = withContext(Dispatchers.IO) {
                val params = XHRequestParams()
                params.url = RequestUrl.wxStateUrl
                params.method = "GET"
                syncRequest<WxCredentialEntity>(params)
            }) {
                is ResultState.Success -> {
                    miniParams.value =
                        ResultState.onAppSuccess(MiniParamsRequestBean().apply {
                            // Only the caller's own app id comes from the credential response; the
                            // target mini-program id and the path are the arguments.
                            selfAppId = credentialState.data.appId
                            miniAppId = appId
                            path = redirectUrl
                        })
                }
                is ResultState.Error -> {
                    // The credential error is forwarded as is, so the UI gets the request's error
                    // info.
                    miniParams.value = credentialState
                }
                else -> {
                }
            }
        }
    }

    /**
     * 解绑孩子
     * */
    fun unbindChildren(
        context: Context,
        supportFragmentManager: FragmentManager,
        childrenInfoEntity: ChildrenInfoEntity
    ) {
        viewModelScope.launch {
            // 默认我自己的家庭身份
            var selfBean = ChildrenRelationBean().apply {
                // Local fallback built from the login data, used as the acting member when the
                // relation list does not contain the current user.
                id = LoginManagerUtils.getUserId()
                name = LoginManagerUtils.getUserName()
                headerRes = SelectIdentityEntity.OTHER.resId
                relationTitle = "未知"
                mobile = LoginManagerUtils.getMobile()
            }
            val childId = childrenInfoEntity.id
            // An error here is published and no dialog is shown.
            when (val relationInfo =
                NetRequest.getRelationInfo(childId, 1)) {
                is ResultState.Error -> {
                    unbindChildrenState.value = relationInfo
                }
                is ResultState.Success -> {
                    val memberList = mutableListOf<ChildrenRelationBean>()
                    relationInfo.data.forEach {
                        it.headerRes = SelectIdentityEntity.getHeaderResByIdentityName(
                            (it.relationTitle ?: "")
                        )
                        // The current user's server entry replaces the fallback, so
                        // associationType and the other fields come from the server; every other
                        // member is counted in memberList.
                        if (it.id == LoginManagerUtils.getUserId()) {
                            selfBean = it
                        } else {
                            memberList.add(it)
                        }
                    }
                    // isSelf is always true on this path, so the dialog never uses the wording
                    // that names another member.
                    processShowDialog(
                        context,
                        supportFragmentManager,
                        selfBean,
                        true,
                        childId,
                        memberList.size
                    )
                }
                else -> {
                }
            }
        }
    }

    private fun processShowDialog(
        context: Context,
        supportFragmentManager: FragmentManager,
        userBean: ChildrenRelationBean,
        isSelf: Boolean,
        childId: Long,
        memberListSize: Int
    ) {
        // The dialog needs the child's name from the cached list; if that list is not a Success or
        // the child is missing, nothing is shown and the user gets no feedback.
        BindChildrenRepository.sInstance().allStudentResult.value.let {
            if (it is ResultState.Success) {
                it.data.forEach { child ->
                    if (child.id == childId) {
                        // Example: one other member and associationType 2 give the wording that
                        // asks for a new administrator; zero members give the plain self-unbind
                        // wording.
                        val confirmContent =
                            if (memberListSize != 0 && userBean.associationType == 2) {
                                "你是否确定要解除与“${child.name}”孩子的绑定？且要指定新的管理员"
                            } else if (isSelf) {
                                "你是否确定要解除与“${child.name}”孩子的绑定？"
                            } else {
                                "你是否确定要解除${userBean.name}与“${child.name}”孩子的绑定？"
                            }
                        CommonDoubleDialog.newInstance("提示", confirmContent, "取消", "确定",
                            object : CommonDialogCallback<Any> {
                                override fun onSure(data: Any?): Boolean {
                                    // Same condition as the wording: confirming opens
                                    // AdminManagerActivity for hand-over instead of unbinding
                                    // here.
                                    if (memberListSize != 0 && userBean.associationType == 2) {
                                        AdminManagerActivity.launch(
                                            context,
                                            userBean,
                                            childId,
                                            true
                                        )
                                    } else {
                                        // A null member id falls back to 0L.
                                        requestUnbindChildren(userBean.id ?: 0L, childId)
                                    }
                                    return true
                                }

                                override fun cancel() {
                                }
                            }).show(supportFragmentManager)
                        // Stops after the first matching child, so at most one dialog opens.
                        return
                    }
                }
            }
        }
    }

    private fun requestUnbindChildren(id: Long, childId: Long) {
        viewModelScope.launch {
            // Emitted inside the coroutine, before the suspend call.
            unbindChildrenState.value = ResultState.onAppLoading("加载中")
            // When the member being unbound is the current user, the two-argument call is used;
            // otherwise the current user's id is sent as the third argument.
            val result = if (id == LoginManagerUtils.getUserId()) {
                NetRequest.unBindRelation(
                    id,
                    childId,
                )
            } else {
                NetRequest.unBindRelation(id, childId, LoginManagerUtils.getUserId())
            }
            // 联系人联系老师的时候，家长的id 是对应孩子的id ，这里解绑的时候需要把相应的会话通过bus 通知联系老师页面进行移除
            if (result is ResultState.Success) {
                // Single chats are keyed by the child id, so that session is loaded and sent as a
                // deleteSession message for the contact-teacher page to remove.
                val sessionDaoHelper = SessionDaoHelper()
                sessionDaoHelper.load(childId.toString(), "SINGLE")?.let {
                    ContextMessage.sendMsg("deleteSession", it)
                }
                // 把关联的任务都删除
                val groupResult = withContext(Dispatchers.IO) {
                    val params = XHRequestParams()
                    params.url = RequestUrl.getDeleteInstructSession(childId)
                    params.method = "DELETE"
                    params.let { syncRequest<DeleteInstructBean>(it) }
                }
                // A successful DELETE returns the group session id, which is used to delete the
                // matching GROUP session from the local store.
                if (groupResult is ResultState.Success){
                    groupResult.data?.let {
                        sessionDaoHelper.delete(it.id.toString(), "GROUP")
                    }
                }
            }
            // Observers receive the unbind result even if the cleanup steps above failed.
            unbindChildrenState.value = result
        }
    }

    /**
     * 同步发起请求，阻塞当前线程直到回调给出结果
     * */
    private inline fun <reified T> syncRequest(
        params: XHRequestParams,
        logHint: String = ""
    ): ResultState<T> {
        OLog.d("syncRequest", " request params：$params")
        // setIsAsync(false) makes request() run inline on the calling thread, so callers wrap
        // syncRequest in Dispatchers.IO.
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
        // sends queryMap as query parameters.
        if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
            proxy.setRequestBody(params.postBody)
        } else {
            proxy.setQueryParams(params.queryMap)
        }
        // isNeedPostBody sets the body afterwards whatever the method, so a GET can carry both
        // query parameters and a body.
        if (params.isNeedPostBody) {
            proxy.setRequestBody(params.postBody)
        }
        if (params.needGzip) {
            proxy.gzipRequestBody()
        }
        // Tags the request with params.allowLog so the library can decide whether to upload
        // network errors.
        proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
        // Written by whichever callback runs and read after request() returns.
        var requestResult: ResultState<T>? = null
        proxy.setCallback(object : ExceptionHandle.BusinessCallBack<T>() {
            override fun success(t: T) {
                requestResult = ResultState.onAppSuccess(t)
            }

            override fun onError(code: Int, msg: String) {
                OLog.e("syncRequest", "$logHint 失败 code:$code msg:$msg")
                requestResult = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
            }
        }).request()
        // The non-null assertion holds only if success or onError has run by the time the
        // synchronous request() returns; otherwise it throws NullPointerException.
        return requestResult!!
    }

}
