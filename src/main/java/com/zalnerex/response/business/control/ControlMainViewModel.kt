/*
 * Backs the control main screen: it loads a child's data from the network on the IO dispatcher and
 * publishes each result to LiveData or SingleLiveEvent fields for the view. Most public methods
 * launch in viewModelScope, await one or more suspend requests and set a field from the result.
 * The no-argument loadData() forms a polling loop: each pass fetches the aggregate data and client
 * status, then reschedules itself through a private Handler. getMainControlAggregation() restarts
 * that loop, and onCleared() stops it. The selected child comes from BindChildrenRepository and is
 * shared through currentStudent.
 */
package com.zalnerex.response.business.control

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.xh.xhcore.common.base.XhBaseApplication
import com.zalnerex.response.app.SingleLiveEvent
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.business.control.bean.AppUseTimeConfigBean
import com.zalnerex.response.business.control.bean.BrowserStatusCount
import com.zalnerex.response.business.control.bean.ClientStatus
import com.zalnerex.response.business.control.bean.ControlAppBean
import com.zalnerex.response.business.control.bean.ModeControlAggregateResponse
import com.zalnerex.response.business.control.bean.ModeExpireBean
import com.zalnerex.response.business.control.bean.PadControlDurationInfo
import com.zalnerex.response.business.control.bean.PadControlParam
import com.zalnerex.response.business.control.bean.PadTmpControlDuration
import com.zalnerex.response.business.control.bean.RecentlyUsedApp
import com.zalnerex.response.http.NetRequest
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.util.MMKVManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implementing Runnable lets this object be posted to a Handler; run() starts one polling pass.
 */
class ControlMainViewModel : BaseViewModel(), Runnable {

    companion object {
        const val TAG = "ControlMainViewModel"
    }

    val controlAppBeans = MutableLiveData<List<ControlAppBean>?>()

    val clientStatus: MutableLiveData<ClientStatus> = MutableLiveData()
    val padControlDurationInfo = MutableLiveData<ResultState<PadControlDurationInfo>?>()

    val terminatePadTmpControlResultState = SingleLiveEvent<ResultState<Unit>>()
    var locked = false
    var modeType = 0
    /**
     * This holds the repository's currentToC object itself, so changeStudent() updates the same
     * LiveData that the repository's other observers watch.
     */
    var currentStudent: MutableLiveData<ChildrenInfoEntity> =
        BindChildrenRepository.sInstance().currentToC

    var isShowNotCheckCampusHint: Boolean = false

    var configBean = SingleLiveEvent<ResultState<Triple<Long, ControlAppBean, AppUseTimeConfigBean>>>()

    fun requestParentConfigDetail(childrenId: Long, app: ControlAppBean) {
        viewModelScope.launch {
            // The loading state is published before the request, so the observer sees it first and
            // then either the error or the success.
            configBean.value = ResultState.onAppLoading("请求数据中")
            val params = XHRequestParams()
            params.url = RequestUrl.appConfigDetailUrl
            params.queryMap["packageName"] = app.packageName
            params.queryMap["userId"] = "$childrenId"
            when (val result = withContext(Dispatchers.IO) {
                requestParentConfig(params)
            }) {
                is ResultState.Error -> {
                    configBean.value = result
                }

                is ResultState.Success -> {
                    // The child id and app are bundled with the config, so the observer knows
                    // which app the detail belongs to; results that are neither success nor error
                    // are dropped.
                    configBean.value = ResultState.onAppSuccess(
                        Triple(childrenId, app, result.data)
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * 获取模式过期时间
     */
    val modeExpireTimes = MutableLiveData<List<ModeExpireBean>>()
    fun getModeExpireTime() {
        viewModelScope.launch {
            val params = XHRequestParams()
            params.url = RequestUrl.modeExpireTimes
            // Ids of all bound children are comma-joined, for example ids 3 and 7 become "3,7";
            // with no children data an empty string is sent.
            params.queryMap["userIds"] =
                (BindChildrenRepository.sInstance().childrenAllData.value?.map { it.id }
                    ?.joinToString(",") ?: "")
            val result = withContext(Dispatchers.IO) {
                modeExpireTimeRequest(params)
            }
            // On failure the previous expire times stay in place.
            if (result is ResultState.Success) {
                modeExpireTimes.value = result.data
            }
        }
    }

    fun changeStudent(studentId: Long) {
        // An id not found among the bound children returns without changing anything or
        // persisting.
        val student =
            BindChildrenRepository.sInstance().childrenInfoEntities.firstOrNull { it.id == studentId }
                ?: return
        currentStudent.value = student
        // The selection is stored under "current_student_id".
        MMKVManager.put("current_student_id", studentId)
    }

    /**
     * The status, app list and app-store red-count requests run concurrently, and nothing is
     * published until all three have finished.
     */
    fun loadData(studentId: Long) {
        viewModelScope.launch {
            val asyncCurrentStatus = async {
                getClientStatus(studentId)
            }
            val asyncControlAppList = async {
                loadControlAppList(studentId.toString())
            }
            val asyncAppInstallRedInfo = async {
                appInstallRedInfoRequest()
            }
            val resCurrentStatus = asyncCurrentStatus.await()
            val resControlAppList = asyncControlAppList.await()
            val resAppInstallRedInfo = asyncAppInstallRedInfo.await()
            if (resControlAppList is ResultState.Success) {
                val data = resControlAppList.data
                // Every item gets the largest durations.max in the list as maxInList, for example
                // maxima 10, 40 and 25 give 40 to all; an empty list skips this and is published
                // as empty.
                data?.firstOrNull()?.let {
                    var max = data?.first()?.durations?.max ?: 0
                    data?.forEach {
                        if (it.durations.max > max) {
                            max = it.durations.max
                        }
                    }
                    data?.forEach {
                        it.durations.maxInList = max
                    }
                }
                controlAppBeans.value = resControlAppList.data
            } else {
                // A failed app-list request publishes null rather than keeping the old list.
                controlAppBeans.value = null
            }
            if (resCurrentStatus is ResultState.Success) {
                clientStatus.value = resCurrentStatus.data
            }
            if (resAppInstallRedInfo is ResultState.Success) {
                appStoreRedCount.value = ResultState.onAppSuccess(resAppInstallRedInfo.data)
            }
        }
    }

    suspend fun loadControlAppList(studentIds: String): ResultState<List<ControlAppBean>> {
        return withContext(Dispatchers.IO) {
            controlAppListRequest(studentIds)
        }
    }

    suspend fun getClientStatus(queryId: Long): ResultState<ClientStatus> {
        return withContext(Dispatchers.IO) {
            clientStatusRequest(queryId)
        }
    }

    /**
     * 结束模式操作
     */
    fun terminatePadTmpControl(terminatePadTmpControlParam: PadControlParam.TerminatePadTmpControlParam) {
        viewModelScope.launch {
            // The termination request runs on IO, and its result, success or error, goes to the
            // single-event field.
            val terminatePadTmpControlResult =
                async(Dispatchers.IO) { terminatePadTmpControlResult(terminatePadTmpControlParam) }
            terminatePadTmpControlResultState.value = terminatePadTmpControlResult.await()
        }
    }

    /**
     * 查询pad端控制持续时长
     */
    var padTmpControlDuration = SingleLiveEvent<ResultState<PadTmpControlDuration>>()
    fun getPadTmpControlDuration(studentId: Long) {
        viewModelScope.launch {
            val padTmpControlDurationResult =
                async(Dispatchers.IO) { padTmpControlDurationRequest(studentId) }
            padTmpControlDuration.value = padTmpControlDurationResult.await()
        }
    }

    /**
     * 按浏览器管控状态类型查看对应app数量
     */
    var browserStatusCount = SingleLiveEvent<ResultState<BrowserStatusCount>>()
    fun getBrowserCountByStatus() {
        viewModelScope.launch {
            val browserStatusCountResult = async(Dispatchers.IO) { browserCountByStatusRequest() }
            browserStatusCount.value = browserStatusCountResult.await()
        }
    }

    val recentlyUsedApps = SingleLiveEvent<ResultState<List<RecentlyUsedApp>>>()
    fun getRecentlyUsedApp(userId: Long) {
        viewModelScope.launch {
            val result = async(Dispatchers.IO) { recentlyUsedAppRequest(userId) }
            recentlyUsedApps.value = result.await()
        }
    }

    /**
     * 获取掌控者主页聚合数据
     */
    val mainControlData = MutableLiveData<ResultState<ModeControlAggregateResponse>?>()
    fun getMainControlAggregation() {
        // Pending polls are removed from both the application main handler and the private handler
        // before the pass runs, so a restart does not leave two reload chains running.
        XhBaseApplication.mMainHandler.removeCallbacks(this)
        handler?.removeCallbacksAndMessages(null)
        run()
    }

    override fun run() {
        loadData()
    }

    private var handler: Handler? = null
    /**
     * One polling pass: if no student is selected it returns before scheduling, which ends the
     * loop until getMainControlAggregation() is called again.
     */
    fun loadData() {
        viewModelScope.launch {
            val user = currentStudent.value ?: return@launch
            mainControlData.value = ResultState.onAppLoading("加载中")
            // The default 60-second interval is replaced by the server's roundRobin only on
            // success, for example roundRobin 30 reschedules after 30000 ms.
            var intervalSeconds = 60

            when (val res = NetRequest.getControlMainData(user.id)) {
                is ResultState.Success -> {
                    // Device and recent-app parts of the aggregate also feed the fields that the
                    // standalone requests fill.
                    res.data?.run {
                        device?.let {
                            padControlDurationInfo.value = ResultState.onAppSuccess(it)
                        }
                        recentApps?.let {
                            recentlyUsedApps.value = ResultState.onAppSuccess(it)
                        }
                        mainControlData.value = ResultState.onAppSuccess(this)
                        roundRobin?.let {
                            intervalSeconds = it
                        }
                    }
                    // modeType and locked change only after a successful load; a missing mode
                    // gives 0 and false.
                    modeType = res.data?.mode?.modeType ?: 0
                    locked = res.data?.mode?.rule?.locked == true
                }

                is ResultState.Error -> {
                    // An error is published to both the duration event and the main data.
                    padTmpControlDuration.value = res
                    mainControlData.value = res
                }
                else -> {}
            }

            // Client status is fetched after the aggregate call on every pass, whatever that call
            // returned.
            val clientStatusRes = getClientStatus(user.id)
            if (clientStatusRes is ResultState.Success) {
                clientStatus.value = clientStatusRes.data
            }
            // The next pass is scheduled after each pass that gets past the student check,
            // including failed ones.
            reLoadData(intervalSeconds * 1000L)
        }
    }

    private fun reLoadData(delayMillis: Long) {
        // The Handler is created on first use with the calling thread's looper, which here is the
        // coroutine's main thread.
        if (handler == null) {
            handler = Handler()
        }
        // Clearing the queue first keeps at most one pending reload.
        handler?.removeCallbacksAndMessages(null)
        handler?.postDelayed({
            loadData()
        }, delayMillis)
    }

    /**
     * This is filled only by loadData(studentId), and only when the red-info request succeeds.
     */
    val appStoreRedCount = MutableLiveData<ResultState<Int>>()

    override fun onCleared() {
        // Dropping the pending reload stops polling once the ViewModel is cleared; super then lets
        // viewModelScope be cancelled.
        handler?.removeCallbacksAndMessages(null)
        super.onCleared()
    }
}
