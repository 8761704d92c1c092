/*
 * Loads a detail bean and commits a parent comment through NetRequest inside viewModelScope, and
 * publishes each step as a ResultState on two LiveData fields. Each call first posts a loading
 * state and then replaces it with the request's result. The two fields share absorbedDetail: a
 * commit that succeeds, or that fails with an error message that parses as a fail bean, refreshes
 * absorbedDetail before commitResult gets its final value.
 */
package com.zalnerex.response.business.good_habit.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.business.good_habit.bean.AbsorbedDetailBean
import com.zalnerex.response.business.good_habit.bean.CommitParentCommentFailBean
import com.zalnerex.response.business.good_habit.bean.ParentDetailComment
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.NetRequest
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.util.GsonUtil

import kotlinx.coroutines.launch

class AbsorbedViewModel : BaseViewModel() {

    val absorbedDetail = MutableLiveData<ResultState<AbsorbedDetailBean>>()
    val commitResult = MutableLiveData<ResultState<String>>()

    fun getAbsorbedDetailData(focusId: String, childrenId: Long) {
        viewModelScope.launch {
            // Loading is posted first, so observers see it until the suspending request returns
            // and overwrites it.
            absorbedDetail.value = ResultState.onAppLoading("加载中")
            absorbedDetail.value =
                NetRequest.getAbsorbedDetailData(focusId, childrenId)
        }
    }

    /**
     * Commits the comment, then reloads the detail; a failure body that parses
     * as a fail bean also reloads the detail and reports the bean's title.
     */
    fun commitParentComment(focusId: String, comment: ParentDetailComment, childrenId: Long) {
        viewModelScope.launch {
            commitResult.value = ResultState.onAppLoading("评论中")
            val commitRes = NetRequest.commitParentComment(focusId, comment)
            when (commitRes) {
                is ResultState.Success -> {
                    // The detail is refreshed before commitResult changes, so an observer reacting
                    // to the commit result already has the updated detail.
                    absorbedDetail.value =
                        NetRequest.getAbsorbedDetailData(focusId, childrenId)
                    commitResult.value = commitRes
                }
                is ResultState.Error -> {
                    // The error message is read as a JSON body, and a null result passes the
                    // original error through unchanged.
                    val bean =
                        GsonUtil.fromJson(commitRes.error.errorMsg, CommitParentCommentFailBean::class.java)
                    if (bean != null) {
                        absorbedDetail.value =
                            NetRequest.getAbsorbedDetailData(focusId, childrenId)
                        // This keeps the original error code but replaces the message with the
                        // bean's title.
                        commitResult.value = ResultState.onAppError(AppException(commitRes.error.errCode, bean.title))
                    } else {
                        commitResult.value = commitRes
                    }
                }
                else -> {}
            }
        }
    }
}
