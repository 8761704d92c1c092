/*
 * Loads good-habit data for one student from the server and publishes each result as a ResultState
 * through four LiveData fields that the UI observes. Call parseIntent first, because the clock-in
 * and event-list requests read the student id it stores, and the event-list request also reads the
 * date last given to updateSelectedDate. Each request builds its query from XHRequestParams and
 * sends it with an XHRequestProxy. Clock-in records use the proxy's own callback thread, while the
 * event list, recent habits and task info run in viewModelScope coroutines. Each method body is
 * bracketed by a paired AppMethodBeat.i/o call with the same id, so any early return has to call o
 * before leaving.
 */
package com.zalnerex.response.business.good_habit

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.business.good_habit.bean.ClockInRecord
import com.zalnerex.response.business.good_habit.bean.GoodHabitEventInfo
import com.zalnerex.response.business.good_habit.bean.RecentHabitInfo
import com.zalnerex.response.business.good_habit.bean.TaskInfo
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.http.paresException
import com.zalnerex.response.http.paresResult
import com.zalnerex.response.log.OLog
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class GoodHabitViewModel : BaseViewModel() {
    /**
     * Starts at 0 and is replaced only by parseIntent. requestClockInRecord and requestEventList
     * read it, but requestRecentList takes its own studentId argument instead.
     */
    var mStudentId = 0L
    /**
     * Read inside the event-list coroutine when it runs, not when requestEventList is called. A
     * date set in between is the one that gets sent.
     */
    private var mSelectedMillis: Long = 0

    /**
     * Holds the range from the last requestClockInRecord call. Nothing else shown here reads these
     * two fields.
     */
    private var mStartMillisOfWeek: Long = 0
    private var mEndMillisOfWeek: Long = 0


    /**
     * Each request fills exactly one of these. The result of the latest finished call replaces the
     * previous value, whether it was a success or an error.
     */
    val clockInRecordBean: MutableLiveData<ResultState<ClockInRecord>>
    val eventLists: MutableLiveData<ResultState<List<Any>>>
    val recentHabitInfo: MutableLiveData<ResultState<RecentHabitInfo>>
    val taskInfo: MutableLiveData<ResultState<TaskInfo>>

    init {
        AppMethodBeat.i(2223)
        clockInRecordBean = MutableLiveData()
        eventLists = MutableLiveData()
        recentHabitInfo = MutableLiveData()
        taskInfo = MutableLiveData()
        AppMethodBeat.o(2223)
    }

    /**
     * A null intent ends the method without touching mStudentId. A present intent without the
     * extra stores 0.
     */
    fun parseIntent(intent: Intent?) {
        AppMethodBeat.i(2263)
        val studentId = intent?.getLongExtra("studentId", 0)
        // The run block closes the trace pair with o before its early return, so the i/o calls
        // stay balanced on this path too.
        mStudentId = studentId ?: run {
            AppMethodBeat.o(2263)
            return
        }
        AppMethodBeat.o(2263)
    }

    fun updateSelectedDate(selectedMillis: Long) {
        mSelectedMillis = selectedMillis
    }

    /**
     * The start and end millis go out unchanged as decimal strings, so 1000 and 2000 become
     * startTime=1000 and endTime=2000. No loading state is posted before this request, unlike
     * requestEventList.
     */
    fun requestClockInRecord(startMillis: Long, endMillis: Long) {
        AppMethodBeat.i(2273)
        mStartMillisOfWeek = startMillis
        mEndMillisOfWeek = endMillis
        // The user id is read at call time and embedded in the URL together with the stored
        // student id.
        val userId = LoginManagerUtils.getUserId().toLong()
        val studentId = mStudentId
        val params = XHRequestParams()
        params.url = RequestUrl.getGoodHabitClockInRecord(userId, studentId)
        params.queryMap.put("startTime", startMillis.toString())
        params.queryMap.put("endTime", endMillis.toString())
        val proxy = XHRequestProxy.createOkHttp()
            .setServerType(params.serviceType)
            .setUrl(params.url)
            .setMethod(params.method)
        if (params.headers.isNotEmpty()) {
            for ((key, value) in params.headers) {
                proxy.addHeader(key, value)
            }
        }
        // A POST sends postBody and ignores queryMap, so the startTime and endTime entries only
        // reach the server when the method is not POST.
        if (params.isPost()) {
            proxy.setRequestBody(params.postBody)
        } else {
            proxy.setQueryParams(params.queryMap)
        }
        // The proxy here is not set to synchronous, so request() returns at once. The LiveData is
        // filled later through the paresResult or paresException extensions.
        proxy.setCallback(object : ExceptionHandle.BusinessCallBack<ClockInRecord>() {
            override fun success(t: ClockInRecord) {
                AppMethodBeat.i(2268)
                clockInRecordBean.paresResult(t)
                AppMethodBeat.o(2268)
            }

            override fun onError(code: Int, msg: String) {
                AppMethodBeat.i(2424)
                clockInRecordBean.paresException(AppException(code, msg))
                AppMethodBeat.o(2424)
            }
        }).request()
        AppMethodBeat.o(2273)
    }

    fun requestEventList() {
        AppMethodBeat.i(2280)
        val userId = LoginManagerUtils.getUserId().toLong()
        // The user and student ids are captured before launching. The selected date, in contrast,
        // is read inside the coroutine.
        val studentId = mStudentId
        // Loading is posted on the calling thread before the work starts. Observers see it before
        // any success or error.
        eventLists.postValue(ResultState.onAppLoading())
        // The coroutine runs on the IO dispatcher, so every eventLists update inside it uses
        // postValue rather than setting value directly.
        viewModelScope.launch(Dispatchers.IO) {
            AppMethodBeat.i(2149)
            val params = XHRequestParams()
            params.url = RequestUrl.getGoodHabitEventList(userId, studentId)
            params.queryMap.put("dateTime", mSelectedMillis.toString())
            val proxy = XHRequestProxy.createOkHttp()
                .setServerType(params.serviceType)
                .setUrl(params.url)
                .setMethod(params.method)
            if (params.headers.isNotEmpty()) {
                for ((key, value) in params.headers) {
                    proxy.addHeader(key, value)
                }
            }
            if (params.isPost()) {
                proxy.setRequestBody(params.postBody)
            } else {
                proxy.setQueryParams(params.queryMap)
            }
            proxy.setCallback(object : ExceptionHandle.BusinessCallBack<GoodHabitEventInfo>() {
                override fun success(t: GoodHabitEventInfo?) {
                    AppMethodBeat.i(3131)
                    fillSuccess(t!!)
                    AppMethodBeat.o(3131)
                }

                // Unlike the recent-habit and task requests, the AppException is posted as is,
                // without going through ExceptionHandle.handleException.
                override fun onError(code: Int, msg: String) {
                    AppMethodBeat.i(3134)
                    eventLists.postValue(ResultState.onAppError(AppException(code, msg)))
                    AppMethodBeat.o(3134)
                }
            }).request()
            AppMethodBeat.o(2149)
        }
        AppMethodBeat.o(2280)
    }

    /**
     * Flattens the three groups into one list in a fixed order: focus, clocked-in, not-clocked-in.
     * Each group that is non-null and non-empty is added as a header string followed by its items.
     * For example, 2 focus items, an empty clocked-in list and 1 pending item give 5 entries:
     * header, f1, f2, header, p1.
     */
    private fun fillSuccess(data: GoodHabitEventInfo) {
        AppMethodBeat.i(2294)
        val list = mutableListOf<Any>()
        //专注任务
        data.focusEventVoList?.apply {
            if (isNotEmpty()) {
                list.add("\u4e13\u6ce8\u4efb\u52a1")
                list.addAll(this)
            }
        }
        //已打卡
        data.clockInVoList?.apply {
            if (isNotEmpty()) {
                list.add("\u5df2\u6253\u5361")
                list.addAll(this)
            }
        }
        //待打卡
        data.clockNotInVoList?.apply {
            if (isNotEmpty()) {
                list.add("\u5f85\u6253\u5361")
                list.addAll(this)
            }
        }
        // When every group is null or empty, the empty-success state is posted instead of a
        // success carrying an empty list.
        if (list.isEmpty()) {
            eventLists.postValue(ResultState.onAppSuccessEmpty())
        } else eventLists.postValue(ResultState.onAppSuccess(list))
        AppMethodBeat.o(2294)
    }

    /**
     * The studentId argument is used instead of mStudentId, so this call does not depend on
     * parseIntent.
     */
    fun requestRecentList(studentId: Long) {
        AppMethodBeat.i(2296)
        // Launched on the default dispatcher of viewModelScope. The blocking request runs inside
        // async(IO), and the result is awaited back on the launching context.
        viewModelScope.launch {
            AppMethodBeat.i(2201)
            val deferred: Deferred<ResultState<RecentHabitInfo>> = async(Dispatchers.IO) {
                AppMethodBeat.i(2245)
                val params = XHRequestParams()
                params.url = RequestUrl.getRecentHabit(
                    LoginManagerUtils.getUserId().toLong(), studentId
                )
                OLog.d("syncRequest", " request params：$params")
                // The callback sets this value, and it is read right after request() returns. That
                // only works because the proxy is set to synchronous, which runs the callback
                // before request() finishes.
                var result: ResultState<RecentHabitInfo>? = null
                val proxy = XHRequestProxy.createOkHttp()
                    .setServerType(params.serviceType)
                    .setUrl(params.url)
                    .setMethod(params.method)
                    //同步
                    .setIsAsync(false)
                // 添加普通请求头
                if (params.headers.isNotEmpty()) {
                    for ((key, value) in params.headers) {
                        proxy.addHeader(key, value)
                    }
                }
                // The body is sent only for POST, PUT or PATCH when postBody is non-null. Every
                // other case sends queryMap as query parameters.
                if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
                    proxy.setRequestBody(params.postBody)
                } else {
                    proxy.setQueryParams(params.queryMap)
                }
                // Applied after the choice above, so isNeedPostBody sets the body even when the
                // query map was already used.
                if (params.isNeedPostBody) {
                    proxy.setRequestBody(params.postBody)
                }
                if (params.needGzip) {
                    proxy.gzipRequestBody()
                }
                // 添加标记，如果allowLog 为false，则请求失败将不上传请求日志
                proxy.tag(
                    AllowUploadNetworkError::class.java,
                    AllowUploadNetworkError(params.allowLog)
                )
                proxy.setCallback(object : ExceptionHandle.BusinessCallBack<RecentHabitInfo>() {
                    override fun success(t: RecentHabitInfo) {
                        AppMethodBeat.i(2293)
                        result = ResultState.onAppSuccess(t)
                        AppMethodBeat.o(2293)
                    }

                    override fun onError(code: Int, msg: String) {
                        AppMethodBeat.i(2297)
                        OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                        // The error is passed through ExceptionHandle.handleException before being
                        // wrapped, unlike the event-list and clock-in error paths.
                        result = ResultState.onAppError(
                            ExceptionHandle.handleException(
                                AppException(
                                    code, msg
                                )
                            )
                        )
                        AppMethodBeat.o(2297)
                    }
                }).request()
                AppMethodBeat.o(2245)
                return@async result!!
            }
            // Assigned with value, not postValue, because this line runs in the launching
            // coroutine rather than on the IO dispatcher.
            recentHabitInfo.value = deferred.await()
            AppMethodBeat.o(2201)
        }
        AppMethodBeat.o(2296)
    }

    /**
     * Same synchronous flow as requestRecentList, but the URL is built from the user id and the
     * given taskId, and no student id is involved.
     */
    fun requestTaskInfo(taskId: String) {
        AppMethodBeat.i(2298)
        viewModelScope.launch {
            AppMethodBeat.i(2242)
            val deferred: Deferred<ResultState<TaskInfo>> = async(Dispatchers.IO) {
                AppMethodBeat.i(2000)
                val params = XHRequestParams()
                params.url = RequestUrl.getTaskInfo(
                    LoginManagerUtils.getUserId().toLong(), taskId
                )
                OLog.d("syncRequest", " request params：$params")
                // Filled by the synchronous callback before the return@async below reads it.
                var result: ResultState<TaskInfo>? = null
                val proxy = XHRequestProxy.createOkHttp().setServerType(params.serviceType)
                    .setUrl(params.url)
                    .setMethod(params.method)
                    //同步
                    .setIsAsync(false)
                // 添加普通请求头
                if (params.headers.isNotEmpty()) {
                    for ((key, value) in params.headers) {
                        proxy.addHeader(key, value)
                    }
                }
                if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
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
                // 添加标记，如果allowLog 为false，则请求失败将不上传请求日志
                proxy.tag(
                    AllowUploadNetworkError::class.java,
                    AllowUploadNetworkError(params.allowLog)
                )
                proxy.setCallback(object : ExceptionHandle.BusinessCallBack<TaskInfo>() {
                    override fun success(t: TaskInfo) {
                        AppMethodBeat.i(2159)
                        result = ResultState.onAppSuccess(t)
                        AppMethodBeat.o(2159)
                    }

                    override fun onError(code: Int, msg: String) {
                        AppMethodBeat.i(2166)
                        OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                        result = ResultState.onAppError(
                            ExceptionHandle.handleException(
                                AppException(
                                    code, msg
                                )
                            )
                        )
                        AppMethodBeat.o(2166)
                    }
                }).request()
                AppMethodBeat.o(2000)
                return@async result!!
            }
            // As with recent habits, the awaited result is set directly on the launching context,
            // and each call replaces the previous task info.
            taskInfo.value = deferred.await()
            AppMethodBeat.o(2242)
        }
        AppMethodBeat.o(2298)
    }

}
