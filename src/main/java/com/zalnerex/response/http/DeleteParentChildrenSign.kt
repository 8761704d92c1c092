/*
 * Removes a parent–child binding through a synchronous DELETE request and returns the outcome as a
 * ResultState. The child id, the package name and the logged-in user's id (as parentId) go into
 * the query map. The params are then copied onto an OkHttp request, and
 * DeleteParentChildrenSignCallback stores success or error into a shared holder that is read once
 * request() returns.
 */
package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.log.OLog
import kotlin.jvm.internal.Ref

/**
 * 删除孩子家长绑定
 *
 * @return ResultState<*>
 */
suspend fun deleteParentChildrenSign(childId: Long, packageName: String): ResultState<*> {
    AppMethodBeat.i(6904)
    val params = XHRequestParams()
        .apply {
            url = RequestUrl.deleteParentChildrenSignUrl()
            queryMap.apply {
                // Ids are turned into strings before going in; for example, childId 42 becomes
                // "42".
                put("childId", childId.toString())
                put("packageName", packageName)
                put("parentId", LoginManagerUtils.getUserId().toString())
            }
            method = "DELETE"
        }
    OLog.d("syncRequest", " request params：$params")
    val result = Ref.ObjectRef<Any?>()
    XHRequestProxy.createOkHttp()
        .setServerType(params.serviceType)
        .setUrl(params.url)
        .setMethod(params.method)
        .setIsAsync(false)
        .apply {
            // 添加请求头
            if (params.headers.isNotEmpty()) {
                for ((key, value) in params.headers) {
                    addHeader(key, value)
                }
            }
            // 添加POST请求body或者QueryBody
            if (params.postBody != null && (params.method == "POST"
                    || params.method == "PUT"
                    || params.method == "PATCH")
            ) {
                setRequestBody(params.postBody)
            } else {
                // Because the method is set to DELETE above, the POST/PUT/PATCH test is false and
                // this branch always runs. The query map built above therefore carries childId,
                // packageName and parentId.
                setQueryParams(params.queryMap)
            }
            // isNeedPostBody表示不管请求类型是什么，都需要放postBody到请求体中
            if (params.isNeedPostBody) {
                // Runs after the if/else, so a body is still attached when isNeedPostBody is set,
                // even though the query params were already used.
                setRequestBody(params.postBody)
            }
            if (params.needGzip) {
                gzipRequestBody()
            }
            // 添加网络请求错误是否上传参数
            tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
            setCallback(DeleteParentChildrenSignCallback(result, ""))
        }.request()
    // Assumes the synchronous call has already filled the holder; if no callback wrote it, the !!
    // throws.
    val state = result.element!! as ResultState<*>
    AppMethodBeat.o(6904)
    return state
}
