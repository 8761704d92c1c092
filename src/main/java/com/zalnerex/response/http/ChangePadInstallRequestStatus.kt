/*
 * Sends the logged-in user's agree-or-reject decision on an install request as a blocking POST and
 * turns the reply into a PadInstallResultBean holding the request id, a status code and a display
 * text. The body carries the request id, the agree flag as the string "true" or "false", and the
 * optional settings bean. Server errors 101 and 102 are turned back into successes, so the caller
 * sees an already-handled request as a normal result.
 */
package com.zalnerex.response.http

import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestOkHttpProxy
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.appservice.bean.InstallChangeStatusReqBean
import com.zalnerex.response.appservice.bean.InstallSettingRequestBean
import com.zalnerex.response.appservice.bean.PadInstallResultBean
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.log.OLog

suspend fun changePadInstallRequestStatus(
    requestId: String,
    isAgree: Boolean,
    settingBean: InstallSettingRequestBean?
): ResultState<PadInstallResultBean> {
    //errCode 101 已同意 102 已拒绝
    var code = 2
    val params: XHRequestParams = XHRequestParams()
    // The user id from LoginManagerUtils is part of the URL, so the user must be logged in before
    // this call.
    params.url = RequestUrl.changePadInstallRequestStatusUrl(LoginManagerUtils.getUserId())
    val requestBean = InstallChangeStatusReqBean()
    requestBean.applyId = requestId
    requestBean.agree = isAgree.toString();
    requestBean.modeControlConfigRequest = settingBean
    params.postBody = requestBean
    params.method = "POST"

    OLog.d("syncRequest", " request params：$params")
    val proxy: XHRequestOkHttpProxy = XHRequestProxy.createOkHttp()
        .setServerType(params.serviceType)
        .setUrl(params.url)
        .setMethod(params.method)
        .setIsAsync(false)
    if (params.headers.isNotEmpty()) {
        for ((key, value) in params.headers) {
            proxy.addHeader(key, value)
        }
    }
    // The method is fixed to POST and the body is set, so this branch always attaches the body;
    // the query map is used only for methods without a body.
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
    // the request runs synchronously, so the callback has set syncResult when request() returns
    var syncResult: ResultState<Any?>? = null
    proxy.setCallback(object : ExceptionHandle.BusinessCallBack<Any?>() {
        override fun success(t: Any?) {
            syncResult = ResultState.onAppSuccess(t)
        }

        override fun onError(code: Int, msg: String) {
            OLog.e("syncRequest", " 失败 code:$code msg:$msg")
            syncResult = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
        }
    }).request()
    // If neither callback ran, the !! throws NullPointerException instead of returning.
    val result = syncResult!!

    return when (result) {
        is ResultState.Success -> {
            if (!isAgree) {
                code = 3
            }
            var text = "已拒绝申请"
            if (isAgree) {
                text = "已同意申请"
            }
            ResultState.onAppSuccess(
                PadInstallResultBean(
                    requestId,
                    code,
                    text
                )
            )
        }
        is ResultState.Error -> {
            val errorBean = result.error
            // With errCode 101 the result is a success with code 2 and the server's message, and
            // with 102 it is code 3; any other code stays an error.
            if (errorBean.errCode == 101) {
                ResultState.onAppSuccess(PadInstallResultBean(requestId, 2, errorBean.message))
            } else if (errorBean.errCode == 102) {
                ResultState.onAppSuccess(PadInstallResultBean(requestId, 3, errorBean.message))
            } else {
                ResultState.onAppError(errorBean)
            }
        }
        else -> {
            // Any ResultState other than Success or Error is reported as AppException 400.
            ResultState.onAppError(AppException(400, "未知错误"))
        }
    }
}
