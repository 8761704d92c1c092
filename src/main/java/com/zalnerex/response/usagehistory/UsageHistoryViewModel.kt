/*
 * Tracks a chosen period (day, week or month) and a current date that steps back and forward from
 * the page's entry time, and loads usage data for that period. goLast and goNext first move
 * curDate through setCurDate, which calls dealDate to clamp the date and post the forward-button
 * state and label. They then call loadData, which runs a blocking HTTP request on the IO
 * dispatcher and posts the parsed UsageTimeRes. getSummaryTime, getTimeValues and getColorCount
 * all read usageTimeRes.value, so they only give chart content after a load has succeeded.
 */
package com.zalnerex.response.usagehistory

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.github.mikephil.charting.data.BarEntry
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.control.util.DateTimeUtils
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.usagehistory.bean.UsageTimeRes
import com.zalnerex.response.usagehistory.menu.FilterItem
import com.zalnerex.response.usagehistory.util.UsageTimeUtil
import com.zalnerex.response.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UsageHistoryViewModel : BaseViewModel() {
    val TYPE_DAY = 1
    val TYPE_WEEK = 2
    val TYPE_MONTH = 3
    /**
     * Expected to hold TYPE_DAY, TYPE_WEEK or TYPE_MONTH. Any other value makes setCurDate and
     * dealDate do nothing, and makes loadData build a month request.
     */
    var curType = MutableLiveData(TYPE_DAY)
    /**
     * Set once when the view model is built, so a page left open past midnight still caps queries
     * at the original value.
     */
    var enterTime = DateTimeUtils.getStartOfDay() //进入页面的时间，最晚只能查到这个时间
    var curDate = enterTime //当前界面的时间  跳到上一个这个时间 -1，跳到下一个就 +1
    /**
     * Set only by dealDate: false when curDate has been clamped to enterTime, true when it is
     * earlier.
     */
    var nextEnable = MutableLiveData(false)//向前 是否可用
    var curDateStr = MutableLiveData<String>()
    var usageTimeRes = MutableLiveData<UsageTimeRes>()
    /**
     * Kept so that each loadData call cancels the one before it. A cancelled coroutine does not
     * resume after withContext, so an older response cannot overwrite a newer one.
     */
    private var loadJob: Job? = null

    /**
     * Builds a new list on each call, in day, week, month order, passing the type constant as both
     * of the last two arguments.
     */
    fun getFilterItems(): List<FilterItem> {
        val filterItems = mutableListOf<FilterItem>()
        val dayFilter = FilterItem("日", TYPE_DAY, TYPE_DAY)
        val weekFilter = FilterItem("周", TYPE_WEEK, TYPE_WEEK)
        val monthFilter = FilterItem("月", TYPE_MONTH, TYPE_MONTH)
        filterItems.add(dayFilter)
        filterItems.add(weekFilter)
        filterItems.add(monthFilter)
        return filterItems
    }

    /**
     * 跳到上一界面
     */
    fun goLast(userId: Long) {
        setCurDate(true)
        loadData(userId)
    }

    /**
     * 跳到下一界面
     */
    fun goNext(userId: Long) {
        setCurDate(false)
        loadData(userId)
    }

    /**
     * isLast true moves into the past. Day and week steps are fixed millisecond offsets, while
     * month steps go through DateTimeUtils. Every branch ends in dealDate, which clamps the
     * result.
     */
    private fun setCurDate(isLast: Boolean) {
        when (curType.value) {
            TYPE_DAY -> {
                if (isLast) {
                    curDate -= 24 * 3600 * 1000 //往前跳一天
                } else {
                    curDate += 24 * 3600 * 1000
                }
                dealDate()
            }

            TYPE_WEEK -> {
                if (isLast) {
                    // 7*24*3600*1000 = 604,800,000, which fits in Int, so the Int product does not
                    // overflow before it is added to the Long curDate.
                    curDate -= 7 * 24 * 3600 * 1000
                } else {
                    curDate += 7 * 24 * 3600 * 1000
                }
                dealDate()
            }

            TYPE_MONTH -> {
                if (isLast) {
                    curDate = DateTimeUtils.getLastMonthEndTime(curDate)
                } else {
                    curDate = DateTimeUtils.getNextMonthEndTime(curDate)
                }
                dealDate()
            }
        }
    }

    /**
     * Forward steps can go past enterTime. For example, a week step from three days before
     * enterTime lands four days after it, and is pulled back to enterTime here with the forward
     * button disabled.
     */
    fun dealDate() {
        //处理是否可以再向前跳
        if (curDate >= enterTime) {
            curDate = enterTime
            // postValue hands the update to the main thread, so observers may see it after this
            // method returns.
            nextEnable.postValue(false)
        } else {
            nextEnable.postValue(true)
        }

        when (curType.value) {
            TYPE_DAY -> {
                curDateStr.postValue(DateTimeUtils.getChineseDay(curDate))
            }

            TYPE_WEEK -> {
                curDateStr.postValue(DateTimeUtils.getChineseWeekDataInfo(curDate))
            }

            TYPE_MONTH -> {
                curDateStr.postValue(DateTimeUtils.getChineseMonthDataInfo(curDate))
            }
        }
    }

    /**
     * Week and month share the daily-average prefix, and day shows the total used. Throws if
     * usageTimeRes has no value yet and curType is a known type.
     */
    fun getSummaryTime(): String {
        val timeStr =
            when (curType.value) {
                TYPE_DAY -> {
                    "已用" + UsageTimeUtil.getDurationStr(usageTimeRes.value!!.summaryUsage)
                }

                TYPE_WEEK -> {
                    "日均" + UsageTimeUtil.getDurationStr(usageTimeRes.value!!.summaryUsage)
                }

                TYPE_MONTH -> {
                    "日均" + UsageTimeUtil.getDurationStr(usageTimeRes.value!!.summaryUsage)
                }

                else -> {
                    ""
                }
            }
        return timeStr
    }

    fun loadData(userId: Long) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // The request range is taken from curDate at launch time, so setCurDate must run
            // before this call, as goLast and goNext do.
            val timeReq = when (curType.value) {
                TYPE_DAY -> {
                    DateTimeUtils.getChineseDayReq(curDate)
                }
                TYPE_WEEK -> {
                    DateTimeUtils.getChineseWeekDataInfoReq(curDate)
                }
                else -> {
                    DateTimeUtils.getChineseMonthDataInfoReq(curDate)
                }
            }
            val params = XHRequestParams().apply {
                url = RequestUrl.queryUsageHistory(
                    userId,
                    curType.value!!,
                    timeReq!!.first,
                    timeReq.second
                )
                method = "GET"
            }
            // Because setIsAsync(false) is used, this lambda blocks an IO thread until the
            // response arrives.
            var result = withContext(Dispatchers.IO) {
                OLog.d("syncRequest", " request params：$params")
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
                // 只有 POST / PUT / PATCH 才带请求体，其余走查询参数
                if (params.postBody != null && (params.method == "POST"
                            || params.method == "PUT" || params.method == "PATCH")) {
                    proxy.setRequestBody(params.postBody)
                } else {
                    proxy.setQueryParams(params.queryMap)
                }
                // This runs after the method check above, so when isNeedPostBody is set the body
                // is attached even for GET.
                if (params.isNeedPostBody) {
                    proxy.setRequestBody(params.postBody)
                }
                if (params.needGzip) {
                    proxy.gzipRequestBody()
                }
                proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
                var state: ResultState<UsageTimeRes>? = null
                // 同步请求，回调在 request() 返回前执行
                proxy.setCallback(object : ExceptionHandle.BusinessCallBack<UsageTimeRes>() {
                    override fun success(t: UsageTimeRes) {
                        state = ResultState.onAppSuccess(t)
                    }

                    override fun onError(code: Int, msg: String) {
                        OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                        state = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                    }
                }).request()
                // Throws if request() returned without either callback having run.
                state!!
            }
            // Treats any result that is not Success as Error. A failure only logs and shows a
            // toast, leaving the previous usageTimeRes in place.
            if (result is ResultState.Success) {
                OLog.d("xhhyj", "result:" + result.data)
                usageTimeRes.postValue(result.data)
            } else {
                OLog.d("xhhyj", "result:" + (result as ResultState.Error).error.errorMsg)
                ToastUtil.showToastMessage("请求数据失败")
            }
        }
    }

    /**
     * Builds one x label per bar: "0".."23" for a day, or the date strings DateTimeUtils gives for
     * the week or month of curDate.
     */
    fun getTimeValues(): List<BarEntry> {
        val timeList = mutableListOf<String>()
        when (curType.value) {
            TYPE_DAY -> {
                for (i in 0..23) {
                    timeList.add("" + i)
                }
            }

            TYPE_WEEK -> {
                timeList.addAll(DateTimeUtils.getWeekAllDate(curDate))
            }

            TYPE_MONTH -> {
                timeList.addAll(DateTimeUtils.getMonthAllDate(curDate))
            }
        }

        val values = mutableListOf<BarEntry>()
        var index = 0f
        for (time in timeList) {
            // index is increased before use, so x positions start at 1. A day gives 24 bars at x =
            // 1..24.
            index++
            usageTimeRes.value?.groupedData?.let {
                // Each bar is stacked, with one slot per groupedData entry in that list's order.
                val categoryUsage = FloatArray(it.size)
                var categoryIndex = 0
                for (detail in usageTimeRes.value!!.groupedData!!) {
                    var usage = 0f
                    usageTimeRes.value?.graphData?.let {
                        for (item in usageTimeRes.value!!.graphData!!) {
                            // A graphData item fills a slot when its categoryId equals the group
                            // name and its dateTime equals the label. If several items match, the
                            // last one wins. A slot with no match stays 0.
                            if (TextUtils.equals(detail.name, item.categoryId)
                                && TextUtils.equals(item.dateTime, time)) {
                                usage = item.value!!.toFloat()
                            }
                        }
                    }
                    categoryUsage[categoryIndex++] = usage
                }
                values.add(BarEntry(index, categoryUsage))
            }
        }

        return values
    }


    /**
     * Number of stack colours: the size of groupedData when it is larger than 1, otherwise 1. An
     * empty list, a missing list or no data at all also gives 1.
     */
    fun getColorCount(): Int {
        return if (usageTimeRes.value == null || usageTimeRes.value!!.groupedData == null) {
            1
        } else if (usageTimeRes.value!!.groupedData!!.size > 1) {
            usageTimeRes.value!!.groupedData!!.size
        } else {
            1
        }
    }
}
