/*
 * Loads the study plans a student has joined and publishes the outcome as a ResultState through
 * LiveData. getMyPlans builds the request parameters inside a coroutine, then switches to the IO
 * dispatcher. There it configures a synchronous request proxy whose callback stores either the
 * plan list or a handled error in a local variable. That variable becomes the IO block's return
 * value, which is then assigned to studyPlanData for observers.
 */
package com.zalnerex.response.plan.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.service.bean.StudyPlanBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyPlanViewModel : BaseViewModel() {

    /**
     * Each completed getMyPlans call posts one ResultState here, holding either the joined plans
     * or a handled AppException.
     */
    var studyPlanData =
        MutableLiveData<ResultState<List<StudyPlanBean>>>()

    /**
     * 获取学生已加入的学习计划
     * @param stuId Long
     */
    fun getMyPlans(stuId: Long) {
        viewModelScope.launch {
            val params = XHRequestParams().apply {
                url = RequestUrl.studyJoinedPlans
                method = "GET"
                // The parent id comes from the logged-in user and the student id from the caller;
                // both go as query strings because this GET request has no body.
                queryMap = HashMap<String, String>().apply {
                    put("parentId", LoginManagerUtils.getUserId().toString())
                    put("studentId", stuId.toString())
                }
            }
            // viewModelScope runs on the main dispatcher, so value is set on the main thread once
            // the IO block returns.
            studyPlanData.value = withContext(Dispatchers.IO) {
                OLog.d("syncRequest", " request params：$params")
                val proxy = XHRequestProxy.createOkHttp()
                    .setServerType(params.serviceType)
                    .setUrl(params.url)
                    .setMethod(params.method)
                    .setIsAsync(false)
                if (params.headers.isNotEmpty()) {
                    for ((key, value) in params.headers) {
                        proxy.addHeader(key, value)
                    }
                }
                // Only body-carrying methods send the post body; others use query parameters
                if (params.postBody != null && (params.method == "POST"
                            || params.method == "PUT" || params.method == "PATCH")
                ) {
                    proxy.setRequestBody(params.postBody)
                } else {
                    proxy.setQueryParams(params.queryMap)
                }
                // This flag attaches the post body regardless of the method check above.
                if (params.isNeedPostBody) {
                    proxy.setRequestBody(params.postBody)
                }
                if (params.needGzip) {
                    proxy.gzipRequestBody()
                }
                proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
                // The callback writes this variable; with setIsAsync(false) it is expected to run
                // inside request(), which the non-null assertion at the end depends on.
                var result: ResultState<List<StudyPlanBean>>? = null
                proxy.setCallback(object : ExceptionHandle.BusinessCallBack<List<StudyPlanBean>>() {
                    override fun success(t: List<StudyPlanBean>) {
                        result = ResultState.onAppSuccess(t)
                    }

                    override fun onError(code: Int, msg: String) {
                        OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                        // The server code and message are wrapped in an AppException and passed
                        // through handleException before being stored as the error state.
                        result = ResultState.onAppError(
                            ExceptionHandle.handleException(AppException(code, msg))
                        )
                    }
                }).request()
                result!!
            }
        }

    }

}
