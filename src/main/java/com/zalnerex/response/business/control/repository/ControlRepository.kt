/*
 * Runs blocking HTTP calls for pad-control durations and agreement history through one shared
 * instance, and returns each outcome as a ResultState. Each public method fills an XHRequestParams
 * and passes it to syncRequest. syncRequest builds an OkHttp-backed proxy, chooses between a
 * request body and query parameters, and reads the result that its callback stores before
 * returning.
 */
package com.zalnerex.response.business.control.repository

import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.business.control.SignAgreementDialogFragment
import com.zalnerex.response.business.control.bean.PadControlDurationInfo
import com.zalnerex.response.business.control.bean.PadControlParam
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog

class ControlRepository private constructor() {

    /**
     * The instance is built when Holder is first accessed, and JVM class initialization makes that
     * happen only once.
     */
    private object Holder {
        val instance = ControlRepository()
    }

    companion object {
        fun sInstance(): ControlRepository {
            return Holder.instance
        }
    }

    /**
     * Runs the request described by [params] synchronously and wraps the outcome in a [ResultState].
     */
    private inline fun <reified T> syncRequest(params: XHRequestParams, logHint: String = ""): ResultState<T> {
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
        // A non-null postBody is sent only for POST, PUT or PATCH; for example, a GET with
        // postBody set still sends queryMap.
        if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
            proxy.setRequestBody(params.postBody)
        } else {
            proxy.setQueryParams(params.queryMap)
        }
        // isNeedPostBody attaches postBody even when the query branch above already ran, so both
        // can be sent.
        if (params.isNeedPostBody) {
            proxy.setRequestBody(params.postBody)
        }
        if (params.needGzip) {
            proxy.gzipRequestBody()
        }
        proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
        // The callback writes this local; with setIsAsync(false) the code expects it set once
        // request() returns, and if it is still null, result!! throws NullPointerException.
        var result: ResultState<T>? = null
        proxy.setCallback(object : ExceptionHandle.BusinessCallBack<T>() {
            override fun success(t: T) {
                result = ResultState.onAppSuccess(t)
            }

            override fun onError(code: Int, msg: String) {
                OLog.e("syncRequest", "$logHint 失败 code:$code msg:$msg")
                // The failing code and message pass through ExceptionHandle.handleException before
                // being wrapped as an error state.
                result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
            }
        }).request()
        return result!!
    }

    fun setupPadControlDuration(padControlParam: PadControlParam): ResultState<Unit> {
        // POST with a postBody selects the body branch of syncRequest, so the param object is sent
        // as the body.
        return syncRequest(XHRequestParams().also {
            it.url = RequestUrl.setupPadControlDurationInfo()
            it.method = "POST"
            it.postBody = padControlParam
        })
    }

    fun getAgreementHistory(
            studentId: Long,
            packageName: String
    ): ResultState<List<SignAgreementDialogFragment.SignAgreementHistoryInfo>> {
        return syncRequest(
                XHRequestParams().also {
                    it.url = RequestUrl.getAppControlHistory()
                    // The id is sent as its decimal text, for example 42 becomes "42".
                    it.queryMap["childIds"] = studentId.toString()
                    it.queryMap["packageNames"] = packageName
                }
        )
    }

    @Deprecated(message = "使用聚合的接口来获取")
    fun getPadControlDurationInfo(queryId: Long, date: Long = 0): ResultState<PadControlDurationInfo> {
        return syncRequest(
                XHRequestParams().also {
                    it.url = RequestUrl.getPadControlDurationInfo()
                    // This replaces the whole queryMap, and the default date of 0 is sent as "0".
                    it.queryMap = hashMapOf("userId" to queryId.toString(), "date" to date.toString())
                }
        )
    }
}
