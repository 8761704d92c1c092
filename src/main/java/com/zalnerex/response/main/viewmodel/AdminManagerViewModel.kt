/*
 * Changes the admin for a child account and reports the outcome through changeResult. changeAdmin
 * posts a loading state and calls NetRequest.changeAdmin. On success it either finishes with code
 * 1 or, when unbinding, also calls NetRequest.unBindRelation for the logged-in user and finishes
 * with code 2. An error from either request is posted unchanged, and the unbind request only runs
 * after the first one succeeds.
 */
package com.zalnerex.response.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.db.dao.SessionDaoHelper
import com.zalnerex.response.http.NetRequest
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.util.ContextMessage
import kotlinx.coroutines.launch

class AdminManagerViewModel : BaseViewModel() {
    /**
     * Observers see the loading state, then either an Error from a request or a Success carrying 1
     * (admin changed) or 2 (admin changed and relation unbound).
     */
    val changeResult = MutableLiveData<ResultState<Int>>()
    fun changeAdmin(parentId: Long, childrenId: Long, isUnbind: Boolean) {
        viewModelScope.launch {
            changeResult.value = ResultState.onAppLoading("加载中")
            // A result that is neither Error nor Success leaves changeResult in the loading state.
            NetRequest.changeAdmin(parentId, childrenId).run {
                if (this is ResultState.Error) {
                    changeResult.value = this
                } else if (this is ResultState.Success) {
                    if (isUnbind) {
                        //解除绑定
                        NetRequest.unBindRelation(LoginManagerUtils.getUserId(), childrenId).run {
                            if (this is ResultState.Error) {
                                changeResult.value = this
                            } else if (this is ResultState.Success) {
                                // Success is posted before the session lookup, so observers are
                                // notified even when no local session exists.
                                changeResult.value = ResultState.onAppSuccess(2)
                                val dbHelper = SessionDaoHelper()
                                // The session is looked up by the child id as a string with type
                                // "SINGLE". Only when one exists is a deleteSession message sent
                                // with it.
                                val sessionEntity = dbHelper.load(childrenId.toString(), "SINGLE")
                                if (sessionEntity != null) {
                                    ContextMessage.sendMsg("deleteSession", sessionEntity)
                                }
                            }
                        }
                    } else {
                        changeResult.value = ResultState.onAppSuccess(1)
                    }
                }
            }
        }
    }
}
