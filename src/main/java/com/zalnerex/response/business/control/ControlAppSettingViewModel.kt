/*
 * Holds the state for a screen that sets usage time for one app of one child, and loads that
 * screen's data from the server. initExtra fills the app name, package, icon, child id and an
 * optional config from the intent. Later config changes go through updateConfig, which keeps the
 * config field and configLiveData in step. Each of the three loaders builds an XHRequestParams,
 * runs a synchronous XHRequestProxy call on Dispatchers.IO, captures the outcome through a
 * BusinessCallBack and publishes a ResultState to its own LiveData. tryOpenSignDialog relies on
 * requestSuggest having succeeded once, which suggestInit records.
 */
package com.zalnerex.response.business.control

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.app.SingleLiveEvent
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.business.control.bean.AppUseTimeConfigBean
import com.zalnerex.response.business.control.bean.AppUseTimeSuggestBean
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ControlAppSettingViewModel : BaseViewModel() {
    var appName: String = ""
    var appIcon: String = ""
    var packageName: String = ""
    var childrenId: Long = 0
    /**
     * Last known config, set only by initExtra or updateConfig; the result of getAppConfigDetail
     * is never stored here.
     */
    var config: AppUseTimeConfigBean? = null
    /**
     * Mirrors config for observers. It is written with postValue, so observers see a new value
     * only after the main thread handles the post, not at once.
     */
    var configLiveData: MutableLiveData<AppUseTimeConfigBean> = MutableLiveData()
    val suggestions: MutableLiveData<ResultState<List<AppUseTimeSuggestBean>>> =
        MutableLiveData<ResultState<List<AppUseTimeSuggestBean>>>()
    var requestConfigBeanResult = SingleLiveEvent<ResultState<AppUseTimeConfigBean>>()
    /**
     * Becomes true only after a suggestion request returns Success, and nothing here resets it, so
     * later tryOpenSignDialog calls skip the network.
     */
    var suggestInit = false
        private set
    val signAgreementHistoryInfoList =
        SingleLiveEvent<ResultState<List<SignAgreementDialogFragment.SignAgreementHistoryInfo>>>()

    fun initExtra(intent: Intent) {
        // A missing string extra falls back to an empty string and a missing child id falls back
        // to 0, so later requests may be sent with those values.
        appName = intent.getStringExtra("app_name") ?: ""
        packageName = intent.getStringExtra("package_name") ?: ""
        childrenId = intent.getLongExtra("children_id", 0)
        appIcon = intent.getStringExtra("app_icon") ?: ""
        val newConfig = intent.getSerializableExtra("config")
        // config is replaced only when the extra is present and is an AppUseTimeConfigBean;
        // otherwise any earlier config and LiveData value stay.
        if (newConfig != null && newConfig is AppUseTimeConfigBean) {
            config = newConfig
            configLiveData.postValue(newConfig)
        }
    }

    fun requestSuggest(block: (() -> Unit)? = null) {
        viewModelScope.launch {
            // viewModelScope resumes on the main thread, so suggestions is set with value only
            // after the IO work in getAppUseTimeSuggest finishes.
            suggestions.value = getAppUseTimeSuggest(packageName)
            // On Error, suggestInit stays false and block is dropped, so the caller's action runs
            // only after a later successful request.
            if (suggestions.value is ResultState.Success) {
                suggestInit = true
                block?.invoke()
            }
        }
    }

    fun tryOpenSignDialog(block: () -> Unit) {
        // If suggestions are already loaded, block runs at once; otherwise it waits for
        // requestSuggest and runs only if that request succeeds. Two calls made before the first
        // request finishes start two requests.
        if (suggestInit) {
            block()
        } else {
            requestSuggest(block)
        }
    }

    /**
     * 获取签约 建议值
     */
    private suspend fun getAppUseTimeSuggest(packageName: String): ResultState<List<AppUseTimeSuggestBean>> {
        // Runs on IO because setIsAsync(false) below makes request() block the calling thread
        // until the call completes.
        return withContext(Dispatchers.IO) {
            val params = XHRequestParams().apply {
                url = RequestUrl.appUseTimeSuggestUrl
                queryMap = hashMapOf("packageNames" to packageName)
            }
            OLog.d("syncRequest", " request params：$params")
            val okHttpProxy = XHRequestProxy.createOkHttp()
                .setServerType(params.serviceType)
                .setUrl(params.url)
                .setMethod(params.method)
                .setIsAsync(false)
            if (params.headers.isNotEmpty()) {
                for ((key, value) in params.headers) {
                    okHttpProxy.addHeader(key, value)
                }
            }
            // Chooses between body and query. For example, with method GET and queryMap
            // {packageNames=pkg}, the package is sent as a query parameter; with POST, PUT or
            // PATCH and a non-null postBody, the body is sent and queryMap is not applied.
            if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
                okHttpProxy.setRequestBody(params.postBody)
            } else {
                okHttpProxy.setQueryParams(params.queryMap)
            }
            // This runs after the branch above, so isNeedPostBody sets the body whatever the
            // method is.
            if (params.isNeedPostBody) {
                okHttpProxy.setRequestBody(params.postBody)
            }
            if (params.needGzip) {
                okHttpProxy.gzipRequestBody()
            }
            // Tags the request with the params' allowLog flag, keyed by the
            // AllowUploadNetworkError class.
            okHttpProxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
            var result: ResultState<List<AppUseTimeSuggestBean>>? = null
            // Each branch of the callback writes result, and that value becomes the return value
            // of the withContext block.
            val callback = object : ExceptionHandle.BusinessCallBack<MutableList<AppUseTimeSuggestBean>>() {
                override fun success(data: MutableList<AppUseTimeSuggestBean>) {
                    result = ResultState.onAppSuccess(data)
                }

                override fun onError(code: Int, msg: String) {
                    OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                    result = ResultState.onAppError(
                        ExceptionHandle.handleException(AppException(code,msg)
                        )
                    )
                }
            }
            // 同步请求，回调在 request() 返回前写入 result
            okHttpProxy.setCallback(callback).request()
            // If neither success nor onError ran before request() returned, this throws
            // NullPointerException inside the coroutine.
            result!!
        }
    }

    fun getAppControlHistory(studentId: Long, packageName: String) {
        viewModelScope.launch {
            // Unlike getAppConfigDetail, no loading state is published; observers receive only the
            // final Success or Error.
            signAgreementHistoryInfoList.value = withContext(Dispatchers.IO) {
                val params = XHRequestParams().apply {
                    url = RequestUrl.appControlHistory
                    queryMap.apply {
                        // studentId is sent under childIds as a decimal string, next to the single
                        // package name under packageNames.
                        put("childIds", studentId.toString())
                        put("packageNames", packageName)
                    }
                }
                OLog.d("syncRequest", " request params：$params")
                val okHttpProxy = XHRequestProxy.createOkHttp()
                    .setServerType(params.serviceType)
                    .setUrl(params.url)
                    .setMethod(params.method)
                    .setIsAsync(false)
                if (params.headers.isNotEmpty()) {
                    for ((key, value) in params.headers) {
                        okHttpProxy.addHeader(key, value)
                    }
                }
                if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
                    okHttpProxy.setRequestBody(params.postBody)
                } else {
                    okHttpProxy.setQueryParams(params.queryMap)
                }
                if (params.isNeedPostBody) {
                    okHttpProxy.setRequestBody(params.postBody)
                }
                if (params.needGzip) {
                    okHttpProxy.gzipRequestBody()
                }
                okHttpProxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
                var result: ResultState<List<SignAgreementDialogFragment.SignAgreementHistoryInfo>>? = null
                val callback =
                    object : ExceptionHandle.BusinessCallBack<MutableList<SignAgreementDialogFragment.SignAgreementHistoryInfo>>() {
                        override fun success(data: MutableList<SignAgreementDialogFragment.SignAgreementHistoryInfo>) {
                            result = ResultState.onAppSuccess(data)
                        }

                        override fun onError(code: Int, msg: String) {
                            OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                            result = ResultState.onAppError(
                                ExceptionHandle.handleException(AppException(code,msg)
                                )
                            )
                        }
                    }
                // 同步请求，回调在 request() 返回前写入 result
                okHttpProxy.setCallback(callback).request()
                result!!
            }
        }
    }

    /**
     * 请求 详情bean
     */
    fun getAppConfigDetail(studentId: Long, packageName: String) {
        viewModelScope.launch {
            // The loading state is set first on the main thread, before the params are built and
            // the IO call starts.
            requestConfigBeanResult.value = ResultState.onAppLoading("请求数据中")
            // The params are built on the main thread and captured by the IO block below; the
            // query map carries packageName and userId.
            val params = XHRequestParams().apply {
                url = RequestUrl.appConfigDetailUrl
                queryMap.apply {
                    put("packageName", packageName)
                    put("userId", studentId.toString())
                }
            }
            val responseResult = withContext(Dispatchers.IO) {
                OLog.d("syncRequest", " request params：$params")
                val okHttpProxy = XHRequestProxy.createOkHttp()
                    .setServerType(params.serviceType)
                    .setUrl(params.url)
                    .setMethod(params.method)
                    .setIsAsync(false)
                if (params.headers.isNotEmpty()) {
                    for ((key, value) in params.headers) {
                        okHttpProxy.addHeader(key, value)
                    }
                }
                if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
                    okHttpProxy.setRequestBody(params.postBody)
                } else {
                    okHttpProxy.setQueryParams(params.queryMap)
                }
                if (params.isNeedPostBody) {
                    okHttpProxy.setRequestBody(params.postBody)
                }
                if (params.needGzip) {
                    okHttpProxy.gzipRequestBody()
                }
                okHttpProxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
                var result: ResultState<AppUseTimeConfigBean>? = null
                val callback = object : ExceptionHandle.BusinessCallBack<AppUseTimeConfigBean>() {
                    override fun success(data: AppUseTimeConfigBean) {
                        result = ResultState.onAppSuccess(data)
                    }

                    override fun onError(code: Int, msg: String) {
                        OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                        result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code,msg)))
                    }
                }
                // 同步请求，回调在 request() 返回前写入 result
                okHttpProxy.setCallback(callback).request()
                result!!
            }
            // An Error is passed on unchanged and a Success is rewrapped around the same data. Any
            // other state type leads to no second update, so observers stay at the loading state.
            if (responseResult is ResultState.Error) {
                requestConfigBeanResult.value = responseResult
            } else if (responseResult is ResultState.Success) {
                requestConfigBeanResult.value = ResultState.onAppSuccess(responseResult.data)
            }
        }
    }

    fun updateConfig(data: AppUseTimeConfigBean?) {
        // A null argument is ignored, so the previous config is kept and observers are not
        // notified.
        if (data != null) {
            config = data
            configLiveData.postValue(data)
        }
    }
}
