/*
 * Fetches the instructor session list on the IO dispatcher and turns the outcome into a
 * ResultState. It builds a blocking request from a default XHRequestParams, adding in turn
 * headers, then a body or query parameters, optional gzip and a log tag. An anonymous business
 * callback writes success or a mapped error into a local variable. That variable is returned once
 * request() has finished.
 */
package com.zalnerex.response.business.session.viewmodel

import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.contact.bean.InstructorSessionBeanItem
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * withContext(Dispatchers.IO) keeps the blocking setIsAsync(false) call off the caller's thread.
 */
suspend fun instructorSessionAsync(): ResultState<List<InstructorSessionBeanItem>> =
    withContext(Dispatchers.IO) {
        var result: ResultState<List<InstructorSessionBeanItem>>? = null

        val params = XHRequestParams()
        params.url = RequestUrl.instructorSession
        OLog.d("syncRequest", " request params：$params")

        val xhRequestProxy = XHRequestProxy.createOkHttp()
            .setServerType(params.serviceType)
            .setUrl(params.url)
            .setMethod(params.method)
            .setIsAsync(false)

        //header
        if (params.headers.isNotEmpty()) {
            for ((key, value) in params.headers) {
                xhRequestProxy.addHeader(key, value)
            }
        }

        //body
        if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
            xhRequestProxy.setRequestBody(params.postBody)
        } else {
            // GET
            xhRequestProxy.setQueryParams(params.queryMap)
        }

        //post body
        if (params.isNeedPostBody) {
            xhRequestProxy.setRequestBody(params.postBody)
        }

        // gzip
        if (params.needGzip) {
            xhRequestProxy.gzipRequestBody()
        }

        // The tag is keyed by the AllowUploadNetworkError class and carries params.allowLog.
        xhRequestProxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
        // synchronous request: the callback fills result before request() returns
        xhRequestProxy.setCallback(object :
            ExceptionHandle.BusinessCallBack<List<InstructorSessionBeanItem>>() {
            override fun success(t: List<InstructorSessionBeanItem>) {
                result = ResultState.onAppSuccess(t)
            }

            override fun onError(code: Int, msg: String) {
                OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                // The raw code and message are wrapped in AppException and passed through
                // handleException before becoming an error result.
                result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
            }
        }).request()

        // This relies on success or onError having assigned result during request().
        return@withContext result!!
    }
