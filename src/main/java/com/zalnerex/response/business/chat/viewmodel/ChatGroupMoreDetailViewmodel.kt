/*
 * Backs a group chat detail screen: it fills in member names from the local contact store, turns
 * group silence on or off, and exits or dismisses a group through HTTP calls. Each action is
 * launched in viewModelScope, runs its blocking lookup or request on Dispatchers.IO inside
 * withContext, and then sets LiveData once the coroutine resumes. The three network methods build
 * their request with the same sequence of steps and differ only in HTTP method, URL and log text.
 * Exit and dismiss both clear the local session and group rows on success and report through the
 * one deleteAndExitStateSucess field.
 */
package com.zalnerex.response.business.chat.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.business.session.bean.Member
import com.zalnerex.response.db.bean.SessionGroup
import com.zalnerex.response.db.dao.ServerContactHelper
import com.zalnerex.response.db.dao.SessionDaoHelper
import com.zalnerex.response.db.dao.SessionGroupHelper
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class ChatGroupMoreDetailViewmodel: ChatMoreDetailViewModel() {
    val serverContactHelper: ServerContactHelper = ServerContactHelper()
    /**
     * Holds only the members that ended up with a non-empty name after the contact lookup in
     * getMembersData.
     */
    val membersInfo: MutableLiveData<List<Member>> = MutableLiveData()
    /**
     * Receives the silence state the screen should show: the requested state on success, and its
     * opposite on any other result.
     */
    val slienceState: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Shared by exitGroupChat and dismissGroupChat, so an observer sees the server's response text
     * but not which of the two actions produced it.
     */
    val deleteAndExitStateSucess: MutableLiveData<String> = MutableLiveData()
    internal val sessionGroupHelper = SessionGroupHelper()
    companion object{
        val TAG: String = ChatGroupMoreDetailViewmodel::class.java.simpleName
    }

    fun getMembersData(list: List<Member>,sessionId: String) {
        viewModelScope.launch {
            val results = withContext(Dispatchers.IO) {
                // Contact ids are matched as strings for the load, but the loop below compares
                // userId with serverContact.id directly.
                val uids = list.map { it.userId.toString() }
                val dbInfo = serverContactHelper.load(uids)
                for (serverContact in dbInfo) {
                    val targetMember = list.find { it.userId == serverContact.id }
                    // Mutates the caller's Member objects in place, so the list passed in also
                    // gets the new names.
                    targetMember?.userName = serverContact.name
                }
                // Members with no stored contact keep whatever name they came with, and are
                // dropped only if that name is null or empty.
                list.filter {  !TextUtils.isEmpty(it.userName)}
            }


            //更新群聊的人员个数
            val group: SessionGroup? = sessionGroupHelper.loadDataByGroupId(sessionId)
            if(group != null){
                // The count is the filtered size, not the input size: with 3 members in and 2
                // having names, memberCnt becomes 2.
                group.memberCnt = results.size
                sessionGroupHelper.save(arrayListOf<SessionGroup>(group))
            }

            // Posted even when no group row exists for sessionId; in that case only the member
            // count update is skipped.
            membersInfo.value = results
        }
    }

    /**
     * 群聊静默处理
     * @param sessionId String
     * @param isForbidden Boolean
     */
    fun setGroupSlience(sessionId: Long,isForbidden: Boolean){
        viewModelScope.launch {
            val resultState: ResultState<String> = withContext(Dispatchers.IO) {
                val params = XHRequestParams()
                params.method = "PATCH"
                // Silencing and unsilencing use different URLs but the same PATCH method.
                if(isForbidden){
                    //禁言
                    params.url = RequestUrl.setupGroupSilence(sessionId)
                }else{
                    //解除禁言
                    params.url = RequestUrl.breakGroupSilence(sessionId)
                }
                // Written from the callback and read after request(); it stays null until success
                // or onError runs.
                var returnResult: ResultState<String>? = null
                OLog.d("syncRequest"," request params："+params)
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
                // A body is only sent for POST, PUT or PATCH when one is present; otherwise the
                // query map is sent.
                if (params.postBody != null &&
                        (params.method == "POST"
                                || params.method == "PUT" || params.method == "PATCH")) {
                    proxy.setRequestBody(params.postBody)
                } else {
                    proxy.setQueryParams(params.queryMap)
                }
                // Checked after the branch above, so a body is attached when this flag is set
                // whatever the method, including DELETE.
                if (params.isNeedPostBody) {
                    proxy.setRequestBody(params.postBody)
                }
                if (params.needGzip) {
                    proxy.gzipRequestBody()
                }

                // Tags the request with the params' allowLog value as an AllowUploadNetworkError
                // marker.
                proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
                proxy.setCallback(object : ExceptionHandle.BusinessCallBack<String>() {
                            override fun success(data: String) {
                                returnResult = ResultState.onAppSuccess(data)
                            }

                            override fun onError(code: Int, msg: String) {
                                OLog.e("syncRequest"," 失败 code:"+code+" msg:"+msg)
                                // Server errors are turned into a ResultState error through
                                // ExceptionHandle, so the IO block still returns a result instead
                                // of throwing.
                                returnResult = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                            }
                        })
                        .request()
                // The !! throws if neither callback ran before request() returned.
                returnResult!!
            }

            if(resultState is ResultState.Success){
                slienceState.value = isForbidden
            }else{
                // Any non-success result reports the opposite of the request: asking to silence
                // (true) and failing gives false, which returns the toggle to its previous state.
                slienceState.value = !isForbidden
            }
        }
    }

    fun exitGroupChat(sessionId: String) {
        viewModelScope.launch {
            val resultState: ResultState<String> = withContext(Dispatchers.IO) {
                val params = XHRequestParams()
                // Leaving a group is sent as a PUT to the exit URL, with no body set here.
                params.method = "PUT"
                params.url = RequestUrl.exitGroupChat(sessionId)
                var returnResult: ResultState<String>? = null
                OLog.d("syncRequest","退出群聊 request params："+params)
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
                if (params.postBody != null &&
                        (params.method == "POST"
                                || params.method == "PUT" || params.method == "PATCH")) {
                    proxy.setRequestBody(params.postBody)
                } else {
                    proxy.setQueryParams(params.queryMap)
                }
                if (params.isNeedPostBody) {
                    proxy.setRequestBody(params.postBody)
                }
                if (params.needGzip) {
                    proxy.gzipRequestBody()
                }

                proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
                proxy.setCallback(object : ExceptionHandle.BusinessCallBack<String>() {
                            override fun success(data: String) {
                                returnResult = ResultState.onAppSuccess(data)
                            }

                            override fun onError(code: Int, msg: String) {
                                OLog.e("syncRequest","退出群聊 失败 code:"+code+" msg:"+msg)
                                returnResult = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                            }
                        })
                        .request()
                returnResult!!
            }

            if(resultState is ResultState.Success){
                OLog.d(TAG,"退出群聊成功：${resultState.data}")
                // Local data is removed only after the server confirms; on error nothing is
                // changed and no LiveData is set.
                sessionDaoHelper.delete(sessionId, "GROUP")
                // sessionId is a String here and is converted with toLong(), so it must be numeric
                // or this line throws.
                sessionGroupHelper.delete(sessionId.toLong())

                // Set after both deletes so observers react only once the local rows are gone.
                deleteAndExitStateSucess.value = resultState.data
            }else if(resultState is ResultState.Error){
            }
        }
    }

    /**
     * 解散群聊
     * @param sessionId String
     * @param sync Boolean
     */
    fun dismissGroupChat(sessionId: String,sync : Boolean = false,hint : String ="群聊") {
        // hint only changes log text; sync decides the query flag sent to the server.
        viewModelScope.launch {
            val resultState: ResultState<String> = withContext(Dispatchers.IO) {
                val params = XHRequestParams()
                params.method = "DELETE"
                params.url = RequestUrl.changeGroupChat(sessionId)
                // Appended straight onto the URL rather than through queryMap; with sync left at
                // false the URL ends in "?sync=false".
                params.url = params.url+"?sync=${sync}"
                var returnResult: ResultState<String>? = null
                OLog.d("syncRequest", "解散$hint request params："+params)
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
                if (params.postBody != null &&
                        (params.method == "POST"
                                || params.method == "PUT" || params.method == "PATCH")) {
                    proxy.setRequestBody(params.postBody)
                } else {
                    // Reached for this DELETE, so queryMap is also passed alongside the flag
                    // already in the URL.
                    proxy.setQueryParams(params.queryMap)
                }
                if (params.isNeedPostBody) {
                    proxy.setRequestBody(params.postBody)
                }
                if (params.needGzip) {
                    proxy.gzipRequestBody()
                }

                proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
                proxy.setCallback(object : ExceptionHandle.BusinessCallBack<String>() {
                            override fun success(data: String) {
                                returnResult = ResultState.onAppSuccess(data)
                            }

                            override fun onError(code: Int, msg: String) {
                                OLog.e("syncRequest", "解散$hint 失败 code:"+code+" msg:"+msg)
                                returnResult = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                            }
                        })
                        .request()
                returnResult!!
            }

            if(resultState is ResultState.Success){
                OLog.d(TAG,"解散${hint}成功：${resultState.data}")
                // Same cleanup as exitGroupChat: the "GROUP" session row first, then the group row
                // by numeric id.
                sessionDaoHelper.delete(sessionId, "GROUP")
                sessionGroupHelper.delete(sessionId.toLong())

                deleteAndExitStateSucess.value = resultState.data
            }else if(resultState is ResultState.Error){
            }
        }
    }
}
