/*
 * Creates a control mode for the currently bound child and reports loading, success or error
 * through addModeState. addMode builds a POST request, then runs it on the IO dispatcher through
 * XHRequestProxy with async off. A callback stores its outcome in a local variable, which is read
 * once request() returns. On success the single response is turned into PatternBean items via
 * PatternListViewModel.convert before it is published.
 */
package com.zalnerex.response.pattern.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.pattern.PatternListViewModel
import com.zalnerex.response.pattern.bean.AddModeReqBean
import com.zalnerex.response.pattern.bean.Mode
import com.zalnerex.response.pattern.bean.PatternBean
import com.zalnerex.response.pattern.bean.ResponsePatternBean
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddModeViewModel : BaseViewModel() {

    /**
     * Observed by the UI; each value is set from viewModelScope on the main thread, first loading
     * and then the final result.
     */
    var addModeState = MutableLiveData<ResultState<List<PatternBean>>>()

    /**
     * Read once when the view model is created, so a later change of the current child is not
     * reflected here.
     */
    var entity: ChildrenInfoEntity? = BindChildrenRepository.sInstance().currentToC.value

    fun addMode(modeName: String) {
        viewModelScope.launch {
            addModeState.value = ResultState.onAppLoading("加载中")
            val request = XHRequestParams()
            request.url = RequestUrl.addControlMode()
            // With no bound child, schoolId and the child id are sent as 0.
            request.postBody = AddModeReqBean(Mode(null, true, null, modeName, null, entity?.schoolId ?: 0L),
                    LoginManagerUtils.getUserId(),
                    entity?.id ?: 0L)
            request.method = "POST"
            // Only the block runs on IO; the assignment to value happens after withContext
            // returns, back on the coroutine's main-thread context.
            addModeState.value = withContext(Dispatchers.IO) {
                // synchronous request, the callback fills in the result before request() returns
                OLog.d("syncRequest", " request params：$request")
                val proxy = XHRequestProxy.createOkHttp()
                        .setServerType(request.serviceType)
                        .setUrl(request.url)
                        .setMethod(request.method)
                        .setIsAsync(false)
                if (request.headers.isNotEmpty()) {
                    for ((key, value) in request.headers) {
                        proxy.addHeader(key, value)
                    }
                }
                // A body is sent only for POST, PUT or PATCH with a non-null postBody; any other
                // request carries queryMap instead.
                if (request.postBody != null && (request.method == "POST" || request.method == "PUT" || request.method == "PATCH")) {
                    proxy.setRequestBody(request.postBody)
                } else {
                    proxy.setQueryParams(request.queryMap)
                }
                // isNeedPostBody attaches postBody even when the branch above chose query
                // parameters.
                if (request.isNeedPostBody) {
                    proxy.setRequestBody(request.postBody)
                }
                if (request.needGzip) {
                    proxy.gzipRequestBody()
                }
                proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(request.allowLog))
                var netResult: ResultState<List<PatternBean>>? = null
                val logHint = ""
                proxy.setCallback(object : ExceptionHandle.BusinessCallBack<ResponsePatternBean>() {
                    override fun success(t: ResponsePatternBean) {
                        // The one response is wrapped in a list because convert takes a list; a
                        // fresh PatternListViewModel is created just to do the conversion.
                        netResult = ResultState.onAppSuccess(PatternListViewModel().convert(arrayListOf(t)))
                    }

                    override fun onError(code: Int, msg: String) {
                        OLog.e("syncRequest", "$logHint 失败 code:$code msg:$msg")
                        // The code and message are wrapped in an AppException and passed through
                        // ExceptionHandle before being published as an error state.
                        netResult = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                    }
                }).request()
                // If neither success nor onError ran, netResult is still null here and this throws
                // NullPointerException inside the coroutine.
                netResult!!
            }
        }
    }


}
