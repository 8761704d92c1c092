/*
 * Loads one day's app-usage history for a student and publishes it as a ResultState list. initData
 * must run first: it reads the student id and a time range from the fragment Bundle and keeps only
 * the start day as a yyyy-MM-dd string. requestData then builds a GET request for that day and
 * runs it synchronously on the IO dispatcher. The business callback turns the response into
 * AppUseHistoryBean rows, or turns the failure into an error state. The result is posted to
 * listData from the coroutine.
 */
package com.zalnerex.response.usehistory

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.usehistory.bean.AppUseHistoryBean
import com.zalnerex.response.usehistory.bean.ResponseUseHistoryBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @description ： 使用管理children viewPager fragment
 */
class UseHistoryFragmentViewModel: BaseViewModel() {

    /**
     * Observers get either the converted list or the handled AppException, one value per
     * requestData call.
     */
    val listData = MutableLiveData<ResultState<List<AppUseHistoryBean>>>()

    /**
     * Stays 0 when the Bundle is null or has no stuId, and the request is still sent with 0.
     */
    var stuId = 0L

    internal var dateTime: String = ""

    fun initData(arguments: Bundle?): String {
        stuId = arguments?.getLong("stuId") ?: 0
        val startTime = arguments?.getLong("startTime") ?: 0
        val endTime = arguments?.getLong("endTime") ?: 0
        // Only the start day is formatted; endTime serves only to check the range. A missing, zero
        // or reversed range leaves dateTime empty.
        dateTime = if (startTime > 0 && endTime > 0 && endTime >= startTime) SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(startTime)) else ""
        return arguments?.getString("tabName") ?: ""
    }

    fun requestData(){
        viewModelScope.launch {
            val data = withContext(Dispatchers.IO) {
                val params = XHRequestParams().apply {
                    // The same day string is passed as both start and end, so the query covers
                    // exactly one calendar day.
                    url = RequestUrl.queryUseHistory(stuId, dateTime, dateTime)
                    method = "GET"
                }
                OLog.d("syncRequest", " request params：$params")
                // Synchronous request: the callback fills in the result before request() returns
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
                // A body is attached only for POST, PUT or PATCH when postBody is non-null;
                // otherwise queryMap becomes query parameters, which is the path this GET takes.
                if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
                    proxy.setRequestBody(params.postBody)
                } else {
                    proxy.setQueryParams(params.queryMap)
                }
                // This runs after the branch above, so isNeedPostBody attaches postBody whatever
                // the method.
                if (params.isNeedPostBody) {
                    proxy.setRequestBody(params.postBody)
                }
                if (params.needGzip) {
                    proxy.gzipRequestBody()
                }
                proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
                var result: ResultState<List<AppUseHistoryBean>>? = null
                // request() only returns after success or onError has assigned result, which is
                // why the forced non-null read below can follow it.
                proxy.setCallback(object : ExceptionHandle.BusinessCallBack<List<ResponseUseHistoryBean>>() {
                    override fun success(t: List<ResponseUseHistoryBean>) {
                        result = ResultState.onAppSuccess(convert(t))
                    }

                    override fun onError(code: Int, msg: String) {
                        OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                        result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                    }
                }).request()
                return@withContext result!!
            }
            listData.postValue(data)
        }
    }

    /**
     * Each percentage is relative to the longest usage in the list rather than to a fixed total.
     */
    private fun convert(list: List<ResponseUseHistoryBean>?): List<AppUseHistoryBean> {
        val listData = mutableListOf<AppUseHistoryBean>()
        // An empty or null response yields an empty list, so maxOf below never sees an empty
        // collection.
        if (list.isNullOrEmpty()) return listData
        // Null durations count as 0 both here and in the loop.
        val maxDuration = list.maxOf { bean ->
            bean.duration?.duration ?: 0
        }
        list.forEach { bean ->
            val usageTime = bean.duration?.duration ?: 0
            // Integer math truncates the percentage: durations 30 and 120 give 30*100/120 = 25 and
            // 100. If every duration is 0, the guard gives 0 instead of dividing by zero.
            listData.add(
                AppUseHistoryBean(bean.packageName,
                    bean.icon,
                    bean.appName,
                    usageTime,
                    if (maxDuration > 0) usageTime * 100 / maxDuration else 0))
        }
        return listData
    }
}
