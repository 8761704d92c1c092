/*
 * Fetches one page of study resources with optional filters as a synchronous GET and returns it as
 * a ResultState. The filter arguments are turned into a query map, and the map is placed on an
 * XHRequestParams. The params are then copied onto an OkHttp-based builder, whose callback fills a
 * local result that is read after request() returns.
 */
package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.log.OLog
import com.zalnerex.response.service.bean.StudyResourceBean
import java.util.HashMap

@Suppress("UNCHECKED_CAST")
suspend fun getProductsList(
    pageId: Int,
    stage: Int,
    grade: Long,
    subject: Int,
    mold: Int,
    term: Int,
    studentId: Long
): ResultState<StudyResourceBean> {
    AppMethodBeat.i(7179)
    val request = XHRequestParams().apply {
        this.url = RequestUrl.getProducts()
    }
    val param = HashMap<String, String>()
    param["page"] = pageId.toString()
    // Page size is fixed at 20, and pageId is sent unchanged as page.
    param["size"] = "20"
    param["stage"] = stage.toString()
    // A value of -1 in grade, subject, mold or term means no filter, so that key is left out.
    // Example: grade=-1, subject=5, mold=-1, term=2 adds subject=5 and term=2 beside page, size,
    // stage and studentId. grade is compared after toInt(), so a Long is skipped whenever its low
    // 32 bits equal -1.
    if (grade.toInt() != -1) {
        param["grade"] = grade.toString()
    }
    if (subject != -1) {
        param["subject"] = subject.toString()
    }
    if (mold != -1) {
        param["mold"] = mold.toString()
    }
    if (term != -1) {
        param["term"] = term.toString()
    }
    param["studentId"] = studentId.toString()
    request.queryMap = param
    // With GET the first branch below always picks setQueryParams, so the filters travel as query
    // parameters.
    request.method = "GET"
    OLog.d("syncRequest", " request params：" + request)
    val requestBuilder =
        XHRequestProxy.createOkHttp().setServerType(request.serviceType)

    requestBuilder.setUrl(request.url)
    requestBuilder.setMethod(request.method)
    requestBuilder.setIsAsync(false)
    request.headers.entries.forEach {
        requestBuilder.addHeader(it.key, it.value)
    }
    if (request.postBody != null && (request.method == "POST" || request.method == "PUT" || request.method == "PATCH" )) {
        requestBuilder.setRequestBody(request.postBody)
    } else {
        requestBuilder.setQueryParams(request.queryMap)
    }
    if (request.isNeedPostBody) {
        requestBuilder.setRequestBody(request.postBody)
    }
    // 判断是否需要gzip压缩请求
    if (request.needGzip) {
        requestBuilder.gzipRequestBody()
    }
    //网络日志
    requestBuilder.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(request.allowLog))
    var result: ResultState<StudyResourceBean>? = null
    requestBuilder.setCallback(object : ExceptionHandle.BusinessCallBack<StudyResourceBean>() {
        override fun success(t: StudyResourceBean?) {
            AppMethodBeat.i(7060)
            result = ResultState.onAppSuccess(t) as ResultState<StudyResourceBean>
            AppMethodBeat.o(7060)
        }
        override fun onError(code: Int, msg: String) {
            AppMethodBeat.i(7066)
            OLog.e("syncRequest", "" + " 失败 code:$code msg:$msg")
            result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
            AppMethodBeat.o(7066)
        }
    }).request()
    // result is non-null here only because the request ran synchronously and success or onError
    // assigned it.
    val resResult = result!!
    AppMethodBeat.o(7179)
    return resResult
}
