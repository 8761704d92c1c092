/*
 * Reports the device's push ID to the push endpoint and records whether the report succeeded.
 * updatePushId reads the ID from PushStatusManager, fetches the device ID off the main thread, and
 * puts both into an XHRequestParams. It then copies the server type, URL, method, headers and body
 * or query from that XHRequestParams onto an OkHttp-backed XHRequestProxy. Both callback branches
 * store the outcome and post the same delayed push-status event, so listeners hear about every
 * completed attempt.
 */
package com.zalnerex.response.common.viewmodel

import android.text.TextUtils

import androidx.lifecycle.viewModelScope

import com.xh.xhcore.common.http.strategy.LogUtils
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.common.Constants
import com.zalnerex.response.event.PushStatusEvent
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.push.PushStatusManager

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * PUSH相关接口请求
 */
class RequestPushViewModel : BaseViewModel() {
    companion object {
        const val TAG = "RequestPushViewModel"
    }

    /**
     * 上报pushId
     */
    fun updatePushId() {
        val pushId = PushStatusManager.getPushId()
        // An empty or null ID returns before any coroutine starts, so no request is sent and no
        // status or event is posted.
        if (TextUtils.isEmpty(pushId)) {
            LogUtils.d(TAG, "pushId is empty !")
            return
        }
        viewModelScope.launch {
            val map = HashMap<String, String>()
            // The device ID lookup runs on the IO dispatcher, and the coroutine resumes on
            // viewModelScope's dispatcher before building the request.
            val deviceId = withContext(Dispatchers.IO) {
                Constants.getDeviceId()
            }
            map["deviceId"] = deviceId
            map["pushId"] = pushId
            val params = XHRequestParams()
            params.url = RequestUrl.push()
            params.queryMap = map
            val proxy = XHRequestProxy.createOkHttp<Any?>()
                .setServerType(params.serviceType)
                .setUrl(params.url)
                .setMethod(params.method)
            if (params.headers.isNotEmpty()) {
                for ((key, value) in params.headers) {
                    proxy.addHeader(key, value)
                }
            }
            // Only the non-POST branch sends the deviceId and pushId map; a POST would send
            // postBody instead.
            if (params.isPost()) {
                proxy.setRequestBody(params.postBody)
            } else {
                proxy.setQueryParams(params.queryMap)
            }
            proxy
                .setCallback(object : ExceptionHandle.BusinessCallBack<Any?>() {
                    override fun success(t: Any?) {
                        LogUtils.d(TAG, "pushId 上报成功 $pushId res:$t")
                        // Success stores true and onError stores false, so the saved status
                        // reflects the latest attempt.
                        PushStatusManager.putPushReportStatus(true)
                        PushStatusManager.postPushEventDelayed(PushStatusEvent("EVENT_SCENE_PUSH_ID_REPORT"))
                    }

                    override fun onError(code: Int, msg: String) {
                        val appException = AppException(code, msg)
                        LogUtils.e(TAG, "pushId 上报失败 $pushId")
                        PushStatusManager.putPushReportStatus(false)
                        PushStatusManager.postPushEventDelayed(PushStatusEvent("EVENT_SCENE_PUSH_ID_REPORT"))
                    }
                }).request()
        }
    }
}
