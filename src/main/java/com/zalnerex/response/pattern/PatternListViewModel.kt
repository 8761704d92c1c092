/*
 * Backs a screen that lists a student's control modes and their apps, loading them from the server
 * and sending edits back. Each network method starts a coroutine, runs the blocking request on the
 * IO dispatcher through syncRequest, and publishes the resulting ResultState on one of the
 * LiveData fields. convert reshapes the raw response into PatternBean rows with their controlled
 * apps. getFootShow and dealSearchData work on the adapter's PatternItemBean list. initData must
 * run before any request, because every URL and body uses stuId.
 */
package com.zalnerex.response.pattern

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.NetRequest
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.pattern.bean.AppInfoBean
import com.zalnerex.response.pattern.bean.PatternBean
import com.zalnerex.response.pattern.bean.PatternItemBean
import com.zalnerex.response.pattern.bean.PatternItemType
import com.zalnerex.response.pattern.bean.ResponsePatternBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * 模式列表-viewModel
 */
class PatternListViewModel : BaseViewModel() {

    /**
     * Student whose modes are loaded and edited; it stays 0 until initData finds the STU_ID extra.
     */
    var stuId: Long = 0L
    val listData = MutableLiveData<ResultState<List<PatternBean>>>()
    val patternInfoChange = MutableLiveData<ResultState<String>>()
    val appInfoChange = MutableLiveData<ResultState<AppInfoBean>>()
    val appInfoDelete = MutableLiveData<ResultState<AppInfoBean>>()
    val deleteModeState = MutableLiveData<ResultState<String>>()

    fun initData(intent: Intent) {
        // A missing extras bundle falls back to 0 through the elvis operator.
        stuId = intent.extras?.getLong("STU_ID") ?: 0L
    }

    fun requestData() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                val params = XHRequestParams()
                params.url = RequestUrl.queryPatternInfo(stuId)
                params.method = "GET"
                // The converter's result is the only data put into the Success state; an error
                // carries no list.
                syncRequest<List<ResponsePatternBean>, List<PatternBean>>(params) {
                    convert(it)
                }
            }
            // postValue is used because this value is set in a coroutine, while deletePattern sets
            // its state directly with value.
            listData.postValue(result)
        }
    }

    fun getCurPosition(mBean: PatternBean, list: List<PatternBean>?): Int {
        // Falls back to position 0 when the list is null or empty, or when no item shares mBean's
        // id.
        var index = 0
        list?.let {
            if (it.isNotEmpty()) {
                for ((position, item) in it.withIndex()) {
                    if (item.id == mBean.id) {
                        index = position
                        break
                    }
                }
            }
        }
        return index
    }


    // 模式数据转换
    fun convert(list: List<ResponsePatternBean>): MutableList<PatternBean> {
        // Modes that are not expired go into result in response order; expired ones wait in
        // expireList so they can be appended at the end.
        val result = mutableListOf<PatternBean>()
        val expireList = mutableListOf<PatternBean>()

        list.forEach {
            // Hidden modes are dropped entirely, together with their apps.
            if (!it.isHidden) {
                val patternId = it.modeId
                val locked = it.rule?.isLocked ?: false
                // The lock flag and rule type default to false when the mode has no rule.
                val ruleType = it.rule?.ruleType == 1
                val lockUntil = it.rule?.lockUntil

                val appList = mutableListOf<AppInfoBean>();
                // Only apps with isControl set become AppInfoBean entries, and each one copies its
                // parent mode's id, lock, rule type, mode type, accesses and expiry.
                it.apps?.forEach { item ->
                    if (item.isControl) {
                        appList.add(
                            AppInfoBean(
                                patternId,
                                item.packageName ?: "",
                                item.icon ?: "",
                                item.appName ?: "",
                                item.duration,
                                item.enabled ?: false,
                                item.isEditable,
                                locked,
                                item.added,
                                ruleType,
                                it.modeType == 2,
                                it.modeType,
                                it.accesses,
                                it.isExpire
                            )
                        )
                    }
                }
                // The boolean for mode types 0, 2 and 4 and the one for mode type 2 are both taken
                // from modeType, and the raw response object is kept inside the bean.
                val item = PatternBean(
                    patternId, it.modeName,
                    duration = it.rule?.duration,
                    appInfoList = appList,
                    it.enabled ?: false,
                    false,
                    it.modeType == 0 || it.modeType == 2
                            || it.modeType == 4,
                    false,
                    locked,
                    lockUntil,
                    ruleType,
                    it.modeType == 2,
                    it.modeType,
                    false,
                    false,
                    it,
                    false,
                    it.accesses
                )

                if (it.isExpire) {
                    expireList.add(item)
                } else {
                    result.add(item)
                }
            }
        }
        // Example: modes A (expired), B and C become B, C, A.
        result.addAll(expireList)
        if (result.isNotEmpty()) {
            // Only the first row after reordering is marked, which is B in the example above.
            result[0].isFirst = true
        }
        return result
    }

    // 批量删除
    fun deletePattern(list: ArrayList<Long>) {
        viewModelScope.launch {
            // The loading state is set on the main thread before the IO work begins, so observers
            // see it first.
            deleteModeState.value = ResultState.onAppLoading("加载中")
            val params = XHRequestParams()
            // The ids go into the query string, not the body; syncRequest only sends a body for
            // POST, PUT or PATCH unless isNeedPostBody is set.
            params.url = RequestUrl.deleteControlMode(stuId) + "?" + generateParams(list)
            params.method = "DELETE"
            // The response text is passed through unchanged.
            deleteModeState.value = withContext(Dispatchers.IO) {
                syncRequest<String, String>(params) { it }
            }
        }
    }

    /**
     * Example: [3, 7] gives "modeIds=3&modeIds=7&", and an empty list gives an empty string.
     */
    private fun generateParams(list: ArrayList<Long>): String {
        var paramValues = ""
        list.forEach { id ->
            paramValues += "modeIds=$id&"
        }
        return paramValues
    }

    // 更新模式信息
    fun updatePatternInfo(list: List<PatternBean>?) {
        viewModelScope.launch {
            val value = withContext(Dispatchers.IO) {
                val parentId = LoginManagerUtils.getUserId()
                val params = XHRequestParams()
                params.url = RequestUrl.updatePatternInfo()
                params.method = "PUT"
                val arr = JSONArray()
                // A null list sends an empty modes array. Each mode carries only its id, name,
                // enabled flag and a ruleRequest holding the duration.
                list?.forEach {
                    val mode = JSONObject()
                    mode.put("modeId", it.id)
                    mode.put("modeName", it.name)
                    mode.put("enabled", it.enabled)
                    val ruleRequest = JSONObject()
                    ruleRequest.put("duration", it.duration)
                    mode.put("ruleRequest", ruleRequest)
                    arr.put(mode)
                }
                val body = JSONObject()
                body.put("parentId", parentId)
                body.put("studentId", stuId)
                body.put("modes", arr)
                params.postBody = body.toString()
                // The result goes to patternInfoChange, so observers get the raw response string
                // on success.
                syncRequest<String, String>(params) { it }
            }
            patternInfoChange.postValue(value)
        }
    }

    // 更新应用信息
    fun updatePatternAppInfo(bean: AppInfoBean) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                val app = JSONObject()
                app.put("added", bean.added)
                app.put("enabled", bean.enabled)
                app.put("duration", bean.duration)
                app.put("packageName", bean.pkg)

                val mode = JSONObject()
                mode.put("modeId", bean.patternId)
                mode.put("apps", JSONArray().put(app))

                val body = JSONObject()
                val parentId = LoginManagerUtils.getUserId()
                body.put("parentId", parentId)
                body.put("studentId", stuId)
                body.put("modes", JSONArray().put(mode))

                val params = XHRequestParams()
                params.url = RequestUrl.updatePatternInfo()
                params.method = "PUT"
                params.postBody = body.toString()
                // The response body is ignored, and Success carries the same bean that was sent,
                // so the UI can apply it locally.
                syncRequest<String, AppInfoBean>(params) {
                    return@syncRequest bean
                }
            }

            appInfoChange.postValue(result)
        }
    }

    // 删除应用信息
    fun deletePatternAppInfo(bean: AppInfoBean) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                NetRequest.deleteUserModel(stuId, bean.patternId, bean.pkg)
            }
            // On success both LiveData fields get the bean, so observers of app changes also see
            // the deletion.
            if (result is ResultState.Success<*>) {
                appInfoDelete.postValue(ResultState.onAppSuccess(bean))
                appInfoChange.postValue(ResultState.onAppSuccess(bean))
            }
            // Errors are reported only on appInfoDelete. Any other state returned by
            // deleteUserModel is posted nowhere.
            if (result is ResultState.Error) {
                appInfoDelete.postValue(result)
            }

        }
    }

    fun getFootShow(
        first: Int,
        last: Int,
        bean: PatternBean?,
        list: List<PatternItemBean>
    ): Boolean {
        // Out-of-range or negative indices, or an empty list, mean that no footer is shown.
        if (list.isEmpty() || first < 0 || last < 0 || list.size <= first || list.size <= last)
            return false
        // If the FOOT item belonging to this mode already lies within the visible range
        // first..last, the footer is not needed.
        var i = 0
        list.forEach {
            if (it.data is PatternBean && it.type == PatternItemType.FOOT && TextUtils.equals(
                    bean?.id,
                    it.data.id
                ) && (i in first..last)
            ) {
                return false
            }
            i++
        }

        var flag = false

        // Otherwise the footer shows when the first or last visible item belongs to the mode,
        // whether it is the mode row itself, one of its apps, or an app list whose first element
        // has this mode's id.
        list[first].let {
            if (it.data is PatternBean && TextUtils.equals(bean?.id, it.data.id)) {
                flag = true
            }
            if (it.data is AppInfoBean && TextUtils.equals(bean?.id, it.data.patternId)) {
                flag = true
            }
            if (it.data is List<*> && it.data.isNotEmpty() && it.data[0] is AppInfoBean && TextUtils.equals(
                    bean?.id,
                    (it.data[0] as AppInfoBean).patternId
                )
            ) {
                flag = true
            }
        }

        list[last].let {
            if (it.data is PatternBean && TextUtils.equals(bean?.id, it.data.id)) {
                flag = true
            }
            if (it.data is AppInfoBean && TextUtils.equals(bean?.id, it.data.patternId)) {
                flag = true
            }
            if (it.data is List<*> && it.data.isNotEmpty() && it.data[0] is AppInfoBean && TextUtils.equals(
                    bean?.id,
                    (it.data[0] as AppInfoBean).patternId
                )
            ) {
                flag = true
            }
        }

        // Example: bean id "5", first is an app of mode 5 and mode 5's FOOT item is beyond last,
        // so this returns true.
        return flag
    }

    fun dealSearchData(
        data: MutableList<AppInfoBean>,
        adapterData: List<PatternItemBean>
    ): ArrayList<AppInfoBean> {
        val list = ArrayList<AppInfoBean>()
        // Output order follows data. An app is added once for every adapter AppInfoBean with the
        // same package, so a package listed under two modes appears twice.
        if (data.isNotEmpty()) {
            data.forEach { app ->
                adapterData.forEach { item ->
                    if (item.data is AppInfoBean && TextUtils.equals(
                            app.pkg,
                            item.data.pkg
                        )
                    ) {
                        list.add(app)
                    }
                }
            }
        }
        return list
    }

    // 同步发起请求，在回调中取得结果
    private inline fun <reified T, R> syncRequest(
        params: XHRequestParams,
        logHint: String = "",
        crossinline transform: (T) -> R
    ): ResultState<R> {
        OLog.d("syncRequest", " request params：$params")
        // setIsAsync(false) makes request() block the calling thread, which is why callers wrap
        // this method in withContext(Dispatchers.IO).
        val proxy = XHRequestProxy.createOkHttp()
            .setServerType(params.serviceType)
            .setUrl(params.url)
            .setMethod(params.method)
            .setIsAsync(false)
        if (params.headers.isNotEmpty()) {
            params.headers.forEach { (key, value) ->
                proxy.addHeader(key, value)
            }
        }
        // Only POST, PUT and PATCH with a body send it as the request body; every other request
        // sends queryMap as query parameters.
        if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
            proxy.setRequestBody(params.postBody)
        } else {
            proxy.setQueryParams(params.queryMap)
        }
        // isNeedPostBody attaches the body whatever the method is, which can also happen after the
        // query parameters were set above.
        if (params.isNeedPostBody) {
            proxy.setRequestBody(params.postBody)
        }
        if (params.needGzip) {
            proxy.gzipRequestBody()
        }
        // The request is tagged with allowLog, so the network layer can decide whether to upload
        // failures of this request.
        proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
        // One of the callbacks fills this in during request(), and transform runs inside success,
        // on this same thread.
        var result: ResultState<R>? = null
        proxy.setCallback(object : ExceptionHandle.BusinessCallBack<T>() {
            override fun success(t: T) {
                result = ResultState.onAppSuccess(transform(t))
            }

            override fun onError(code: Int, msg: String) {
                OLog.e("syncRequest", "$logHint 失败 code:$code msg:$msg")
                result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
            }
        }).request()
        // This throws if request() returns without calling either success or onError.
        return result!!
    }
}
