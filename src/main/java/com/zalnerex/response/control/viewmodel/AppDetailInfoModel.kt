/*
 * A view model that loads an app's configured restriction rules and switches control for that app
 * on or off. It also turns the rules' day numbers and minute-based periods into display text. Each
 * public request method launches a coroutine that first posts a loading state to its LiveData. It
 * then posts the ResultState returned by a blocking request made on the IO dispatcher through
 * syncRequest. The remaining helpers are pure list and text transformations over
 * AppDetailBean.Configs, which dealConfigData mutates in place.
 */
package com.zalnerex.response.control.viewmodel

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.app.ResponseApplication
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.control.bean.AppDetailBean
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

class AppDetailInfoModel : BaseViewModel() {

    /**
     * Index 0 is empty so that day numbers 1 to 7 index straight into the weekday names.
     */
    private val weekStrList = mutableListOf<String>("", "周一", "周二", "周三", "周四", "周五", "周六", "周日")

    val controlStatus: MutableLiveData<ResultState<String>> = MutableLiveData()

    var appDetailData: MutableLiveData<ResultState<AppDetailBean>> = MutableLiveData()

    /***
     * 获取某应用已配置详细信息
     */
    fun getDetail(packName: String) {
        viewModelScope.launch {
            // Assigning value directly works only because viewModelScope runs on the main thread;
            // the result arrives after withContext returns.
            appDetailData.value = ResultState.onAppLoading()
            appDetailData.value = getDetailData(packName)
        }
    }

    private suspend fun getDetailData(packName: String): ResultState<AppDetailBean> {
        return withContext(Dispatchers.IO) {
            return@withContext XHRequestParams().apply {
                method = "GET"
                queryMap = HashMap<String, String>().apply {
                    // A missing operator user id is sent as an empty string rather than omitting
                    // the parameter.
                    put("userId", ResponseApplication.operatorUserId?.toString() ?: "")
                    put("packageName", packName)
                }
                url = RequestUrl.appDetails
            }.syncRequest()
        }
    }

    /**
     * 同步执行请求，返回请求结果
     */
    private inline fun <reified T> XHRequestParams.syncRequest(logHint: String = ""): ResultState<T> {
        OLog.d("syncRequest", " request params：$this")
        val proxy = XHRequestProxy.createOkHttp()
            .setServerType(serviceType)
            .setUrl(url)
            .setMethod(method)
            .setIsAsync(false)
        if (headers.isNotEmpty()) {
            for ((key, value) in headers) {
                proxy.addHeader(key, value)
            }
        }
        // A body is only attached for POST, PUT or PATCH with a non-null postBody; every other
        // case sends queryMap as query parameters instead.
        if (postBody != null && (method == "POST" || method == "PUT" || method == "PATCH")) {
            proxy.setRequestBody(postBody)
        } else {
            proxy.setQueryParams(queryMap)
        }
        // isNeedPostBody sets the body regardless of the method branch above.
        if (isNeedPostBody) {
            proxy.setRequestBody(postBody)
        }
        if (needGzip) {
            proxy.gzipRequestBody()
        }
        proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(allowLog))
        // result is read right after request() returns, so the proxy is built non-async; if
        // neither callback has assigned it by then, the !! below throws.
        var result: ResultState<T>? = null
        proxy.setCallback(object : ExceptionHandle.BusinessCallBack<T>() {
            override fun success(t: T) {
                result = ResultState.onAppSuccess(t)
            }

            override fun onError(code: Int, msg: String) {
                OLog.e("syncRequest", "$logHint 失败 code:$code msg:$msg")
                // Errors are logged with logHint and converted through ExceptionHandle, so
                // observers receive an app-level error rather than the raw code and message.
                result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
            }
        }).request()
        return result!!
    }

    /**
     * 获取已配置的星期列表
     */
    fun getDisableDays(configs: List<AppDetailBean.Configs>): ArrayList<Int> {
        // LinkedHashSet drops repeated days across configs while keeping first-seen order, e.g.
        // [1,2] and [2,5] give [1,2,5]; configs with null days are skipped.
        var datas = LinkedHashSet<Int>()
        configs.forEach {
            it.days?.let { days ->
                datas.addAll(days)
            }
        }
        return transSetToArrayList(datas)
    }

    /**
     * Removes duplicates from a single config's days, keeping their original order.
     */
    fun getHasCheckDays(config: AppDetailBean.Configs): ArrayList<Int> {
        var datas = LinkedHashSet<Int>()
        config.days.let {
            datas.addAll(it)
        }
        return transSetToArrayList(datas)
    }

    private fun transSetToArrayList(datas: Set<Int>): ArrayList<Int> {
        var list = ArrayList<Int>()
        list.addAll(datas)
        return list
    }

    //处理application info info条目数据 数据文案拼接
    fun dealConfigData(configs: MutableList<AppDetailBean.Configs>): Boolean {
        // Returns true when the day counts of all configs add up to at least 7. Counts are summed,
        // not merged, so [1,2,3] and [3,4,5,6] give 7 and return true even though day 7 is absent.
        var have7 = false;
        var day = 0;
        for (config in configs) {
            val periods = config.periods;
            val days = config.days;
            day += days?.size ?: 0//每周可限制天数设置
            //处理禁用时段
            if (null != periods && periods.isNotEmpty()) {
                val forbidSb = StringBuilder()
                forbidSb.append("每日禁用时段: ")
                // Each period is formatted from minutes, e.g. start 480 and end 540 become two
                // clock times joined by a dash, with periods separated by the list mark.
                periods.forEachIndexed { index, it ->
                    val begin = it.start;
                    val end = it.end;
                    forbidSb.append(DateTimeUtils.getStrFromMin(begin))
                    forbidSb.append("-")
                    forbidSb.append(DateTimeUtils.getStrFromMin(end))
                    if (index != periods.lastIndex) {
                        forbidSb.append("、");
                    }
                }
                // forbidText is left unchanged when a config has no periods.
                config.forbidText = forbidSb.toString()
            }
            //处理时间设置
            val selectDays = config.days
            // Sorting in place mutates the caller's config; getWeekStr needs ascending order to
            // detect consecutive runs.
            selectDays.sort()
            config.weekText = getWeekStr(selectDays)
        }
        if (day >= 7) {
            have7 = true
        }
        return have7;
    }


    /**
     * Splits sorted days into runs of consecutive numbers keyed 0..index in indexMap, then prints
     * each run. For example, [1,2,3,5] gives run 0 = [1,2,3] and run 1 = [5], producing Monday to
     * Wednesday, then Friday.
     */
    private fun getWeekStr(daysList: MutableList<Int>?): String {
        var str = StringBuilder()
        if (!daysList.isNullOrEmpty()) {
            var indexMap = SparseArray<ArrayList<Int>>()
            var index = 0
            var last = 0
            var circleList = ArrayList<Int>()
            for (i in 0 until daysList.size) {
                val result = daysList[i]
                when (i) {
                    0 -> {
                        last = result
                        circleList.add(result)
                    }
                    else -> {
                        // A gap closes the current run and immediately stores the new one-element
                        // run, so a final isolated day is already recorded when the loop ends.
                        if (result - last == 1) {
                            last = result
                            circleList.add(result)
                            // A run that extends to the last element is stored here, because no
                            // later gap would store it.
                            if (i == daysList.size - 1) {
                                indexMap.put(index, circleList)
                            }
                        } else {
                            indexMap.put(index, circleList)
                            index += 1
                            last = result
                            circleList = ArrayList()
                            circleList.add(result)
                            indexMap.put(index, circleList)
                        }
                    }
                }
            }
            // With one element the loop never reaches the else branch, so the lone run is stored
            // here.
            if (daysList.size == 1) {
                indexMap.put(index, circleList)
            }

            for (i in 0 until indexMap.size()) {
                val key = indexMap.keyAt(i)
                val circle = indexMap.valueAt(i)
                if (circle.size > 1) {
                    val begin = circle[0]
                    val end = circle[circle.size - 1]
                    // A two-day run is printed as two names joined by the list mark; three or more
                    // are printed as first 至 last.
                    if (circle.size == 2) {
                        str.append(weekStrList[begin])
                        str.append("、")
                        str.append(weekStrList[end])
                    } else {
                        str.append(weekStrList[begin])
                        str.append("至")
                        str.append(weekStrList[end])
                    }

                } else {
                    if (circle.isNotEmpty()) {
                        str.append(weekStrList[circle[0]])
                    }
                }
                // Keys run from 0 to index, so every run except the last is followed by a
                // separator.
                if (key != index) {
                    str.append("、")
                }
            }


        }
        return str.toString()
    }

    /**
     * 获取新曾禁用时段json字符串
     */
    fun getPeriodJson(periods: MutableList<AppDetailBean.Periods>?): String {
        // Null yields an empty string, while an empty list serializes to a JSON array.
        return if (null == periods) ""
        else Gson().toJson(periods)
    }

    /***
     * 启动/禁用应用控制
     */
    fun changeControlStatus(packageName: String?, status: Int): Unit {
        viewModelScope.launch {
            controlStatus.value = ResultState.onAppLoading()
            controlStatus.value = requestChangeControlStatus(packageName, status)
        }
    }

    private suspend fun requestChangeControlStatus(packageName: String?, status: Int): ResultState<String> {
        return withContext(Dispatchers.IO) {
            // The operator is the logged-in user, while userId is the operator user id held by the
            // application, whose value is sent as its string form even when null.
            val userId = LoginManagerUtils.getUserId()
            val operatorUserId = ResponseApplication.operatorUserId
            return@withContext XHRequestParams().apply {
                method = "PUT"
                url = RequestUrl.updateControlSwitch()
                queryMap = HashMap<String, String>().apply {
                    put("operator", userId.toString())
                    put("packageName", packageName ?: "")
                    put("status", status.toString())
                    put("userId", operatorUserId.toString())
                }
            }.syncRequest()
        }
    }

    /**
     * Returns a single rule covering Monday to Friday with no forbidden period; its text fields
     * are preset instead of going through dealConfigData.
     */
    fun getDefaultRule(): List<AppDetailBean.Configs> {
        var list = mutableListOf<AppDetailBean.Configs>()
        val defaltRule = AppDetailBean.Configs();
        defaltRule.weekText = "周一至周五"
        defaltRule.forbidText = "每日禁用时段:无限制"
        defaltRule.days = mutableListOf<Int>(1, 2, 3, 4, 5)
        list.add(defaltRule)
        return list
    }

}
