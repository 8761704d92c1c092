/*
 * Turns real-time message push on or off for the logged-in user and reports the outcome through
 * resultData. setMessageNotifyPermission maps the toggle to the action "setup" or "cancel", builds
 * the URL from the user id, and posts the fixed code MESSAGE_NOTIFY. Failures are logged and
 * published as an AppException carrying the error code and reason.
 */
package com.zalnerex.response.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.xh.xhcore.common.http.XHRequestCallBack
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.log.OLog
import kotlinx.coroutines.launch

/**
 * 实时消息推送
 */
class NewMsgNotificationViewModel : BaseViewModel(){

    var resultData = MutableLiveData<ResultState<Boolean>>()

    /**
     * 设置实时消息是否允许推送
     */
    fun setMessageNotifyPermission(toggle : Boolean) {
        viewModelScope.launch {
            //封装请求参数
            val params: MutableMap<String, String> = HashMap()
            params["code"] = "MESSAGE_NOTIFY"
            val action = if (toggle) "setup" else "cancel"
            XHRequestProxy.createOkHttp().setMethod("POST").setUrl(RequestUrl.setNewMsgNotification(LoginManagerUtils.getUserId().toLong(),action)).setRequestBody(params)
                .setCallback(object : XHRequestCallBack.HttpCallBack<String>() {
                    override fun success(result: String?) {
                        // The response body is ignored; observers receive the requested toggle,
                        // for example true after a successful setup.
                        resultData.value = ResultState.onAppSuccess(toggle)
                    }

                    override fun failed(errorCode: Int, reason: String?) {
                        OLog.d("xhhyj", "failed:$errorCode,$reason")
                        resultData.value = ResultState.onAppError(AppException(errorCode, reason))
                    }
                }).request()
        }
    }

}
