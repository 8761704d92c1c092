/*
 * Searches the server for apps matching a keyword for one child on the IO dispatcher, returning a
 * ResultState with the matching DistributeApp list. It first looks up the child in the
 * bound-children repository. It then builds query parameters, copies them onto an OkHttp proxy and
 * issues a non-async request. The callback writes the outcome into a local result, returned after
 * request().
 */
package com.zalnerex.response.http

import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestOkHttpProxy
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.appservice.bean.DistributeApp
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.repository.BindChildrenRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 后台按关键词搜索应用
 */
suspend fun searchAppByKeyWords(childrenId: Long, keywords: String): ResultState<List<DistributeApp>> =
    withContext(Dispatchers.IO) {
        // value may be null if the repository holds no children data; the safe calls below then
        // yield null without throwing.
        val childrenData = BindChildrenRepository.sInstance().childrenAllData.value
        // 读取当前孩子的产品版本，结果未使用
        childrenData?.firstOrNull { it.id == childrenId }?.productVersion

        val requestParams = XHRequestParams().apply {
            url = RequestUrl.searchAppByKeyword()
            // keywords is passed through as given, so an empty string is still sent.
            queryMap["keywords"] = keywords
            queryMap["userId"] = childrenId.toString()
        }
        OLog.d("syncRequest", " request params：$requestParams")
        val proxy: XHRequestOkHttpProxy = XHRequestProxy.createOkHttp().setServerType(requestParams.serviceType)
            .setUrl(requestParams.url)
            .setMethod(requestParams.method)
            .setIsAsync(false)
        if (requestParams.headers.isNotEmpty()) {
            for ((key, value) in requestParams.headers) {
                proxy.addHeader(key, value)
            }
        }
        // No body is set here, so unless XHRequestParams has a default body, keywords and userId
        // travel as query parameters.
        if (requestParams.postBody != null && (requestParams.method == "POST"
                || requestParams.method == "PUT" || requestParams.method == "PATCH")) {
            proxy.setRequestBody(requestParams.postBody)
        } else {
            proxy.setQueryParams(requestParams.queryMap)
        }
        if (requestParams.isNeedPostBody) {
            proxy.setRequestBody(requestParams.postBody)
        }
        if (requestParams.needGzip) {
            proxy.gzipRequestBody()
        }
        proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(requestParams.allowLog))
        // Set only from inside the callback and read with !! once request() returns.
        var result: ResultState<List<DistributeApp>>? = null
        proxy.setCallback(object : ExceptionHandle.BusinessCallBack<List<DistributeApp>>() {
                override fun success(t: List<DistributeApp>) {
                    result = ResultState.onAppSuccess(t)
                }

                override fun onError(code: Int, msg: String) {
                    OLog.e("syncRequest", "" + " 失败 code:" + code + " msg:" + msg)
                    // On the error path the code logs first, then converts code and msg through
                    // ExceptionHandle into an error state instead of throwing.
                    result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                }
            })
            .request()
        result!!
    }
