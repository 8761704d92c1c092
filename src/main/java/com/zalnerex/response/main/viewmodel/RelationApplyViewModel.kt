/*
 * Loads relation applications and changes their status, publishing each outcome through LiveData.
 * refreshData merges unreviewed then reviewed entries into one list for rvData; changeApplyStatus
 * echoes the request id and status back on success so the screen can update that entry. Both post
 * a loading state first, then replace it with the error or the success result.
 */
package com.zalnerex.response.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.http.NetRequest
import com.zalnerex.response.http.ResultState
import kotlinx.coroutines.launch

class RelationApplyViewModel : BaseViewModel() {


    val rvData = MutableLiveData<ResultState<List<Any>>>()
    val changeStatus = MutableLiveData<ResultState<Pair<Long, Int>>>()
    fun refreshData() {
        viewModelScope.launch {
            rvData.value = ResultState.onAppLoading("加载中")
            val result = NetRequest.getRelationApplyInfo()
            if (result is ResultState.Error) {
                rvData.value = result
            }
            if (result is ResultState.Success) {
                val data = result.data
                val rvData = ArrayList<Any>()
                data.unreviewed?.let {
                    rvData.addAll(it)
                }
                // 已审核列表前插入空字符串作为分隔项
                data.reviewed?.let { list ->
                    if (list.isNotEmpty()) {
                        // With 2 unreviewed and 3 reviewed entries the list holds 6 items, with
                        // the separator at index 2.
                        rvData.add("")
                    }
                    rvData.addAll(list)
                }
                // The qualified name is needed because the local list shadows the property.
                this@RelationApplyViewModel.rvData.value = ResultState.onAppSuccess(rvData)
            }

        }
    }

    fun changeApplyStatus(requestId: Long, status: Int) {
        viewModelScope.launch {
            changeStatus.value = ResultState.onAppLoading("修改中")
            val result = NetRequest.changeRelationStatus(requestId, status)
            if (result is ResultState.Error) {
                changeStatus.value = result
            }
            if (result is ResultState.Success) {
                changeStatus.value = ResultState.onAppSuccess(Pair(requestId, status))
            }
        }
    }
}
