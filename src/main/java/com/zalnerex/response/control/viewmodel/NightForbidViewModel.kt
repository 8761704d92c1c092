/*
 * Sends two account-setting updates to the server, a night-forbid on/off status and a night-forbid
 * time window, and formats minute counts as HH:mm text. Each public update method starts a
 * coroutine in viewModelScope and sets a loading state on its LiveData. It then stores whatever
 * its private suspend worker returns. Each worker runs on Dispatchers.IO, builds an
 * XHRequestParams, and configures an XHRequestProxy with setIsAsync(false). It reads the outcome
 * from a callback that writes a local result variable before the worker returns it.
 */
package com.zalnerex.response.control.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.app.ResponseApplication
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.control.bean.AddOrEditForbidTime
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NightForbidViewModel : BaseViewModel() {
    /**
     * Minutes per hour, used as both divisor and modulus in getTime.
     */
    private val HOUR_VALUE = 60
    /**
     * Observers receive loading first, then the success or error state for the time-window update.
     */
    var updateForbidTime = MutableLiveData<ResultState<String>>()
    var updateStatus = MutableLiveData<ResultState<String>>()

    /**
     * For example, (1320, 420) yields "22:00 ~ 07:00".
     */
    fun getForbidTime(startMin: Int, endMin: Int): String {
        return "${getTime(startMin)} ~ ${getTime(endMin)}"
    }

    /**
     * 修改夜间禁用开关状态
     */
    fun updateNightForbidStatus(status: Int) {
        viewModelScope.launch {
            // Both assignments run on the main thread in viewModelScope, so observers see loading
            // before the worker's result replaces it.
            updateStatus.value = ResultState.onAppLoading()
            updateStatus.value = realUpdateForbidStatus(status)
        }
    }

    /**
     * 修改夜间禁用时间
     */
    fun updateNightForbidTime(startMin: Int, endMin: Int) {
        viewModelScope.launch {
            updateForbidTime.value = ResultState.onAppLoading()
            updateForbidTime.value = realUpdateNightForbidTime(startMin, endMin)
        }
    }

    /**
     * 同步请求修改夜间禁用开关状态
     */
    private suspend fun realUpdateForbidStatus(
            status: Int,
    ): ResultState<String> = withContext(Dispatchers.IO) {
        // The operator comes from the logged-in user; the target user comes from the application
        // and falls back to 0 when unset.
        val operatorId = LoginManagerUtils.getUserId()
        val userId = ResponseApplication.operatorUserId ?: 0L
        val request = XHRequestParams()
        request.method = "PUT"
        request.url = RequestUrl.updateNightForbidStatus()
        // Nothing here assigns postBody, so these three values are sent through the else branch
        // below as query parameters.
        request.queryMap = HashMap<String, String>().apply {
            this["operator"] = operatorId.toString()
            this["status"] = status.toString()
            this["userId"] = userId.toString()
        }
        OLog.d("syncRequest", " request params：$request");
        var result: ResultState<String>? = null;
        val proxy = XHRequestProxy.createOkHttp()
                .setServerType(request.serviceType)
                .setUrl(request.url)
                .setMethod(request.method)
                .setIsAsync(false)
        if (request.headers.isNotEmpty()) {
            for ((key, value) in request.headers) {
                proxy.addHeader(key, value)
            }
        }
        // The body is attached only for POST, PUT or PATCH with a non-null postBody; otherwise the
        // query map is used.
        if (request.postBody != null
                && (request.method == "POST" || request.method == "PUT" || request.method == "PATCH")) {
            proxy.setRequestBody(request.postBody)
        } else {
            proxy.setQueryParams(request.queryMap)
        }
        // This runs after the branch above, so a request flagged isNeedPostBody gets its body set
        // even when the query map was chosen.
        if (request.isNeedPostBody) {
            proxy.setRequestBody(request.postBody)
        }
        if (request.needGzip) {
            proxy.gzipRequestBody()
        }
        // The request's allowLog flag is passed to the proxy as an AllowUploadNetworkError tag.
        proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(request.allowLog))
        proxy.setCallback(object : ExceptionHandle.BusinessCallBack<String>() {
            override fun success(data: String) {
                result = ResultState.onAppSuccess(data)
            }

            override fun onError(code: Int, msg: String) {
                OLog.e(
                        "syncRequest",
                        " 失败 code:${code} msg:${msg}")
                // Server error codes are wrapped in AppException and mapped through
                // ExceptionHandle before being reported as an error state.
                result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
            }

        }).request();
        // Because the call is made with setIsAsync(false), result is read after request() returns;
        // `!!` throws if neither callback has set it.
        return@withContext result!!
    }

    /**
     * 同步请求修改夜间禁用时间
     */
    private suspend fun realUpdateNightForbidTime(
            startMin: Int, endMin: Int,
    ): ResultState<String> = withContext(Dispatchers.IO) {
        val operatorId = LoginManagerUtils.getUserId()
        val userId = ResponseApplication.operatorUserId ?: 0L
        val request = XHRequestParams()
        request.method = "POST"
        // The user id is substituted into the URL template with String.format.
        request.url = String.format(RequestUrl.updateForbidTime(), userId)
        // Here `!!` throws if getUserId returned null; start and end are minutes since midnight.
        request.postBody = AddOrEditForbidTime(startMin, endMin, operatorId!!, 0)
        OLog.d("syncRequest", " request params：$request");
        var result: ResultState<String>? = null;
        val proxy = XHRequestProxy.createOkHttp()
                .setServerType(request.serviceType)
                .setUrl(request.url)
                .setMethod(request.method)
                .setIsAsync(false)
        if (request.headers.isNotEmpty()) {
            for ((key, value) in request.headers) {
                proxy.addHeader(key, value)
            }
        }
        // With POST and a non-null body, this branch sends AddOrEditForbidTime as the body, and
        // queryMap is not used.
        if (request.postBody != null
                && (request.method == "POST" || request.method == "PUT" || request.method == "PATCH")) {
            proxy.setRequestBody(request.postBody)
        } else {
            proxy.setQueryParams(request.queryMap)
        }
        if (request.isNeedPostBody) {
            proxy.setRequestBody(request.postBody)
        }
        if (request.needGzip) {
            proxy.gzipRequestBody()
        }
        proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(request.allowLog))
        proxy.setCallback(object : ExceptionHandle.BusinessCallBack<String>() {
            override fun success(data: String) {
                result = ResultState.onAppSuccess(data)
            }

            override fun onError(code: Int, msg: String) {
                OLog.e(
                        "syncRequest",
                        " 失败 code:${code} msg:${msg}")
                result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
            }

        }).request();
        return@withContext result!!
    }


    /**
     * 得到时间格式
     */
    private fun getTime(min: Int): String {
        // Integer division gives whole hours, for example 125 gives 2.
        val hour = min / HOUR_VALUE;

        // Single-digit hours get a leading zero, so 2 becomes "02".
        val hourStr = if (hour < 10) "0$hour" else hour;
        // The remaining minutes are padded the same way: 125 leaves 5, which becomes "05", so the
        // output is "02:05", and 0 becomes "00".
        val minStr = if (min % HOUR_VALUE < 10) "0${if (min % HOUR_VALUE == 0) 0 else min % HOUR_VALUE}" else min % HOUR_VALUE;
        return "$hourStr:$minStr"
    }
}
