/*
 * Builds, edits and deletes rules for a package, each made of minute-based time periods and a set
 * of weekdays. Stored period JSON is parsed into TimeAreaBean ranges and published through
 * defaultTimeArea. saveEditRule and deleteRule launch on the main dispatcher, post a loading state
 * to editRuleResult, then post the outcome of realRequest. realRequest switches to IO, fills
 * XHRequestParams and runs a blocking proxy request whose callback sets the returned ResultState.
 */
package com.zalnerex.response.control.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.app.ResponseApplication
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.control.bean.AddOrEditRuleData
import com.zalnerex.response.control.bean.AppDetailBean
import com.zalnerex.response.control.bean.TimeAreaBean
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

class ControlRuleModel : BaseViewModel(){

    /**
     * Upper limit on the number of time ranges; checkRecyclerData returns true once a list reaches
     * it, e.g. size 5 gives true and size 4 gives false.
     */
    private val maxSize = 5

    /**
     * Shared by save and delete: each posts a loading state first, then the success or error
     * result.
     */
    var editRuleResult = MutableLiveData<ResultState<String>>()

    /**
     * Parsed ranges from period JSON; an empty list after a parse failure, unchanged when the JSON
     * is null or blank.
     */
    var defaultTimeArea = MutableLiveData<MutableList<TimeAreaBean>>()

    fun getTimeBean(startMin: Int, overMin: Int, startStr: String, overStr: String): TimeAreaBean {
        return TimeAreaBean(startMin, overMin, startStr, overStr)
    }

    fun checkRecyclerData(size: Int): Boolean {
        return size >= maxSize
    }

    fun getDefaultRuleJson(periodJson: String?) {
        // Null or blank input returns early, so any earlier ranges stay published.
        if(periodJson.isNullOrBlank()) return
        try {
            // The anonymous TypeToken keeps the generic element type, so Gson builds Periods
            // objects rather than maps.
            val list = Gson().fromJson<MutableList<AppDetailBean.Periods>>(periodJson, object : TypeToken<MutableList<AppDetailBean.Periods>>() {}.type)
            transToTimeAreaBean(list)
        } catch (e: Exception) {
            e.printStackTrace()
            // On a parse failure, observers receive an empty list instead of the old value.
            defaultTimeArea.value = ArrayList()
        }
    }

    /**
     * Keeps each period's raw start and end minutes and adds their strings from
     * DateTimeUtils.getStrFromMin; a null list publishes an empty list.
     */
    private fun transToTimeAreaBean(list: MutableList<AppDetailBean.Periods>?) {
        val timeList = ArrayList<TimeAreaBean>()
        list?.forEach {
            val start = it.start
            val end = it.end
            timeList.add(getTimeBean(start, end, DateTimeUtils.getStrFromMin(start), DateTimeUtils.getStrFromMin(end)))
        }
        defaultTimeArea.value = timeList
    }

    fun saveEditRule(configIds: String?, isSelectSelf: Boolean, timeAreaBeans: MutableList<TimeAreaBean>, curSelectDays: MutableSet<Int>?, packageName: String) {
        // When isSelectSelf is false, curSelectDays is ignored and all days 1 to 7 are sent.
        val days = if(isSelectSelf) curSelectDays else getEveryWeekDays()
        // LiveData.value must be set on the main thread; the network work moves to IO inside
        // realRequest.
        viewModelScope.launch(Dispatchers.Main) {
            editRuleResult.value = ResultState.onAppLoading()
            editRuleResult.value = realRequest(false, configIds, timeAreaBeans, days, packageName)
        }
    }

    fun deleteRule(configIds: String?) {
        viewModelScope.launch(Dispatchers.Main) {
            editRuleResult.value = ResultState.onAppLoading()
            editRuleResult.value = realRequest(true, configIds, null, null, null)
        }
    }

    /**
     * Delete sends only query parameters. Save posts an AddOrEditRuleData body to the edit URL
     * when a config id is present, and otherwise to the add URL with the package name.
     */
    private suspend fun realRequest(isDel: Boolean, configIds: String?, timeAreaBeans: MutableList<TimeAreaBean>?, curSelectDays: MutableSet<Int>?, packageName: String?) = withContext(Dispatchers.IO) {
        val userId = LoginManagerUtils.getUserId()
        // A missing operator id is sent as 0.
        val operatorId = ResponseApplication.operatorUserId ?: 0L
        val params = XHRequestParams()
        params.url = RequestUrl.addDelRule()
        // Delete uses configId and operator as query parameters and the DELETE method, with no
        // body.
        if(isDel) {
            val query = HashMap<String, String>()
            query["configId"] = configIds.orEmpty()
            query["operator"] = userId.toString()
            params.queryMap = query
            params.method = "DELETE"
        } else {
            // a config id means an existing rule is edited, otherwise a new one is added
            if(!configIds.isNullOrBlank()) {
                params.url = RequestUrl.editAppRule()
                val body = AddOrEditRuleData(curSelectDays ?: LinkedHashSet())
                body.configId = configIds
                body.periods = transformArea(timeAreaBeans ?: ArrayList())
                body.userId = operatorId
                body.operator = userId
                params.postBody = body
            } else {
                val body = AddOrEditRuleData(curSelectDays ?: LinkedHashSet())
                body.operator = userId
                body.packageName = packageName
                body.periods = transformArea(timeAreaBeans ?: ArrayList())
                body.userId = operatorId
                params.postBody = body
            }
            params.method = "POST"
        }
        OLog.d("syncRequest", " request params：$params")
        // setIsAsync(false) makes request() run on this IO thread, so the callback has set
        // response by the time the return below is reached.
        val proxy = XHRequestProxy.createOkHttp().setServerType(params.serviceType).setUrl(params.url).setMethod(params.method).setIsAsync(false)
        if (params.headers.isNotEmpty()) {
            for ((key, value) in params.headers) {
                proxy.addHeader(key, value)
            }
        }
        // A body is attached only for POST, PUT or PATCH with a non-null body; otherwise the query
        // map is sent, which is the delete path.
        if (params.postBody != null && ("POST" == params.method || "PUT" == params.method
                        || "PATCH" == params.method)) {
            proxy.setRequestBody(params.postBody)
        } else {
            proxy.setQueryParams(params.queryMap)
        }
        // When isNeedPostBody is set, the body is attached regardless of the method.
        if (params.isNeedPostBody) {
            proxy.setRequestBody(params.postBody)
        }
        if (params.needGzip) {
            proxy.gzipRequestBody()
        }
        proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
        // Written by the callback and read once request() returns.
        var response: ResultState<String>? = null
        proxy.setCallback(object : ExceptionHandle.BusinessCallBack<String>() {
            public override fun success(t: String) {
                response = ResultState.onAppSuccess(t)
            }

            override fun onError(code: Int, msg: String) {
                OLog.e("syncRequest", " 失败 code:" + code + " msg:" + msg)
                response = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
            }
        }).request()
        return@withContext response!!
    }

    /**
     * Inverse of transToTimeAreaBean: only startMin and overMin carry over, and the display
     * strings are dropped.
     */
    private fun transformArea(timeAreaBeans: MutableList<TimeAreaBean>): MutableList<AppDetailBean.Periods> {
        val list = ArrayList<AppDetailBean.Periods>()
        timeAreaBeans.forEach {
            val periods = AppDetailBean.Periods()
            periods.start = it.startMin
            periods.end = it.overMin
            list.add(periods)
        }
        return list
    }

    /**
     * LinkedHashSet keeps the days in order 1 to 7.
     */
    private fun getEveryWeekDays(): MutableSet<Int> {
        val set = LinkedHashSet<Int>()
        for( i in 1..7) {
            set.add(i)
        }
        return set
    }
}
