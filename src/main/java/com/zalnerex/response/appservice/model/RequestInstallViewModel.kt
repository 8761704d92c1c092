/*
 * Loads the pad install requests in a coroutine and publishes the raw result state. On success, it
 * fills in each request's student name and flattens the requests into one list for display: each
 * non-empty group title is followed by that group's requests. Requests are grouped as today, the
 * previous two days, and older, measured from the start of the current day. A second call sends an
 * agree or reject decision for one request and publishes that result.
 */
package com.zalnerex.response.appservice.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.appservice.bean.InstallSettingRequestBean
import com.zalnerex.response.appservice.bean.PadInstallRequestBean
import com.zalnerex.response.appservice.bean.PadInstallResultBean
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.control.util.DateTimeUtils
import com.zalnerex.response.http.NetRequest
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.login.repository.BindChildrenRepository
import kotlinx.coroutines.launch

class RequestInstallViewModel : BaseViewModel() {

    /**
     * 分组标题(String) 后跟该组的 PadInstallRequestBean
     */
    val contentData = MutableLiveData<List<Any>>()
    /**
     * Receives a loading state first and then the request result, whether it succeeded or not,
     * while contentData changes only on success.
     */
    val netData = MutableLiveData<ResultState<List<PadInstallRequestBean>>>()

    fun loadData() {
        AppMethodBeat.i(6029)
        viewModelScope.launch {
            AppMethodBeat.i(6120)
            netData.postValue(ResultState.onAppLoading("加载中..."))
            val result = NetRequest.getPadInstallRequestList()
            netData.postValue(result)
            if (result is ResultState.Success) {
                val curDayStartTime = DateTimeUtils.getCurDayStartTime()
                // Names come from whatever children list the repository holds right now; if that
                // list is null, every studentName becomes null.
                val childMap =
                    BindChildrenRepository.sInstance().toCStudentData.value?.associateBy { it.id }
                val itemsList = result.data
                val contentMap = mutableMapOf<String, MutableList<Any>>()
                val dateTitle = "今日${DateTimeUtils.transformDateText(System.currentTimeMillis())}"
                // mutableMapOf keeps insertion order, so sections always come out as today, near
                // three days, then older, whatever order the items arrive in.
                contentMap[dateTitle] = mutableListOf()
                contentMap["近三天"] = mutableListOf()
                contentMap["三天前"] = mutableListOf()
                for (item in itemsList) {
                    item.studentName = childMap?.get(item.studentId)?.name
                    // The comparisons are strict: with today starting at T, an item at exactly T
                    // goes to the second group, and one at exactly T minus 172800000 goes to the
                    // third.
                    if (item.createdDate > curDayStartTime) {
                        contentMap[dateTitle]?.add(item)
                    } else if (item.createdDate > curDayStartTime - 2 * 24 * 60 * 60 * 1000) {
                        contentMap["近三天"]?.add(item)
                    } else {
                        contentMap["三天前"]?.add(item)
                    }
                }
                val outList = mutableListOf<Any>()
                for ((title, items) in contentMap) {
                    // Empty groups are skipped so that no title appears without items.
                    if (items.isNotEmpty()) {
                        outList.add(title)
                        outList.addAll(items)
                    }
                }
                contentData.postValue(outList)
            }
            AppMethodBeat.o(6120)
        }
        AppMethodBeat.o(6029)
    }

    val changeRequestStatus = MutableLiveData<ResultState<PadInstallResultBean>>()

    /**
     * 修改状态
     *
     * @param requestId 请求id
     * @param isAgree 是否同意 true同意 false拒绝
     * @param settingBean 设置内容 拒绝不用传
     */
    fun changeStatus(
        requestId: String,
        isAgree: Boolean,
        settingBean: InstallSettingRequestBean? = null
    ) {
        AppMethodBeat.i(6035)
        viewModelScope.launch {
            AppMethodBeat.i(6121)
            // Set with value rather than postValue, which relies on viewModelScope resuming on the
            // main thread; no loading state is published for this request.
            changeRequestStatus.value =
                NetRequest.changePadInstallRequestStatus(requestId, isAgree, settingBean)
            AppMethodBeat.o(6121)
        }
        AppMethodBeat.o(6035)
    }

}
