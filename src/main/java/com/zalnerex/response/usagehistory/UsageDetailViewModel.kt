/*
 * Drives a per-app usage detail screen with two views: the last seven days, built from one
 * request, and a calendar month, built from two independent requests for usage and for mode info.
 * Each request runs synchronously on the IO dispatcher through XHRequestProxy. Its callback fills
 * a local ResultState, which is returned once request() comes back. Results are published through
 * LiveData: recyclerData and averageDuration for the week, and usageTimeRes and modeStr for the
 * month. The shared curDate anchors the month view. goLast and goNext move it, dealDate clamps it
 * and updates the navigation state, and loadData then fetches that month.
 */
package com.zalnerex.response.usagehistory

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.github.mikephil.charting.data.BarEntry
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.app.SingleLiveEvent
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.business.control.bean.AppUseTimeToDayBean
import com.zalnerex.response.control.util.DateTimeUtils
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.pattern.bean.ResponsePatternBean
import com.zalnerex.response.usagehistory.bean.UsageTimeDetailBean
import com.zalnerex.response.usagehistory.bean.UsageTimeStu
import com.zalnerex.response.util.ToastUtil
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UsageDetailViewModel : BaseViewModel() {
    /**
     * The label for a day is weekDesList[(currentWeekIndex + offset) % 7].
     * DateTimeUtils.getWeekIndex must therefore return 0 to 6 in this same Monday-first order.
     */
    private val weekDesList = arrayOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")

    /**
     * Weekday index of the oldest of the seven days. It is written by generateCurrentWeekInfo and
     * read when labelling the week rows.
     */
    private var currentWeekIndex: Int = 0

    /**
     * Seven date strings, oldest first. They are the keys used to match server records by date.
     */
    private val currentWeekInfo = mutableListOf<String>()

    var usageTimeRes = MutableLiveData<List<UsageTimeStu>>()

    /**
     * Start of the day on which this view model was created. dealDate never lets curDate go past
     * it.
     */
    var enterTime: Long = DateTimeUtils.getStartOfDay()
    /**
     * Month anchor read by loadData, getTimeValues and dealDate, and moved by setCurDate.
     */
    var curDate = enterTime

    var nextEnable: MutableLiveData<Boolean> = MutableLiveData(false)
    var curDateStr: MutableLiveData<String> = MutableLiveData()
    var modeStr: MutableLiveData<String> = MutableLiveData()

    val recyclerData: MutableLiveData<ResultState<List<AppUseTimeToDayBean>>> =
        MutableLiveData()

    /**
     * The first value is the seven-day average of non-negative durations. The second is the
     * largest duration returned.
     */
    val averageDuration: SingleLiveEvent<Pair<Int, Int>> = SingleLiveEvent()

    private val sdf = SimpleDateFormat("yyyy-MM-dd")

    /**
     * 获取应用使用详情通过周统计的信息
     */
    fun getAppUseTimeDetailByWeek(userId: Long, packageName: String) {
        // 动态生成近七日的时间
        generateCurrentWeekInfo()

        viewModelScope.launch {
            // 请求近七日数据
            val result = requestAppUseTimeDetailByWeek(userId, packageName)

            // The error state is forwarded unchanged, so the list observer receives it directly.
            if (result is ResultState.Error) {
                recyclerData.value = result
            } else if (result is ResultState.Success) {
                val durations = result.data
                // 处理当前周的数据
                // 把返回的数据转成map
                var durationMap =
                    durations?.associate { Pair(it.duration?.date, it) }
                // 从返回的数据中获取最大的时间
                val maxDuration = getMaxDuration(durations)
                // 按序处理七天的数据
                var sumDuration = 0
                val nextWeekData = mutableListOf<AppUseTimeToDayBean>()
                currentWeekInfo.forEachIndexed { index, dateTimeStr ->
                        // 根据当前日期去map中获取
                        val duration = durationMap?.get(dateTimeStr)?.duration?.duration ?: -1
                        sumDuration += maxOf(duration, 0)
                        val item =
                            AppUseTimeToDayBean(weekDesList[(currentWeekIndex.plus(index))%7], duration, maxDuration)
                        // Only the newest day, index 6, is flagged as the last row.
                        if (index == (currentWeekInfo.size-1)) {
                            item.isLast = true
                        }
                        nextWeekData.add(item)
                    }

                recyclerData.value = ResultState.onAppSuccess(nextWeekData)
                // The sum is divided by 7 whatever the number of missing days, with integer
                // truncation. Example: days 30, -1 and 75 with the rest missing give 105 / 7 = 15.
                averageDuration.value = Pair(sumDuration / 7, maxDuration)
            }
        }
    }

    /**
     * 应用使用详情通过周统计情况信息
     */
    private suspend fun requestAppUseTimeDetailByWeek(
        userId: Long,
        packageName: String
    ): ResultState<List<UsageTimeDetailBean>> {
        // The request is configured as blocking with setIsAsync(false), so it runs on the IO
        // dispatcher. The !! at the end relies on a callback having set responseModel before
        // request() returns.
        return withContext(Dispatchers.IO) {
            val xhRequestParams = XHRequestParams()
            // Start is now minus 6 × 86,400,000 ms, so the range covers today plus the six
            // previous days. This matches the first entry built by generateCurrentWeekInfo.
            var startDate = sdf.format(Date(System.currentTimeMillis() - 86400000 * 6))
            var endDate = sdf.format(Date(System.currentTimeMillis()))
            xhRequestParams.url =
                RequestUrl.queryUseHistoryStu(userId, startDate, endDate, packageName)
            xhRequestParams.method = "GET"
            OLog.d("syncRequest", " request params：$xhRequestParams")
            val xhttpProxy = XHRequestProxy.createOkHttp()
                .setServerType(xhRequestParams.serviceType)
                .setUrl(xhRequestParams.url)
                .setMethod(xhRequestParams.method)
                .setIsAsync(false)

            // Only url and method are set on xhRequestParams here. Headers, body, gzip and
            // allowLog come from its defaults.
            if (xhRequestParams.headers.isNotEmpty()) {
                for (header: Map.Entry<String, Any> in xhRequestParams.headers.entries) {
                    xhttpProxy.addHeader(header.key, header.value)
                }
            }

            // Query parameters are used unless there is a body and the method is POST, PUT or
            // PATCH. This GET request takes the query-map branch.
            if ((xhRequestParams.postBody == null) || !((xhRequestParams.method == "POST")
                        || (xhRequestParams.method == "PUT")
                        || (xhRequestParams.method == "PATCH"))
            ) {
                xhttpProxy.setQueryParams(xhRequestParams.queryMap)
            } else {
                xhttpProxy.setRequestBody(xhRequestParams.postBody)
            }

            // When isNeedPostBody is set, the body is attached whatever the method is.
            if (xhRequestParams.isNeedPostBody) {
                xhttpProxy.setRequestBody(xhRequestParams.postBody)
            }

            if (xhRequestParams.needGzip) {
                xhttpProxy.gzipRequestBody()
            }

            xhttpProxy.tag(
                AllowUploadNetworkError::class.java,
                AllowUploadNetworkError(xhRequestParams.allowLog)
            )

            var responseModel: ResultState<List<UsageTimeDetailBean>>? = null
            // success wraps the list as a success state. onError logs the failure and turns the
            // code and message into an error state through ExceptionHandle.handleException.
            xhttpProxy.setCallback(object : ExceptionHandle.BusinessCallBack<List<UsageTimeDetailBean>>() {
                override fun success(t: List<UsageTimeDetailBean>) {
                    responseModel = ResultState.onAppSuccess(t)
                }

                override fun onError(statusCode: Int, errorMsg: String) {
                    OLog.e("syncRequest", " 失败 code:$statusCode msg:$errorMsg")
                    responseModel = ResultState.onAppError(ExceptionHandle.handleException(AppException(statusCode, errorMsg)))
                }
            }).request()

            return@withContext responseModel!!
        }
    }

    /**
     * 生成最近一周日期信息
     */
    private fun generateCurrentWeekInfo() {
        // Cleared first so that repeated calls keep exactly seven entries.
        currentWeekInfo.clear()
        // This local curDate shadows the property, so the month anchor is left untouched.
        var curDate = System.currentTimeMillis() - 86400000 * 6 // 开始当天
        currentWeekIndex = DateTimeUtils.getWeekIndex(curDate)
        for (i in 0 until 7) {
            // Steps are fixed 86,400,000 ms offsets from the oldest day for i = 0..6. The last
            // entry is today's date.
            currentWeekInfo.add(DateTimeUtils.transFormDate(curDate + i * 24 * 3600 * 1000))
        }
    }

    /**
     * 从返回的数据中获取最大时间
     */
    private fun getMaxDuration(durations: List<UsageTimeDetailBean>?): Int {
        // Starting at 0 means a null or empty list, or one with only smaller values, yields 0.
        var maxDuration = 0
        durations?.forEach {
            if (it.duration != null && it.duration!!.duration > maxDuration) {
                maxDuration = it.duration!!.duration
            }
        }
        return maxDuration
    }

    /**
     *  加载当月使用数据
     */
    fun loadData(userId: Long, packageName: String) {
        // This usage request and the mode request below run in separate coroutines. Neither waits
        // for the other, and a failure in one does not affect the other.
        viewModelScope.launch {
            // The pair gives the start and end dates of the month containing curDate, used as the
            // query range.
            val time = DateTimeUtils.getChineseMonthDataInfoReq(curDate)
            // 获取该应用当月的使用记录
            val xhRequestParams = XHRequestParams()
            xhRequestParams.url = RequestUrl.queryUseHistoryStu(userId, time!!.first, time.second, packageName)
            xhRequestParams.method = "GET"
            val result = withContext(Dispatchers.IO) {
                OLog.d("syncRequest", " request params：$xhRequestParams")
                val xhttpProxy = XHRequestProxy.createOkHttp()
                    .setServerType(xhRequestParams.serviceType)
                    .setUrl(xhRequestParams.url)
                    .setMethod(xhRequestParams.method)
                    .setIsAsync(false)

                if (xhRequestParams.headers.isNotEmpty()) {
                    for (header: Map.Entry<String, Any> in xhRequestParams.headers.entries) {
                        xhttpProxy.addHeader(header.key, header.value)
                    }
                }

                if ((xhRequestParams.postBody == null) || !((xhRequestParams.method == "POST")
                            || (xhRequestParams.method == "PUT")
                            || (xhRequestParams.method == "PATCH")
                            )
                ) {
                    xhttpProxy.setQueryParams(xhRequestParams.queryMap)
                } else {
                    xhttpProxy.setRequestBody(xhRequestParams.postBody)
                }

                if (xhRequestParams.isNeedPostBody) {
                    xhttpProxy.setRequestBody(xhRequestParams.postBody)
                }

                if (xhRequestParams.needGzip) {
                    xhttpProxy.gzipRequestBody()
                }

                xhttpProxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(
                    xhRequestParams.allowLog))

                var responseModel: ResultState<List<UsageTimeStu>>? = null
                xhttpProxy.setCallback(object : ExceptionHandle.BusinessCallBack<List<UsageTimeStu>>() {
                    override fun success(t: List<UsageTimeStu>) {
                        responseModel = ResultState.onAppSuccess(t)
                    }

                    override fun onError(statusCode: Int, errorMsg: String) {
                        OLog.e("syncRequest", " 失败 code:$statusCode msg:$errorMsg")
                        responseModel = ResultState.onAppError(ExceptionHandle.handleException(AppException(statusCode, errorMsg)))
                    }
                }
                ).request()
                return@withContext responseModel!!
            }
            if (result is ResultState.Success) {
                OLog.d("xhhyj", "result:${result.data}")
                // postValue dispatches later, so getTimeValues, which reads usageTimeRes.value,
                // sees the new list only after the observer is notified.
                usageTimeRes.postValue(result.data)
            } else {
                // Any result that is not Success is cast to Error here.
                OLog.d("xhhyj", "result:${(result as ResultState.Error).error.errorMsg}")
                ToastUtil.showToastMessage("请求数据失败")
            }
        }
        // 从接口获取模式信息，独立请求
        viewModelScope.launch {
            val modeResult = withContext(Dispatchers.IO) {
                val xhRequestParams = XHRequestParams()
                xhRequestParams.url = RequestUrl.queryPatternInfo(userId)
                xhRequestParams.method = "GET"
                OLog.d("syncRequest", " request params：$xhRequestParams")
                val xhttpProxy = XHRequestProxy.createOkHttp()
                    .setServerType(xhRequestParams.serviceType)
                    .setUrl(xhRequestParams.url)
                    .setMethod(xhRequestParams.method)
                    .setIsAsync(false)

                if (xhRequestParams.headers.isNotEmpty()) {
                    for (header: Map.Entry<String, Any> in xhRequestParams.headers.entries) {
                        xhttpProxy.addHeader(header.key, header.value)
                    }
                }

                if ((xhRequestParams.postBody == null) || !((xhRequestParams.method == "POST")
                            || (xhRequestParams.method == "PUT")
                            || (xhRequestParams.method == "PATCH")
                            )
                ) {
                    xhttpProxy.setQueryParams(xhRequestParams.queryMap)
                } else {
                    xhttpProxy.setRequestBody(xhRequestParams.postBody)
                }

                if (xhRequestParams.isNeedPostBody) {
                    xhttpProxy.setRequestBody(xhRequestParams.postBody)
                }

                if (xhRequestParams.needGzip) {
                    xhttpProxy.gzipRequestBody()
                }

                xhttpProxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(
                    xhRequestParams.allowLog))

                var responseModel: ResultState<List<ResponsePatternBean>>? = null
                xhttpProxy.setCallback(object : ExceptionHandle.BusinessCallBack<List<ResponsePatternBean>>() {
                    override fun success(t: List<ResponsePatternBean>) {
                        responseModel = ResultState.onAppSuccess(t)
                    }

                    override fun onError(statusCode: Int, errorMsg: String) {
                        OLog.e("syncRequest", " 失败 code:$statusCode msg:$errorMsg")
                        responseModel = ResultState.onAppError(ExceptionHandle.handleException(AppException(statusCode, errorMsg)))
                    }
                }).request()
                return@withContext responseModel!!
            }
            if (modeResult is ResultState.Success) {
                OLog.d("xhhyj", "获取模式信息成功:${modeResult.data}")
                // The mode list is reduced to the names of modes that include this package.
                modeStr.postValue(getModeStr(modeResult.data, packageName))
            } else {
                OLog.d("xhhyj", "获取模式信息失败:${(modeResult as ResultState.Error).error.errorMsg}")
                ToastUtil.showToastMessage("获取模式信息失败")
            }
        }
    }

    /**
     * Joins, with ";", the names of non-hidden modes that list this package as added. Example: a
     * hidden mode A with the app, a visible mode B with it added and a visible mode C with it not
     * added give "B". With no match it returns the fixed "no mode enabled" text.
     */
    private fun getModeStr(responsePatternBeans: List<ResponsePatternBean>?, packageName: String): String {
        val builder = StringBuffer()
        responsePatternBeans?.forEach { bean ->
            if (!bean.isHidden) {
                bean.apps?.let { apps ->
                    for (app in apps) {
                        if (TextUtils.equals(packageName, app.packageName) && app.added) {
                            if (builder.isNotEmpty()) {
                                builder.append(";")
                            }
                            builder.append(bean.modeName)
                            // Stops after the first matching app, so a mode name appears at most
                            // once even if the package is listed twice.
                            break
                        }
                    }
                }
            }
        }
        if (builder.isEmpty()) {
            return "未启用任何模式"
        } else {
            return builder.toString()
        }
    }

    /**
     *  获取当前月份每一天的使用情况
     */
    fun getTimeValues(): List<BarEntry> {
        // Returns an empty list when usageTimeRes has no value yet, because the let body never
        // runs.
        val timeValues = mutableListOf<BarEntry>()
        val dates = DateTimeUtils.getMonthAllDate(curDate)
        // 固定生成 31 个柱，超出当月天数的部分为空数据
        for (index in 0 until 31) {
            usageTimeRes.value?.let { usageTimes ->
                val ret = FloatArray(usageTimes.size)
                if (index < dates.size) {
                    val date = dates[index]
                    usageTimes.forEachIndexed { appIndex, usageTimeStu ->
                        ret[appIndex] = if (usageTimeStu.duration != null && TextUtils.equals(usageTimeStu.duration?.date, date))
                            usageTimeStu.duration?.duration!!.toFloat()
                        else
                            0f
                    }
                }
                // The x value is the day of the month, starting at 1.
                timeValues.add(BarEntry(index.toFloat() + 1, ret))
            }
        }
        return timeValues
    }

    /**
     * setCurDate must run first so that loadData queries the month just moved to.
     */
    fun goLast(userId: Long, packageName: String) {
        setCurDate(true)
        loadData(userId, packageName)
    }

    fun goNext(userId: Long, packageName: String) {
        setCurDate(false)
        loadData(userId, packageName)
    }

    /**
     * Moves curDate to the end of the previous or next month, then lets dealDate clamp it and
     * refresh the labels.
     */
    private fun setCurDate(isLast: Boolean) {
        curDate = if (isLast)
            DateTimeUtils.getLastMonthEndTime(curDate)
        else
            DateTimeUtils.getNextMonthEndTime(curDate)
        dealDate()
    }

    fun dealDate() {
        // Example: moving forward from the month before enterTime's month gives an end-of-month
        // time after enterTime. It is clamped back to enterTime and moving forward is disabled.
        if (curDate >= enterTime) {
            curDate = enterTime
            nextEnable.postValue(false)
        } else {
            nextEnable.postValue(true)
        }
        // Shows the current-month label when curDate is in this month, otherwise the month number
        // followed by the usage suffix.
        curDateStr.postValue(if (DateTimeUtils.isThisMonth(curDate)) "本月使用情况" else "${DateTimeUtils.getMonth(curDate)}月使用情况")
    }
}
