/*
 * Loads the user's usage-time data for this screen. getUseTimeData reads the stored online start
 * timestamp, splits the time since then into week ranges (start date as key, end date as value)
 * and publishes them to weekData. It then requests usage from the start of the oldest of the last
 * three weeks to the end of the latest week, posting the result to userTimeBean.
 * requestWeekDataInfo handles later "more" requests into appendTimeBean. Both paths go through
 * requestUseTimeData, which runs a blocking request on the IO dispatcher and turns its callback
 * into a ResultState.
 */
package com.zalnerex.response.control.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.app.ResponseApplication
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.control.bean.UserTimeBean
import com.zalnerex.response.control.util.DateTimeUtils
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.util.MMKVManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ControlChildViewModel:BaseViewModel(){

    /**
     * 默认查询近3周数据
     */
    private val defaultRequestCount = 3
    private var  totalWeekMap: MutableMap<String, String> =  mutableMapOf()

    /**
     * 请求用户使用时长数据，最近三周的使用情况
     */
    var userTimeBean = MutableLiveData<ResultState<UserTimeBean>>()
    /**
     * 点击更多获取更多周的数据
     */
    var appendTimeBean = MutableLiveData<ResultState<UserTimeBean>>()

    /**
     * Week ranges keyed by start date with the end date as value; getDefaultRequestDate picks
     * weeks by this map's iteration order.
     */
    var weekData = MutableLiveData<MutableMap<String, String>>()


    /**
     * 按周划分在线时间，并请求默认时间区间的使用时长
     */
    fun getUseTimeData(){
        // A missing "online_time" value reads as 0L, which is never in the future, so it is still
        // split into weeks.
        val weekMap = this.getWeekData(MMKVManager.getLong("online_time", 0L))
        totalWeekMap = weekMap
        weekData.value = weekMap
        viewModelScope.launch {
            withContext(Dispatchers.Main){
                val defaultRequestTime = getDefaultRequestDate(weekMap)
                // Fewer than two dates only happens for an empty week map, in which case no
                // request is made and userTimeBean keeps its previous value.
                if (defaultRequestTime.size < 2) return@withContext
                val start = defaultRequestTime[0]
                val end = defaultRequestTime[1]
                userTimeBean.value = requestUseTimeData(start, end)
            }
        }
    }


    /**
     * 加载更多数据
     */
    fun requestWeekDataInfo(startTime:String,endTime:String){
        viewModelScope.launch {
            withContext(Dispatchers.Main){
                // Results go to appendTimeBean rather than userTimeBean, so observers can add the
                // extra weeks to the default range instead of replacing it.
                appendTimeBean.value = requestUseTimeData(startTime, endTime)
            }
        }
    }


    /**
     * 获取默认请求的时间区间：最近几周中第一周的开始日期至最后一周的结束日期
     */
    private fun getDefaultRequestDate(weekMap: MutableMap<String, String>):ArrayList<String>{
        // An empty map returns an empty list, for which the caller requests nothing.
        val requestTime=ArrayList<String>()
        // With a single week, that week's own start and end form the whole range.
        if (weekMap.size == 1){
            for ((t, u) in weekMap.entries) {
                requestTime.add(t)
                requestTime.add(u)
            }
            return requestTime
        }
        val mapSize = weekMap.size
        var index = 0
        var start = 0
        // Example: with 5 weeks, start is 2, so the key of the third entry and the value of the
        // fifth are taken; with 2 or 3 weeks, start stays 0 and the range spans every week.
        if (mapSize > defaultRequestCount) {
            start = mapSize - defaultRequestCount
        }
        for ((key, value) in weekMap.entries) {
            if (index == start) {
                requestTime.add(key)
            } else if (index == mapSize - 1) {
                requestTime.add(value)
            }
            index++
        }
        return requestTime
    }


    private suspend fun requestUseTimeData(start: String, end: String): ResultState<UserTimeBean> {
        return withContext(Dispatchers.IO){
            val operatorUserId: Long? = ResponseApplication.operatorUserId
            // The operator user id is formatted into the URL template returned by RequestUrl.
            val url = java.lang.String.format(
                RequestUrl.getUserTimeUseData(),
                operatorUserId
            )
            val params = XHRequestParams()
            params.method = "GET"
            params.queryMap["startDate"] = start
            params.queryMap["endDate"] = end
            params.url = url
            OLog.d("syncRequest", " request params：$params")
            val proxy = XHRequestProxy.createOkHttp()
                .setServerType(params.serviceType)
                .setUrl(params.url)
                .setMethod(params.method)
                .setIsAsync(false)
            if (!params.headers.isEmpty()) {
                for ((key, value) in params.headers.entries) {
                    proxy.addHeader(key, value)
                }
            }
            // The method here is always GET, so this branch always sends startDate and endDate as
            // query parameters.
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
            proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))

            // 同步请求，回调在 request() 返回前执行
            var result:ResultState<UserTimeBean> ?=null
            // The request is synchronous, so one of these callbacks fills result before request()
            // returns.
            proxy.setCallback(object : ExceptionHandle.BusinessCallBack<UserTimeBean>() {
                override fun success(data: UserTimeBean) {
                    result = ResultState.onAppSuccess(data)
                }

                override fun onError(code: Int, msg: String) {
                    OLog.e("syncRequest", "" + " 失败 code:" + code + " msg:" + msg)
                    // Server errors are wrapped through ExceptionHandle into an error ResultState,
                    // so observers receive a state instead of an exception.
                    result =  ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                }
            }).request()
            // If request() returned without calling either callback, this would throw a
            // NullPointerException.
            return@withContext result!!

        }
    }

    /**
     * 按照周进行划分数据
     */
    private fun getWeekData(beginTime: Long):MutableMap<String,String>{
        // A start time in the future yields an empty map, which leads getUseTimeData to skip the
        // request.
        if (beginTime > System.currentTimeMillis()){
             return mutableMapOf()
        }
        return DateTimeUtils.getWeekDataInfo(beginTime)
    }


}
