/*
 * Builds network requests from XHRequestParams through the XH request, upload and download
 * proxies, and turns their outcomes into ResultState values or plain callbacks. The asynchronous
 * BaseViewModel.request pushes states into a MutableLiveData. An activity or fragment then passes
 * each state to parseState, which drives the progress dialog, the content and empty layouts, and a
 * forced logout on a 4001xx error code. The syncRequest overloads switch the proxy to synchronous
 * mode and read the result right after request() returns, so they depend on the callback having
 * already run. The upload and download helpers turn callback APIs into suspend functions.
 */
package com.zalnerex.response.ext

import androidx.lifecycle.MutableLiveData

import com.xh.xhcore.common.http.XHRequestCallBack
import com.xh.xhcore.common.http.strategy.LogUtils
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.download.XHDownloadProxy
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestOkHttpProxy
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.xh.xhcore.common.http.strategy.xh.upload.XHUploadProxy
import com.zalnerex.provider.core.CPVDManager
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResponseHeadInterceptor
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.http.paresException
import com.zalnerex.response.http.paresResult
import com.zalnerex.response.log.OLog

import java.text.SimpleDateFormat
import java.util.Date

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.Interceptor

/**
 * 解析请求状态，并按状态回调
 */
fun <T> BaseVmActivity<*>.parseState(resultState: ResultState<T>, onSuccess: (T) -> Unit, onError: ((AppException) -> Unit)? = null, onSuccessEmpty: (() -> Unit)? = null, onLoading: (() -> Unit)? = null) {
    // Progress is shown only for Loading and hidden for the other three states. Each branch does
    // this before it runs its lambda.
    when (resultState) {
        is ResultState.Loading -> {
            // A null loadingMessage becomes an empty string, so showProgress always gets non-null
            // text.
            showProgress(resultState.loadingMessage ?: "")
            onLoading?.invoke()
        }
        is ResultState.Success -> {
            hideProgress()
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            hideProgress()
            // Integer division drops the last two digits, so any errCode from 400100 to 400199
            // matches; for example 400123 / 100 = 4001. Such a code shows a toast, calls logout
            // and returns without calling onError. The bare code 4001 gives 40 and goes to
            // onError.
            if (resultState.error.errCode / 100 == 4001) {
                showToastShort(resultState.error.errorMsg)
                logout()
                return
            }
            // For any other code the optional onError runs. If it is null, the only visible effect
            // is the hidden progress.
            onError?.invoke(resultState.error)
        }
        is ResultState.SuccessEmpty -> {
            hideProgress()
            // Unlike the fragment variant, no empty layout is shown here; only the optional
            // callback runs.
            onSuccessEmpty?.invoke()
        }
    }
}

/**
 * The same, called with the activity as first argument: parseState(this, state, …).
 */
@JvmName("parseStateOf")
fun <T> parseState(activity: BaseVmActivity<*>, resultState: ResultState<T>, onSuccess: (T) -> Unit, onError: ((AppException) -> Unit)? = null, onSuccessEmpty: (() -> Unit)? = null, onLoading: (() -> Unit)? = null) =
    activity.parseState(resultState, onSuccess, onError, onSuccessEmpty, onLoading)

/**
 * 添加的扩展方法,可以使页面状态管理器加载界面占位图
 */
fun <T> BaseVmFragment<*>.parseState(resultState: ResultState<T>, onSuccess: (T) -> Unit, onError: ((AppException) -> Unit)? = null, onSuccessEmpty: (() -> Unit)? = null, onLoading: (() -> Unit)? = null) {
    // Dispatches like the activity variant, but also switches the fragment's page-state layout
    // before hiding progress: the content layout on Success and the empty layout on SuccessEmpty.
    when (resultState) {
        is ResultState.Loading -> {
            showProgress(resultState.loadingMessage ?: "")
            onLoading?.invoke()
        }
        is ResultState.Success -> {
            showContentLayout()
            hideProgress()
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            hideProgress()
            // Same 4001xx band as the activity variant: logout replaces the call to onError.
            if (resultState.error.errCode / 100 == 4001) {
                showToastShort(resultState.error.errorMsg)
                logout()
                return
            }
            onError?.invoke(resultState.error)
        }
        is ResultState.SuccessEmpty -> {
            showEmptyLayout()
            hideProgress()
            onSuccessEmpty?.invoke()
        }
    }
}


/**
 * 在ViewModel中的请求，结果统一通过resultState回调处理
 * @param params 请求参数
 * @param resultState 请求回调的ResultState封装类
 * @param isShowDialog 是否显示加载框
 * @param loadingMessage 加载框提示内容
 */
inline fun <reified T> BaseViewModel.request(params: XHRequestParams, resultState: MutableLiveData<ResultState<T>>, isShowDialog: Boolean = false, loadingMessage: String = "请求网络中...") {
    //如果需要弹窗 通知Activity弹窗
    if (isShowDialog) {
        // LiveData.value may only be set on the main thread, so calling with isShowDialog true
        // requires the main thread. With false, the first state observers see comes from the
        // callback.
        resultState.value = ResultState.onAppLoading(loadingMessage)
    }
    // A fresh proxy is built on each call, and server type, URL and method are copied straight
    // from params.
    val proxy: XHRequestOkHttpProxy = XHRequestProxy.createOkHttp()
            .setServerType(params.serviceType)
            .setUrl(params.url)
            .setMethod(params.method)
    // Each header entry is added to the proxy; an empty map adds none.
    if (!params.headers.isEmpty()) {
        for (header in params.headers) {
            proxy.addHeader(header.key, header.value)
        }
    }
    // isPost() picks between a request body and query parameters, so on this path only one of the
    // two is set.
    if (params.isPost()) {
        proxy.setRequestBody(params.postBody)
    } else {
        proxy.queryParams = params.queryMap
    }
    // Because the function is inline and T is reified, the anonymous BusinessCallBack is generated
    // at each call site with the concrete T as its supertype argument.
    proxy.setCallback(object : ExceptionHandle.BusinessCallBack<T>() {
        override fun success(t: T) {
            //请求成功
            paresResult(resultState, t)
        }

        // Code and message are wrapped in an AppException and passed, with the same LiveData, to
        // paresException.
        override fun onError(code: Int, msg: String) {
            paresException(resultState, AppException(code, msg))
        }
    }).request()
}


/**
 * 在回调中处理每个请求的返回
 * @param params 请求参数
 * @param success 成功回调的结果
 * @param error 失败回调的结果
 */
inline fun <reified T> requestCallBack(params: XHRequestParams, noinline success: (T) -> Unit, noinline error: (AppException) -> Unit) {
    // Sets up the proxy the same way as BaseViewModel.request, but emits no loading state and
    // reports results through the two lambdas. Those lambdas are noinline because the callback
    // object captures them.
    val proxy: XHRequestOkHttpProxy = XHRequestProxy.createOkHttp()
            .setServerType(params.serviceType)
            .setUrl(params.url)
            .setMethod(params.method)
    if (!params.headers.isEmpty()) {
        for (header in params.headers) {
            proxy.addHeader(header.key, header.value)
        }
    }
    if (params.isPost()) {
        proxy.setRequestBody(params.postBody)
    } else {
        proxy.queryParams = params.queryMap
    }
    proxy.setCallback(object : ExceptionHandle.BusinessCallBack<T>() {
        override fun success(t: T) {
            success.invoke(t)
        }

        override fun onError(code: Int, msg: String) {
            // Failures reach the caller as an AppException built from the raw code and message,
            // without going through ExceptionHandle.handleException.
            error.invoke(AppException(code, msg))
        }
    }).request()
}


/**
 * 同步方式请求，且返回结果
 */
inline fun <reified T> syncRequest(params: XHRequestParams, logHint: String = ""): ResultState<T> {
    // params is logged through its string form, prefixed by the optional logHint.
    OLog.d("syncRequest", "$logHint request params：$params")
    // Synchronous mode is set here because result is read immediately after request() returns
    // below.
    val proxy = XHRequestProxy.createOkHttp()
            .setServerType(params.serviceType)
            .setUrl(params.url)
            .setMethod(params.method)
            .setIsAsync(false)
    if (!params.headers.isEmpty()) {
        for (header in params.headers) {
            proxy.addHeader(header.key, header.value)
        }
    }
    // The body is chosen by method and a non-null postBody rather than by isPost(). For example, a
    // PUT with a null postBody falls through to query parameters.
    if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
        proxy.setRequestBody(params.postBody)
    } else {
        proxy.queryParams = params.queryMap
    }
    // isNeedPostBody sets the body again regardless of method, so a GET with this flag carries
    // both the query map and the body.
    if (params.isNeedPostBody) {
        proxy.setRequestBody(params.postBody)
    }
    // Gzip is requested after every body step, so whichever body was chosen above is already in
    // place.
    if (params.needGzip) {
        proxy.gzipRequestBody()
    }
    // The tag, keyed by the AllowUploadNetworkError class, attaches params.allowLog to this
    // request.
    proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
    // result is written only inside the callback. Success wraps the value directly, while failure
    // first runs the AppException through ExceptionHandle.handleException.
    var result: ResultState<T>? = null
    proxy.setCallback(object : ExceptionHandle.BusinessCallBack<T>() {
        override fun success(t: T) {
            result = ResultState.onAppSuccess(t)
        }

        override fun onError(code: Int, msg: String) {
            OLog.e("syncRequest", "$logHint 失败 code:$code msg:$msg")
            result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
        }
    }).request()
    // The non-null assertion throws NullPointerException if request() returns before either
    // callback has run.
    return result!!
}

/**
 * 同步方式请求，且返回结果
 * isNeedResponseHead:true 添加ResponseHeadInterceptor
 */
inline fun <reified T> syncRequest(params: XHRequestParams, isNeedResponseHead: Boolean, logHint: String = ""): ResultState<T> {
    // Differs from the overload above only in isNeedResponseHead, which can install a
    // ResponseHeadInterceptor.
    OLog.d("syncRequest", "$logHint request params：$params")
    val proxy = XHRequestProxy.createOkHttp()
            .setServerType(params.serviceType)
            .setUrl(params.url)
            .setMethod(params.method)
            .setIsAsync(false)
    if (!params.headers.isEmpty()) {
        for (header in params.headers) {
            proxy.addHeader(header.key, header.value)
        }
    }
    if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
        proxy.setRequestBody(params.postBody)
    } else {
        proxy.queryParams = params.queryMap
    }
    if (params.isNeedPostBody) {
        proxy.setRequestBody(params.postBody)
    }
    if (isNeedResponseHead) {
        val interceptors = mutableListOf<Interceptor>()
        interceptors.add(ResponseHeadInterceptor())
        // The interceptor list is fresh and holds only a ResponseHeadInterceptor. When the flag is
        // false, no interceptor list is set here.
        proxy.setInterceptors(interceptors)
    }
    if (params.needGzip) {
        proxy.gzipRequestBody()
    }
    proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
    var result: ResultState<T>? = null
    proxy.setCallback(object : ExceptionHandle.BusinessCallBack<T>() {
        override fun success(t: T) {
            result = ResultState.onAppSuccess(t)
        }

        override fun onError(code: Int, msg: String) {
            OLog.e("syncRequest", "$logHint 失败 code:$code msg:$msg")
            result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
        }
    }).request()
    return result!!
}


/**
 * 同步方式请求，且返回结果
 */
inline fun <reified IN, OUT> syncRequest(params: XHRequestParams, noinline convert: (IN) -> OUT): ResultState<OUT> {
    // This overload logs without a hint. convert runs only on success, and nothing here catches an
    // exception it throws.
    OLog.d("syncRequest", " request params：$params")
    val proxy = XHRequestProxy.createOkHttp()
            .setServerType(params.serviceType)
            .setUrl(params.url)
            .setMethod(params.method)
            .setIsAsync(false)
    if (!params.headers.isEmpty()) {
        for (header in params.headers) {
            proxy.addHeader(header.key, header.value)
        }
    }
    if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
        proxy.setRequestBody(params.postBody)
    } else {
        proxy.queryParams = params.queryMap
    }
    if (params.isNeedPostBody) {
        proxy.setRequestBody(params.postBody)
    }
    if (params.needGzip) {
        proxy.gzipRequestBody()
    }
    proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
    var result: ResultState<OUT>? = null
    // The callback is typed with IN, the parsed response type, while result holds the converted
    // OUT.
    proxy.setCallback(object : ExceptionHandle.BusinessCallBack<IN>() {
        override fun success(t: IN) {
            result = ResultState.onAppSuccess(convert.invoke(t))
        }

        override fun onError(code: Int, msg: String) {
            OLog.e("syncRequest", " 失败 code:$code msg:$msg")
            result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
        }
    }).request()
    return result!!
}


/**
 * 同步方式请求，且返回结果
 * isNeedResponseHead:true 添加ResponseHeadInterceptor
 */
inline fun <reified IN, OUT> syncRequest(params: XHRequestParams, isNeedResponseHead: Boolean, logHint: String = "", noinline convert: (IN) -> OUT): ResultState<OUT> {
    // Combines the response-head and convert variants. convert comes last so it can be written as
    // a trailing lambda.
    OLog.d("syncRequest", "$logHint request params：$params")
    val proxy = XHRequestProxy.createOkHttp()
            .setServerType(params.serviceType)
            .setUrl(params.url)
            .setMethod(params.method)
            .setIsAsync(false)
    if (!params.headers.isEmpty()) {
        for (header in params.headers) {
            proxy.addHeader(header.key, header.value)
        }
    }
    if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
        proxy.setRequestBody(params.postBody)
    } else {
        proxy.queryParams = params.queryMap
    }
    if (params.isNeedPostBody) {
        proxy.setRequestBody(params.postBody)
    }
    if (isNeedResponseHead) {
        val interceptors = mutableListOf<Interceptor>()
        interceptors.add(ResponseHeadInterceptor())
        proxy.setInterceptors(interceptors)
    }
    if (params.needGzip) {
        proxy.gzipRequestBody()
    }
    proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
    var result: ResultState<OUT>? = null
    proxy.setCallback(object : ExceptionHandle.BusinessCallBack<IN>() {
        override fun success(t: IN) {
            // An Error state never reaches convert; it is built directly from the code and
            // message.
            result = ResultState.onAppSuccess(convert.invoke(t))
        }

        override fun onError(code: Int, msg: String) {
            OLog.e("syncRequest", "$logHint 失败 code:$code msg:$msg")
            result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
        }
    }).request()
    return result!!
}

/**
 * 多文件上传，返回上传后的路径
 */
suspend fun mutileUploadSync(paths: Array<String>): String = suspendCoroutine { continuation ->
    val format = SimpleDateFormat("yyyyMMdd")
    // The day stamp uses the yyyyMMdd pattern in the default time zone. It becomes the second
    // segment of the extra upload path, after the fixed first segment.
    val date = Date(System.currentTimeMillis())
    val time = format.format(date)
    XHUploadProxy.createOkHttp()
            .setLocalPaths(paths)
            .setAliyunExtraPath(mutableListOf<String>().also {
                it.add("response-family")
                it.add(time)
            })
            .setCallback(object : XHRequestCallBack.XHUploadCallBack() {
                override fun success(reqId: Int, filePath: String?) {
                    // A null filePath resumes with an empty string, so callers cannot tell it
                    // apart from a returned empty path.
                    continuation.resume(filePath ?: "")
                }

                // Failure resumes with a NullPointerException that carries msg, or an empty
                // message when msg is null, so callers must catch around the call.
                override fun failed(code: Int, msg: String?) {
                    //失败后请求不等待，直接走异常捕获：
                    continuation.resumeWithException(
                            NullPointerException(
                                    msg ?: ""
                            )
                    )
                }
            })
            .request()
}

/**
 * 文件同步上传方法
 * @param path 上传文件所在地址
 * @param needReview 是否使用审核上传地址
 */
suspend fun singleUploadSync(path: String, needReview: Boolean = false): ResultState<UploadFileResponse>? = withContext(Dispatchers.IO) getResult@ {
    // withContext(Dispatchers.IO) runs the synchronous upload off the caller's thread, and the
    // labelled lambda returns result from there.
    val format = SimpleDateFormat("yyyyMMdd")
    val date = Date(System.currentTimeMillis())
    val time = format.format(date)
    var result: ResultState<UploadFileResponse>? = null
    val proxy = XHUploadProxy.createOkHttp()
    // appCode selects the upload URL, and needReview switches to the review variant.
    val appCode = CPVDManager.appCode
    proxy.setUrl(
            if (needReview) {
                RequestUrl.uploadReviewUrl(appCode)
            } else {
                RequestUrl.uploadUrl(appCode)
            }
    )
            .setLocalPath(path)
            .setRequestJsonParams("{\"timeout\":30000}")
            .setIsAsync(false)
            .setAliyunExtraPath(mutableListOf<String>().also {
            it.add("response-family")
            it.add(time)
        })
            .setCallback(object : XHRequestCallBack.XHUploadCallBack() {
                override fun success(reqId: Int, filePath: String?) {
                    LogUtils.d("上传成功", filePath)
                    // UploadFileResponse keeps the request id, the local path passed in and the
                    // returned path, which is empty when null.
                    result = ResultState.onAppSuccess(UploadFileResponse(reqId, path, filePath ?: ""))
                }

                override fun failed(code: Int, msg: String?) {
                    // Unlike syncRequest, the error is wrapped without going through
                    // ExceptionHandle.handleException.
                    result = ResultState.onAppError(AppException(code, msg))
                }
            })
            .request()
    // result stays null if neither callback ran before request() returned, which is why the return
    // type is nullable.
    return@getResult result
}

/**
 * 同步下载文件,并返回保存路径，失败时返回空字符串
 */
suspend fun downloadFile(serverUrl: String, savePath: String): String = suspendCoroutine { continuation ->
            XHDownloadProxy.createOkHttp()
                    .setUrl(serverUrl)
                    .setSavePath(savePath)
                    .setDownloadAgainWhenFail(true)
                    .setCallback(object : XHRequestCallBack.XHDownloadCallBack() {
                        // Resumes with the path reported by the callback; this parameter shadows
                        // the savePath argument.
                        override fun success(savePath: String) {
                            continuation.resume(savePath)
                        }

                        override fun failed(code: Int, msg: String) {
                            LogUtils.e("code $code, msg $msg")
                            // Failure is logged and resumes with an empty string instead of
                            // throwing, so callers check for empty rather than catch.
                            continuation.resume("")
                        }
                    })
                    .request()
        }
