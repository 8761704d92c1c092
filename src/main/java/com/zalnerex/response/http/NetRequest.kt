package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.business.control.bean.ModeControlAggregateResponse
import com.zalnerex.response.business.good_habit.bean.GoodHabitDetailBean
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.log.OLog
import com.zalnerex.response.service.bean.CategoryBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each call blocks on a synchronous request and returns its outcome as a ResultState, holding
 * either the data or a mapped error.
 */
object NetRequest {


    suspend fun getControlMainData(childrenId: Long): ResultState<ModeControlAggregateResponse> {
        // The request holds its thread until the server answers, so it runs on the IO dispatcher
        // and only suspends the caller.
        return withContext(Dispatchers.IO) {
            AppMethodBeat.i(6965)
            val params = XHRequestParams()
            params.url = RequestUrl.getMainControlDataUrl(childrenId)
            // Asks the server for at most 5 entries.
            params.queryMap["limit"] = "5"
            params.method = "GET"
            OLog.d("syncRequest", " request params：$params")
            // Synchronous request: the callback fills the result before request() returns
            XHRequestProxy.createOkHttp().setServerType(params.serviceType)
                    .setUrl(params.url).setMethod(params.method).setIsAsync(false).run {
                        if (params.headers.isNotEmpty()) {
                            params.headers.forEach { (key, value) ->
                                addHeader(key, value)
                            }
                        }
                        // A body is sent only for POST, PUT or PATCH with a non-null body; in
                        // every other case, including GET, the query map is sent instead.
                        if (params.postBody != null && (params.method == "POST"
                                        || params.method == "PUT"
                                        || params.method == "PATCH")
                        ) {
                            setRequestBody(params.postBody)
                        } else {
                            setQueryParams(params.queryMap)
                        }
                        // This sets the body whatever the method, so a body can be added next to
                        // the query parameters set just above.
                        if (params.isNeedPostBody) {
                            setRequestBody(params.postBody)
                        }
                        // Compresses the body that is already set, so it has to come after both
                        // body steps.
                        if (params.needGzip) {
                            gzipRequestBody()
                        }
                        var result : ResultState<ModeControlAggregateResponse>? = null
                        // Attaches the params' allowLog flag, keyed by its class, for the request
                        // layer to read.
                        tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
                        setCallback(object : ExceptionHandle.BusinessCallBack() {
                                    override fun success(t: Any?) {
                                        AppMethodBeat.i(6987)
                                        // The type argument is not checked at runtime, so a
                                        // payload of another type fails only where the data is
                                        // read.
                                        result = (ResultState.onAppSuccess(t) as ResultState<ModeControlAggregateResponse>)
                                        AppMethodBeat.o(6987)
                                    }

                                    override fun onError(code: Int, msg: String) {
                                        AppMethodBeat.i(6995)
                                        OLog.e("syncRequest", "${""} 失败 code:$code msg:$msg")
                                        // The code and message go through the shared exception
                                        // mapping, so callers get the same error form as from
                                        // other requests.
                                        result = (ResultState.onAppError(ExceptionHandle.handleException(
                                                AppException(code, msg))))
                                        AppMethodBeat.o(6995)
                                    }

                                }).request()
                        // Relies on a callback having set the result during request(); if neither
                        // ran, this throws NullPointerException.
                        result!!
                    }.also {
                        AppMethodBeat.o(6965)
                    }
        }
    }

    suspend fun getGoodHabitDetailData(
        habitId: String,
        endTime: Long,
        startTime: Long,
        top: Boolean
    ): ResultState<GoodHabitDetailBean> {
        return withContext(Dispatchers.IO) {
            AppMethodBeat.i(7100)
            val params = XHRequestParams()
            val userId = LoginManagerUtils.getUserId()
            params.url = RequestUrl.getGoodHabitDetailUrl(userId, habitId)
            // Both times are sent as the decimal text of the given Long values, and top is sent as
            // "true" or "false".
            params.queryMap["endTime"] = endTime.toString()
            params.queryMap["startTime"] = "$startTime"
            params.queryMap["top"] = top.toString()
            OLog.d("syncRequest", " request params：$params")
            XHRequestProxy.createOkHttp().setServerType(params.serviceType)
                    .setUrl(params.url).setMethod(params.method).setIsAsync(false).run {
                        if (params.headers.isNotEmpty()) {
                            params.headers.forEach { (key, value) ->
                                addHeader(key, value)
                            }
                        }
                        if (params.postBody != null && (params.method == "POST"
                                        || params.method == "PUT"
                                        || params.method == "PATCH")
                        ) {
                            setRequestBody(params.postBody)
                        } else {
                            setQueryParams(params.queryMap)
                        }
                        if (params.isNeedPostBody) {
                            setRequestBody(params.postBody)
                        }
                        if (params.needGzip) {
                            gzipRequestBody()
                        }
                        var result : ResultState<GoodHabitDetailBean>? = null
                        tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
                        setCallback(object : ExceptionHandle.BusinessCallBack() {
                                    override fun success(t: Any?) {
                                        AppMethodBeat.i(6918)
                                        result = (ResultState.onAppSuccess(t) as ResultState<GoodHabitDetailBean>)
                                        AppMethodBeat.o(6918)
                                    }

                                    override fun onError(code: Int, msg: String) {
                                        AppMethodBeat.i(6924)
                                        OLog.e("syncRequest", "${""} 失败 code:$code msg:$msg")
                                        result = (ResultState.onAppError(ExceptionHandle.handleException(
                                                AppException(code, msg))))
                                        AppMethodBeat.o(6924)
                                    }

                                }).request()
                        result!!
                    }.also {
                        AppMethodBeat.o(7100)
                    }
        }
    }


    suspend fun getCategory(id: Long): ResultState<CategoryBean> {
        return withContext(Dispatchers.IO) {
            AppMethodBeat.i(7199)
            val params = XHRequestParams()
            params.url = RequestUrl.getCategory()
            // Replaces the whole query map, so studentId is the only query parameter sent.
            params.queryMap = hashMapOf("studentId" to id.toString())
            params.method = "GET"
            OLog.d("syncRequest", " request params：$params")
            XHRequestProxy.createOkHttp().setServerType(params.serviceType)
                    .setUrl(params.url).setMethod(params.method).setIsAsync(false).run {
                        if (params.headers.isNotEmpty()) {
                            params.headers.forEach { (key, value) ->
                                addHeader(key, value)
                            }
                        }
                        if (params.postBody != null && (params.method == "POST"
                                        || params.method == "PUT"
                                        || params.method == "PATCH")
                        ) {
                            setRequestBody(params.postBody)
                        } else {
                            setQueryParams(params.queryMap)
                        }
                        if (params.isNeedPostBody) {
                            setRequestBody(params.postBody)
                        }
                        if (params.needGzip) {
                            gzipRequestBody()
                        }

                        var result : ResultState<CategoryBean>? = null
                        tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
                        setCallback(object : ExceptionHandle.BusinessCallBack() {
                                    override fun success(t: Any?) {
                                        result = (ResultState.onAppSuccess(t) as ResultState<CategoryBean>)
                                    }

                                    override fun onError(code: Int, msg: String) {
                                        OLog.e("syncRequest", "${""} 失败 code:$code msg:$msg")
                                        result = (ResultState.onAppError(ExceptionHandle.handleException(
                                                AppException(code, msg))))
                                    }

                                }).request()
                        result!!
                    }.also {
                        AppMethodBeat.o(7199)
                    }
        }
    }

}
