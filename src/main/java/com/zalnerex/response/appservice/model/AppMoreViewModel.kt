/*
 * Loads a child's recommended store app list and asks the backend to install a chosen app,
 * publishing results through LiveData. requestTagMore runs getAppListInfo, which does a blocking
 * request on the IO dispatcher and turns its callback into a ResultState. On success it fills in
 * period text on each item before posting the list. Install requests mark the app as installing
 * first and undo that mark when the request fails.
 */
package com.zalnerex.response.appservice.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.app.SingleLiveEvent
import com.zalnerex.response.appservice.bean.AppSubjectBean
import com.zalnerex.response.appservice.bean.DistributeApp
import com.zalnerex.response.appservice.bean.PeriodEnum
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.NetRequest
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.repository.BindChildrenRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppMoreViewModel : BaseInstallViewModel() {

    /**
     * Holds the latest list result, whether success or error, and is set only by requestTagMore on
     * the main-thread context of viewModelScope.
     */
    val appInfo: MutableLiveData<ResultState<List<DistributeApp>>> = MutableLiveData()

    /**
     * Re-emits the same DistributeApp instance each time its installationStatus changes, so
     * observers read the status from the object itself.
     */
    val installApp: MutableLiveData<DistributeApp> = MutableLiveData()

    /**
     * Carries the error text of a failed install request as a one-shot event.
     */
    val message: SingleLiveEvent<String> = SingleLiveEvent()


    /**
     * 安装平板 APP
     */
    fun requestInstallAppByPackageName(app: DistributeApp, childrenId: Long) {
        viewModelScope.launch {
            // 设置安装状态为正在安装
            app.installationStatus = 1
            // Posting before the network call lets observers see status 1 while the request runs.
            installApp.postValue(app)
            when (val state = NetRequest.installAppToPadByAppName(app, childrenId)){
                is ResultState.Error -> {
                    // On failure the status returns to 0 and the app is posted again, followed by
                    // the error message.
                    app.installationStatus = 0
                    installApp.postValue(app)
                    message.postValue(state.error.errorMsg)
                }
                is ResultState.Success -> {
                    // Success keeps status 1 and re-posts the app. Any other state leaves the
                    // installing mark in place and posts nothing.
                    installApp.postValue(app)
                }
                else -> {}
            }
        }
    }

    /**
     * Fetches the list for tag, which is sent as categoryIds, and publishes the result to appInfo
     * whether it succeeded or not.
     */
    fun requestTagMore(childrenId: Long, stages: String, tag: String) {
        viewModelScope.launch {
            val state = getAppListInfo(childrenId, stages, tag)
            if (state is ResultState.Success) {
                // Only items with applicableStages get periodContent, and this filter is what
                // makes the !! below hold. Items are changed in place before the list is
                // published.
                state.data?.filter { it.applicableStages != null }?.forEach {
                    it.periodContent = PeriodEnum.getPeriodContentByKeys(it.applicableStages!!)
                }
                appInfo.value = state
            } else {
                appInfo.value = state
            }
        }
    }

    /**
     * Suspends while a synchronous request runs on the IO dispatcher, then returns its result.
     * stuId is sent as userId, and an empty tagList or subjectList leaves its parameter out of the
     * query.
     */
    suspend fun getAppListInfo(stuId: Long, stages: String, tagList: String, subjectList : List<AppSubjectBean> = ArrayList()): ResultState<List<DistributeApp>> {
        return withContext(Dispatchers.IO) {
            val product =
                BindChildrenRepository.sInstance().childrenAllData.value?.firstOrNull { it.id == stuId }?.productVersion
            val xhRequestParams = XHRequestParams().apply {
                url = RequestUrl.getRecommendedAppStoreListUrl()
                val queryMap: HashMap<String, String> = HashMap()
                if (tagList.isNotEmpty()) {
                    queryMap["categoryIds"] = tagList
                }
                if (subjectList.isNotEmpty()) {
                    val list = subjectList.map { it.subjectId }
                    // Subject ids are joined with commas, so ids 3 and 7 become "3,7".
                    queryMap["subjectIds"] = TextUtils.join(",", list)
                }

                queryMap["userId"] = stuId.toString()
                queryMap["channels"] = "2"
                this.queryMap = queryMap
            }
            OLog.d("syncRequest", " request params：" + xhRequestParams)
            var resultState: ResultState<List<DistributeApp>>? = null
            // The callback writes resultState from inside request(). An error's code and message
            // are wrapped in AppException and mapped by ExceptionHandle before becoming an error
            // state.
            XHRequestProxy.createOkHttp().setServerType(xhRequestParams.serviceType)
                .setUrl(xhRequestParams.url)
                .setMethod(xhRequestParams.method)
                .setIsAsync(false)
                .setCallback(object : ExceptionHandle.BusinessCallBack<List<DistributeApp>>() {
                    override fun success(result: List<DistributeApp>) {
                        resultState = ResultState.onAppSuccess(result)
                    }

                    override fun onError(code: Int, msg: String) {
                        OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                        resultState = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                    }
                }).apply {
                    if (!xhRequestParams.headers.isEmpty()) {
                        for ((key, value) in xhRequestParams.headers.entries) {
                            addHeader(key, value)
                        }
                    }
                    // A body is sent only when postBody is present and the method is POST, PUT or
                    // PATCH. In every other case queryMap goes out as query parameters.
                    if (xhRequestParams.postBody != null && (xhRequestParams.method == "POST"
                                || xhRequestParams.method == "PUT"
                                || xhRequestParams.method == "PATCH")
                    ) {
                        setRequestBody(xhRequestParams.postBody)
                    } else {
                        setQueryParams(xhRequestParams.queryMap)
                    }
                    // isNeedPostBody sets the body again regardless of method, on top of any query
                    // parameters already set.
                    if (xhRequestParams.isNeedPostBody) {
                        setRequestBody(xhRequestParams.postBody)
                    }
                    if (xhRequestParams.needGzip) {
                        gzipRequestBody()
                    }
                    // Tags the request with the allowLog flag wrapped in AllowUploadNetworkError.
                    tag(
                        AllowUploadNetworkError::class.java,
                        AllowUploadNetworkError(xhRequestParams.allowLog)
                    )
                }.request()
            // setIsAsync(false) makes request() return only after a callback has set resultState; if none
            // ran, this throws.
            resultState!!
        }
    }

}
