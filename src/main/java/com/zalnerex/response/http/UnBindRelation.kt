/*
 * Removes the link between a parent and a student with one blocking DELETE request and returns the
 * outcome as ResultState<String?>. The ids go into a map that becomes the request body. Headers,
 * the body-or-query choice, gzip and the error-upload tag are copied onto an XHRequestProxy. A
 * BusinessCallBack stores the success string or an AppException-based error in a local variable,
 * which is read after request() returns.
 */
package com.zalnerex.response.http

import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.log.OLog

/**
 * 解除亲子关系
 * @param parentId 解除亲子关系的家长id
 * @param childrenId 解除亲子关系的学生id
 * @param managerId 机构id，非必须
 */
suspend fun unBindRelation(
    parentId: Long,
    childrenId: Long,
    managerId: Long?
): ResultState<String?> {
    val requestParams = XHRequestParams()
    requestParams.url = RequestUrl.unBindChildAndParentUrl()
    val params = HashMap<String, Any?>()
    params["parentId"] = parentId
    params["studentId"] = childrenId
    // When managerId is null, the key is left out of the body rather than sent as null.
    if (managerId != null) {
        params["managerId"] = managerId
    }
    requestParams.postBody = params
    // DELETE is not among the methods the body check below accepts, so without this flag the id
    // map would never be attached.
    requestParams.isNeedPostBody = true
    requestParams.method = "DELETE"
    OLog.d("syncRequest", " request params：" + requestParams)
    val requestProxy = XHRequestProxy.createOkHttp()
        .setServerType(requestParams.serviceType)
        .setUrl(requestParams.url)
        .setMethod(requestParams.method)
        .setIsAsync(false)

    if (!requestParams.headers.isEmpty()) {
        for ((key, value) in requestParams.headers) {
            requestProxy.addHeader(key, value)
        }
    }
    //有body用body参数，没有用queryMap转换成query
    if (requestParams.postBody != null && ("POST" == requestParams.method
        || "PUT" == requestParams.method
        || "PATCH" == requestParams.method)
    ) {
        requestProxy.setRequestBody(requestParams.postBody)
    } else {
        // For DELETE this branch always runs and sets requestParams.queryMap as the query, a map
        // this function never fills.
        requestProxy.setQueryParams(requestParams.queryMap)
    }

    if (requestParams.isNeedPostBody) {
        // This runs after the branch above, so the id map is set as the body even though the
        // method is DELETE.
        requestProxy.setRequestBody(requestParams.postBody)
    }

    if (requestParams.needGzip) {
        requestProxy.gzipRequestBody()
    }
    requestProxy.tag(
        AllowUploadNetworkError::class.java,
        AllowUploadNetworkError(requestParams.allowLog)
    )
    var result: ResultState<String?>? = null
    requestProxy.setCallback(object : ExceptionHandle.BusinessCallBack<String?>() {
        override fun success(t: String?) {
            result = ResultState.onAppSuccess(t)
        }

        override fun onError(code: Int, msg: String) {
            OLog.e("syncRequest", "" + " 失败 code:" + code + " msg:" + msg)
            result = ResultState.onAppError(
                ExceptionHandle.handleException(
                    AppException(
                        code, msg
                    )
                )
            )
        }
    }).request()
    // If neither callback ran, result is still null and the !! throws a NullPointerException.
    return result!!
}
