/*
 * Drives a screen that lists bound students and lets the user change or remove a parent–student
 * relation, publishing each outcome as a ResultState through three LiveData fields. Every public
 * method launches a coroutine in viewModelScope and writes its LiveData from that coroutine's main
 * context. The list load and the unbind post a loading state before their result, while the
 * relation change posts only its final state. The relation change runs a blocking HTTP PATCH on
 * the IO dispatcher and reduces its outcome to success or a fixed error.
 */
package com.zalnerex.response.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.NetRequest
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.entity.ChangeRelationEntity
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.repository.BindChildrenRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BindStudentListViewModel : BaseViewModel() {
    /**
     * Receives a loading state and then the repository's result for each getStudentListInfo call.
     */
    val studentInfoList: MutableLiveData<ResultState<List<ChildrenInfoEntity>>> = MutableLiveData()
    /**
     * On success this carries an entity built from the caller's arguments, not from the server
     * response.
     */
    val changeRelationState: MutableLiveData<ResultState<ChangeRelationEntity>> = MutableLiveData()
    val deleteRelationState: MutableLiveData<ResultState<String>> = MutableLiveData()

    fun getStudentListInfo() {
        viewModelScope.launch {
            studentInfoList.value = ResultState.onAppLoading("加载中")
            BindChildrenRepository.sInstance()
                .getChildrenListInfo().let {
                    studentInfoList.value = it
                }
        }
    }

    /**
     * 更改子女关系
     * @param userId Long
     * @param relation String
     * @param relationTitle String
     */
    fun changeRelation(
        userId: Long, relation: String, relationTitle: String, parentId: Long = LoginManagerUtils.getUserId(),
        managerId: Long? = null
    ) {
        // Uses withContext on Dispatchers.IO because setIsAsync(false) makes request() block the
        // calling thread.
        viewModelScope.launch {
            val changeRelation = withContext(context = Dispatchers.IO) {
                val params = XHRequestParams()
                params.url = RequestUrl.changeBindRelationUrl()
                params.method = "PATCH"
                params.postBody = HashMap<String, Any>().also {
                    it["parentId"] = parentId
                    it["studentId"] = userId
                    // When managerId is null the key is left out of the body rather than sent as
                    // null.
                    if (managerId != null) it["managerId"] = managerId
                    it["relation"] = relation
                    it["title"] = relationTitle
                }
                OLog.d("syncRequest", " request params：$params")
                // synchronous request; the callback fills the result before request() returns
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
                // Here the method is always PATCH, so a non-null postBody goes in the body and
                // queryMap is not used.
                if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
                    proxy.setRequestBody(params.postBody)
                } else {
                    proxy.setQueryParams(params.queryMap)
                }
                // This sets the body again whenever isNeedPostBody is true, whatever the method.
                if (params.isNeedPostBody) {
                    proxy.setRequestBody(params.postBody)
                }
                if (params.needGzip) {
                    proxy.gzipRequestBody()
                }
                proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
                // Captured by the callback below; it is read only after request() returns.
                var result: ResultState<Any?>? = null
                proxy.setCallback(object : ExceptionHandle.BusinessCallBack<Any?>() {
                    override fun success(t: Any?) {
                        result = ResultState.onAppSuccess(t)
                    }

                    override fun onError(code: Int, msg: String) {
                        OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                        result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                    }
                }).request()
                // Throws if neither success nor onError ran before request() returned.
                result!!
            }
            // Success and SuccessEmpty are treated alike, and the response payload is dropped.
            if (changeRelation is ResultState.Success || changeRelation is ResultState.SuccessEmpty) {
                ChangeRelationEntity().also {
                    it.studentId = userId
                    it.relation = relation
                    it.relationTitle = relationTitle
                }.let {
                    changeRelationState.value = ResultState.onAppSuccess(it)
                }
            } else {
                // Any other state, including an error, is replaced by this fixed code and message,
                // so the server's code and message do not reach observers.
                changeRelationState.value = ResultState.onAppError(AppException(402, "改变失败"))
            }
        }
    }

    fun unBindChildren(parentId: Long, childrenId: Long) {
        viewModelScope.launch {
            deleteRelationState.value = ResultState.onAppLoading("加载中")
            // Example: with parentId 5 and a logged-in id of 7, the ids differ, so the
            // three-argument overload is called with 7. A null logged-in id takes the same branch.
            LoginManagerUtils.getUserId().let { userId ->
                if (userId == null || parentId != userId) {
                    //非自己操作
                    deleteRelationState.value = NetRequest.unBindRelation(parentId, childrenId, userId)
                } else deleteRelationState.value = NetRequest.unBindRelation(parentId, childrenId)
            }
        }
    }

}
