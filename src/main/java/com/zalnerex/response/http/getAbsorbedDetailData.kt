/*
 * Runs a synchronous request for one focus-session detail and turns the outcome into a ResultState
 * of the detail bean. It builds XHRequestParams, copies them onto an XHRequestProxy, and has a
 * BusinessCallBack write into a local variable that is read once request() returns. A success
 * whose focusEventVo is missing becomes an empty success, and errors pass through unchanged.
 */
package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.business.good_habit.bean.AbsorbedDetailBean
import com.zalnerex.response.business.good_habit.bean.AbsorbedDetailResponse
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.log.OLog

/**
 * 同步请求 好习惯专注详情
 */
suspend fun getAbsorbedDetailData(focusId: String, childrenId:Long): ResultState<AbsorbedDetailBean> {
    AppMethodBeat.i(7085)
    //发同步请求 拿专注详情数据
    val params = XHRequestParams().also {
        // The URL combines the logged-in user id with focusId, while the child goes in the
        // studentId query parameter.
        it.url = RequestUrl.getAbsorbedDetailUrl(LoginManagerUtils.getUserId(),focusId)
        it.queryMap["studentId"]=childrenId.toString() //查看学生id
    }
    OLog.d("syncRequest", " request params：${params}")
    val requestProxy = XHRequestProxy.createOkHttp()
        .setServerType(params.serviceType)
        .setUrl(params.url)
        .setMethod(params.method)
        .setIsAsync(false)
    //添加请求头
    if (!params.headers.isNullOrEmpty()) {
        for (entry in params.headers.entries) {
            requestProxy.addHeader(entry.key, entry.value)
        }
    }
    //如果是POST、PUT、PATCH 采用FormBody  否则为填写queryMap
    if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
        requestProxy.setRequestBody(params.postBody)
    } else {
        requestProxy.setQueryParams(params.queryMap)
    }

    if (params.isNeedPostBody) {
        //如果需要自定义body
        requestProxy.setRequestBody(params.postBody)
    }

    //是否gzip压缩
    if (params.needGzip) {
        requestProxy.gzipRequestBody()
    }

    //是否需要上传错误日志
    requestProxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
    // Star-projected so that both the callback's states and the later rewritten success states fit
    // one variable.
    var resultStateValue: ResultState<*>? = null
    requestProxy.setCallback(object : ExceptionHandle.BusinessCallBack<AbsorbedDetailResponse>() {
        override fun success(t: AbsorbedDetailResponse?) {
            resultStateValue = ResultState.onAppSuccess(t)
        }

        override fun onError(errorCode: Int, errorMessage: String) {
            OLog.e("syncRequest", "" + " 失败 code:${errorCode} msg:${errorMessage}")
            resultStateValue = ResultState.onAppError<Any>(
                ExceptionHandle.handleException(
                    AppException(
                        errorCode,
                        errorMessage
                    )
                )
            )
        }

    }).request()
    // Read after the synchronous request returns, so the callback must have assigned it by then.
    var state: ResultState<*> = resultStateValue!!
    // Example: a Success with focusEventVo set yields a Success of that bean, one with
    // focusEventVo null yields an empty success, and an Error is returned as is.
    if (state !is ResultState.Error) {
        when (state) {
            is ResultState.Success<*> -> {
                @Suppress("UNCHECKED_CAST")
                val s = state as ResultState.Success<AbsorbedDetailResponse>
                val focusEventVo = s.data.focusEventVo
                if (focusEventVo == null) {
                    state= ResultState.onAppSuccessEmpty<AbsorbedDetailBean>()
                }else{
                    state=ResultState.onAppSuccess(s.data.focusEventVo!!)
                }
            }

            else -> {
                // Any other non-Error state is also treated as an empty success.
                state= ResultState.onAppSuccessEmpty<AbsorbedDetailBean>()
            }
        }
    }
    @Suppress("UNCHECKED_CAST")
    val result=state as ResultState<AbsorbedDetailBean>
    AppMethodBeat.o(7085)
    return result
}
