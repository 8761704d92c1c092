/*
 * Asks the server, through a synchronous PATCH, to install an app by package name on a child's
 * tablet, and returns the server's string reply in a ResultState. installAppToPadByAppName fills
 * an InstallAppReqBean from the child id, the logged-in parent's id and fields of the
 * DistributeApp, and sets it as the post body. It then drives the same XHRequestProxy builder and
 * business callback sequence as the other sync request helpers.
 */
package com.zalnerex.response.http

import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.appservice.bean.DistributeApp
import com.zalnerex.response.appservice.bean.InstallAppReqBean
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.log.OLog

/**
 * 同步请求按包名给孩子的平板安装应用
 */
suspend fun installAppToPadByAppName(
    childrenId:Long,
    app: DistributeApp
): ResultState<String> {
    val params = XHRequestParams()
    params.url = RequestUrl.requestInstallAppByPackageName()

    val bean = InstallAppReqBean()
    bean.userId = childrenId
    bean.parentId = LoginManagerUtils.getUserId()
    // A null package name is sent as an empty string rather than failing here.
    bean.packageName = app.packageName ?: ""
    bean.source = 10
    bean.modeControlConfigRequest = app.modeControlConfigRequest
    params.postBody = bean
    params.method="PATCH"
    OLog.d(tag = "syncRequest", logMsg = " request params：$params")
    var result:ResultState<String>? = null
    XHRequestProxy.createOkHttp()
        .setServerType(params.serviceType)
        .setUrl(params.url)
        .setMethod(params.method)
        .setIsAsync(false)
        .apply {
            if (!params.headers.isNullOrEmpty()) {
                for ((key, value) in params.headers!!) {
                    this.addHeader(key, value)
                }
            }
            // Here postBody is the bean and the method is PATCH, so the bean becomes the request
            // body and queryMap is not attached.
            if (params.postBody!=null &&(params.method == "POST" || params.method == "PUT" ||  params.method == "PATCH")){
                this.requestBody = params.postBody
            }else{
                this.queryParams = params.queryMap
            }
            if (params.isNeedPostBody) {
                this.requestBody = params.postBody
            }
            if (params.needGzip) {
                this.gzipRequestBody()
            }
            this.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog));
        }
        .setCallback(object : ExceptionHandle.BusinessCallBack<String>(){
            override fun success(data: String) {
                result = ResultState.onAppSuccess(data)
            }

            override fun onError(code: Int, msg: String) {
                OLog.e(tag = "syncRequest", logMsg = " 失败 code:$code msg:$msg")
                // The server's error code and message are wrapped in an AppException and passed
                // through ExceptionHandle.handleException, so callers receive an error
                // ResultState.
                result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code,msg)))
            }
        })
        .request()
    return result!!
}
