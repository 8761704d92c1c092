/*
 * Fetches the letter-detail H5 link and caches it in RequestUrl.letterDetailH5. A default
 * XHRequestParams supplies the URL, method, headers and body flags, which are copied onto an
 * OkHttp-based XH request, built with setIsAsync(false) and run on the IO dispatcher. The
 * anonymous callback writes its outcome into a Ref holder that is read after request() returns.
 * Only a success updates the cached link; failures are logged and otherwise dropped.
 */
package com.zalnerex.response.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.main.bean.LetterDetailUrl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取信件详情H5链接
 */
suspend fun MainViewModel.letterDetailH5UrlWork() {
	AppMethodBeat.i(10730)
	val request = XHRequestParams()
	request.url = RequestUrl.letterDetailH5Url
	val result = withContext(Dispatchers.IO) {
		AppMethodBeat.i(10828)
		OLog.d("syncRequest", " request params：$request")
		val xhRequest = XHRequestProxy.createOkHttp()
			.setServerType(request.serviceType)
			.setUrl(request.url)
			.setMethod(request.method)
			.setIsAsync(false)
		if (!request.headers.isEmpty()) {
			for ((key, value) in request.headers) {
				xhRequest.addHeader(key, value)
			}
		}
		// A body is attached only for POST, PUT or PATCH with a non-null body; every other case
		// sends the query map.
		if (request.postBody != null &&
			("POST" == request.method ||
					"PUT" == request.method || "PATCH" == request.method)
		) {
			xhRequest.setRequestBody(request.postBody)
		} else {
			xhRequest.setQueryParams(request.queryMap)
		}
		// isNeedPostBody sets the body as well, even when the query-map branch above was taken.
		if (request.isNeedPostBody) {
			xhRequest.setRequestBody(request.postBody)
		}
		if (request.needGzip) {
			xhRequest.gzipRequestBody()
		}
		xhRequest.tag(
			AllowUploadNetworkError::class.java,
			AllowUploadNetworkError(request.allowLog)
		)
		val result = Ref.ObjectRef<ResultState<Any?>>()
		xhRequest.setCallback(object : ExceptionHandle.BusinessCallBack<LetterDetailUrl>() {
			override fun success(t: LetterDetailUrl?) {
				AppMethodBeat.i(10771)
				result.element = ResultState.onAppSuccess(t)
				AppMethodBeat.o(10771)
			}

			override fun onError(code: Int, msg: String) {
				AppMethodBeat.i(10779)
				OLog.e("syncRequest", "" + " 失败 code:$code msg:$msg")
				result.element = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
				AppMethodBeat.o(10779)
			}
		}).request()
		// Relies on a callback having run before request() returned; if element is still unset, !!
		// throws a NullPointerException.
		val elementCb = result.element!!
		AppMethodBeat.o(10828)
		elementCb
	}
	if (result is ResultState.Success) {
		RequestUrl.letterDetailH5 = (result.data as LetterDetailUrl).h5Url
	}
	AppMethodBeat.o(10730)
}
