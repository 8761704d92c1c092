/*
 * Loads a child's per-app usage for the current week, changes an app's disable status, and fetches
 * agreement history and config for one app, publishing each outcome as a ResultState in LiveData.
 * The weekly load first fills currentWeekInfo with seven date strings and then requests usage for
 * the range from its first to its last entry. It then turns the matching bean into seven per-day
 * rows that share one maximum and also posts the weekly average. All network calls go through
 * syncRequest, a blocking request run on Dispatchers.IO whose callback result becomes the return
 * value.
 */
package com.zalnerex.response.business.control

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.app.SingleLiveEvent
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.business.control.bean.AppUseTimeConfigBean
import com.zalnerex.response.business.control.bean.AppUseTimeDetailBean
import com.zalnerex.response.business.control.bean.AppUseTimeToDayBean
import com.zalnerex.response.business.control.repository.ControlRepository
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.control.util.DateTimeUtils
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ControlAppDetailViewModel : BaseViewModel() {

    /**
     * Seven weekday labels, Monday first, indexed in step with currentWeekInfo, so the weekly
     * mapping needs exactly seven dates.
     */
    val weekDesList = arrayOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")

    //当前周的周期
    val currentWeekInfo: MutableList<String> = ArrayList()

    //每天使用时长
    val recyclerData = MutableLiveData<ResultState<List<AppUseTimeToDayBean>>>()

    //修改禁用状态
    val changeDisableStatus = MutableLiveData<ResultState<Pair<Boolean, Long>>>()

    //配置信息
    var configBean = SingleLiveEvent<ResultState<AppUseTimeConfigBean>>()

    //签署记录
    val signAgreementHistoryInfoList = SingleLiveEvent<ResultState<List<SignAgreementDialogFragment.SignAgreementHistoryInfo>>>()

    //平均时长
    val averageDuration = SingleLiveEvent<Pair<Int, Int>>()

    /**
     * currentWeekInfo must be regenerated before the request because the request reads its first
     * and last entries, and first() or last() throw on an empty list.
     */
    fun getAppUseTimeDetailByWeek(userId: Long, packageName: String) {
        viewModelScope.launch {
            //先生成时间
            generateCurrentWeekInfo()
            //页面显示正在加载中
            recyclerData.value = ResultState.onAppLoading("请求数据中")
            //本周的（根据本周的时间范围）
            val dataList = when (val responseResult = requestAppUseTimeDetailByWeek(userId, packageName)) {
                is ResultState.Success -> {
                    responseResult.data
                }
                is ResultState.Error -> {
                    recyclerData.value = responseResult
                    // On error the error state is published and no rows or average are built; any
                    // other non-success state exits with the loading state left in place.
                    return@launch
                }
                else -> return@launch
            }
            //找到当前的app，多个匹配时取最后一个
            val targetBean = dataList.lastOrNull {
                it.packageName == packageName && it.userId == userId
            }
            // Maps each date string to its duration entry; if two entries share a date, the later
            // one wins.
            val durationList = targetBean?.durations?.associateBy { it.date }
            //取出最大的时长
            val maxDuration = getMaxDuration(targetBean?.durations)

            var totalDuration = 0
            //构造当前的时间List
            val lastData = currentWeekInfo.mapIndexed { index, data ->
                val duration = durationList?.get(data)?.duration ?: 0
                totalDuration += duration
                AppUseTimeToDayBean(weekDesList[index], duration, maxDuration).apply {
                    // Only the seventh row is flagged as last.
                    if (index == currentWeekInfo.size - 1) {
                        isLast = true
                    }
                }
            }
            //更新值
            recyclerData.value = ResultState.onAppSuccess(lastData)
            //同时更新平均时长
            averageDuration.value = Pair(totalDuration / 7, maxDuration)

        }
    }

    /**
     * A null forceDisableDuration omits that query key; the result pair records which case was
     * sent.
     */
    fun changeControlDisableStatus(forceDisableDuration: Long?, packageName: String, childrenId: Long) {
        viewModelScope.launch {
            changeDisableStatus.value = ResultState.onAppLoading("修改状态")
            val params = XHRequestParams()

            params.url = RequestUrl.changeAppControlStatusUrl()
            params.queryMap.apply {
                if (forceDisableDuration != null) {
                    put("forceDisableDuration", forceDisableDuration.toString())
                }
                // The operator is the logged-in user's id, while userId carries the child's id.
                put("operator", LoginManagerUtils.getUserId().toString())
                put("packageName", packageName)
                put("userId", childrenId.toString())
            }
            params.method = "PUT"
            when (val result = withContext(Dispatchers.IO) { syncRequest<String>(params) }) {
                is ResultState.Success -> {
                    //成功后返回强制禁用时长可知
                    changeDisableStatus.value = ResultState.onAppSuccess(Pair(first = forceDisableDuration == null, second = forceDisableDuration ?: 0L))
                }
                is ResultState.Error -> {
                    //更新UI界面
                    changeDisableStatus.value = result
                }
                else -> {}
            }
        }
    }

    //根据周Data区间取得当前一周每一天的使用时长
    private suspend fun requestAppUseTimeDetailByWeek(userId: Long, packageName: String): ResultState<List<AppUseTimeDetailBean>> {
        // Runs on the IO dispatcher because syncRequest blocks until the response arrives.
        return withContext(Dispatchers.IO) {
            val params = XHRequestParams()
            params.url = RequestUrl.getAppUseTimeDetailRangeDate()
            params.queryMap.apply {
                put("userIds", userId.toString())
                put("packageNames", packageName)
                put("startDate", currentWeekInfo.first())
                put("endDate", currentWeekInfo.last())
            }
            val timeInfo = DateTimeUtils.getCurWeekStartTime()
            return@withContext syncRequest<List<AppUseTimeDetailBean>>(params)
        }
    }

    //利用时间生成一星期对应的时间
    private fun generateCurrentWeekInfo() {
        val ONE_DAY = 24 * 60 * 60 * 1000
        // Clearing first keeps the list at seven entries across repeated loads, which keeps
        // weekDesList[index] in range.
        currentWeekInfo.clear()
        val timeInfo = DateTimeUtils.getCurWeekStartTime()
        for (index in 0 until 7) {
            // ONE_DAY is 86,400,000 ms, so index 6 adds 518,400,000 ms to the week start; each
            // offset is converted to a date string matching the keys used for lookup.
            currentWeekInfo.add(DateTimeUtils.transFormDate(timeInfo + index * ONE_DAY))
        }
    }

    /**
     * Returns 0 for a null or empty list, or when no duration is positive.
     */
    private fun getMaxDuration(durations: List<AppUseTimeDetailBean.Durations>?): Int {
        var maxDuration = 0
        durations?.forEach {
            if (it.duration > maxDuration) {
                maxDuration = it.duration
            }
        }
        return maxDuration
    }

    /**
     * No loading state is posted; whatever ResultState the repository returns is published
     * unchanged.
     */
    fun getAppControlHistory(studentId: Long, packageName: String) {
        viewModelScope.launch {
            val historyResponse = withContext(Dispatchers.IO) {
                ControlRepository.sInstance().getAgreementHistory(studentId, packageName)
            }
            //签署历史详情，显示在界面上
            signAgreementHistoryInfoList.value = historyResponse
        }
    }

    fun getAppConfigDetail(studentId: Long, packageName: String) {
        viewModelScope.launch {
            //对于查询配置进行加载中状态
            configBean.value = ResultState.onAppLoading("请求数据中")
            val params = XHRequestParams()
            params.url = RequestUrl.getAppConfigDetailUrl()
            params.queryMap.apply {
                put("packageName", packageName)
                put("userId",studentId.toString())
            }
            when (val configResponse = withContext(Dispatchers.IO) {
                syncRequest<AppUseTimeConfigBean>(params)
            }) {
                is ResultState.Error -> {
                    // Errors are forwarded as they are, so observers see the same error object
                    // syncRequest produced.
                    configBean.value = configResponse
                }
                is ResultState.Success -> {
                    // The success payload is rewrapped in a fresh success state.
                    configBean.value = ResultState.onAppSuccess(configResponse.data)
                }
                else -> {}
            }
        }
    }

}

//同步执行请求，回调结果直接转换为ResultState返回
private inline fun <reified T> syncRequest(xhRequestParams: XHRequestParams, logHint: String = ""): ResultState<T> {
    OLog.d("syncRequest", " request params：$xhRequestParams")
    val proxy = XHRequestProxy.createOkHttp()
        .setServerType(xhRequestParams.serviceType)
        .setUrl(xhRequestParams.url)
        .setMethod(xhRequestParams.method)
        .setIsAsync(false)
    if (xhRequestParams.headers.isNotEmpty()) {
        for ((key, value) in xhRequestParams.headers) {
            proxy.addHeader(key, value)
        }
    }
    // A body is sent only when postBody is set and the method is POST, PUT or PATCH; otherwise the
    // queryMap becomes the query parameters, which is how the PUT status change sends its fields.
    if (xhRequestParams.postBody != null && (xhRequestParams.method == "POST"
                || xhRequestParams.method == "PUT" || xhRequestParams.method == "PATCH")) {
        proxy.setRequestBody(xhRequestParams.postBody)
    } else {
        proxy.setQueryParams(xhRequestParams.queryMap)
    }
    // isNeedPostBody sets the body regardless of the method, in addition to any query parameters
    // set above.
    if (xhRequestParams.isNeedPostBody) {
        proxy.setRequestBody(xhRequestParams.postBody)
    }
    if (xhRequestParams.needGzip) {
        proxy.gzipRequestBody()
    }
    // Tags the request with the allowLog flag so network-error upload follows each caller's
    // setting.
    proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(xhRequestParams.allowLog))
    var result: ResultState<T>? = null
    // BusinessCallBack delivers either a success value or an error code and message, both stored
    // in result.
    proxy.setCallback(object : ExceptionHandle.BusinessCallBack<T>() {
        override fun success(t: T) {
            result = ResultState.onAppSuccess(t)
        }

        override fun onError(code: Int, msg: String) {
            OLog.e("syncRequest", "$logHint 失败 code:$code msg:$msg")
            // The code and message go through ExceptionHandle so callers receive the app's error
            // type inside the ResultState.
            result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
        }
    }).request()
    // The request is synchronous (setIsAsync(false)), so the code relies on one of the callbacks
    // having set result before request() returns.
    return result!!
}
