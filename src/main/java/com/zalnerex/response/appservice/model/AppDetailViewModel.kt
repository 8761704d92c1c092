/*
 * Loads and acts on the detail page of one app for a bound child. requestDetailData fills
 * contentData, and handleData turns a detail bean into the row list and section tags for a list
 * screen. requestAppControlMode fills modeData with the app's pattern list. changeRequestStatus
 * answers an install request, and changeInstallStatusAppByPackageName drives
 * requestAppsInstallation to install or uninstall the app. Both synchronous requests
 * (setIsAsync(false)) run on Dispatchers.IO and capture the callback's result in a local variable,
 * which is read after request() returns.
 */
package com.zalnerex.response.appservice.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.app.SingleLiveEvent
import com.zalnerex.response.appservice.bean.AppDetailBean
import com.zalnerex.response.appservice.bean.AppDetailImageBean
import com.zalnerex.response.appservice.bean.AppDetailTextBean
import com.zalnerex.response.appservice.bean.AppDetailTitleBean
import com.zalnerex.response.appservice.bean.InstallSettingRequestBean
import com.zalnerex.response.appservice.bean.PadInstallResultBean
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.NetRequest
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.http.paresException
import com.zalnerex.response.http.paresResult
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.pattern.PatternListViewModel
import com.zalnerex.response.pattern.bean.PatternBean
import com.zalnerex.response.pattern.bean.ResponsePatternBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppDetailViewModel : BaseInstallViewModel() {

    /**
     * Filled only by requestDetailData, through paresResult on success or paresException on error.
     */
    val contentData by lazy { MutableLiveData<ResultState<AppDetailBean>>() }
    val tagData by lazy { MutableLiveData<List<String>>() }
    val recyclerData by lazy { MutableLiveData<List<Any>>() }
    /**
     * Carries the install state codes listed above changeInstallStatusAppByPackageName: 1, 0, 3 or
     * 2.
     */
    val installApp by lazy { SingleLiveEvent<Int>() }
    val msg by lazy { SingleLiveEvent<String>() }

    /**
     * Eagerly created, unlike the lazy fields, and posted only by requestAppControlMode.
     */
    val modeData = MutableLiveData<ResultState<List<PatternBean>>>()

    val changeRequestStatusData by lazy { MutableLiveData<ResultState<PadInstallResultBean>>() }

    fun requestDetailData(packageName: String, childrenId: Long, checkApply: Boolean) {
        // Looks the child up in the cached children list; this is null if the list has no value
        // yet or no entry has this id.
        val child =
            BindChildrenRepository.sInstance().childrenAllData.value?.firstOrNull { it.id == childrenId }
        val targetVerCode = child?.productVersion

        val params = XHRequestParams()
        params.run {
            url = RequestUrl.appDetailUrl
            queryMap.put("packageName", packageName)
            queryMap.put("userId", childrenId.toString())
            queryMap.put("checkApply", checkApply.toString())

            // Unlike the two other requests here, this one does not call setIsAsync(false), so the
            // method does not wait for the result inside a coroutine.
            XHRequestProxy.createOkHttp()
                .setServerType(serviceType)
                .setUrl(url)
                .setMethod(method)
                .apply {
                    params.headers.forEach { entrySet ->
                        addHeader(entrySet.key, entrySet.value)
                    }
                    // packageName, userId and checkApply were put only into queryMap, so they
                    // reach the server only through the query branch; the post branch sends
                    // postBody instead.
                    if (params.isPost()) {
                        setRequestBody(params.postBody)
                    } else {
                        setQueryParams(params.queryMap)
                    }
                }
                .setCallback(object : ExceptionHandle.BusinessCallBack<AppDetailBean>() {
                    override fun success(t: AppDetailBean) {
                        contentData.paresResult(t)
                    }

                    override fun onError(code: Int, msg: String) {
                        // The server code and message are wrapped in an AppException, so observers
                        // get an error state rather than a missing value.
                        contentData.paresException(AppException(code, msg))
                    }
                }).request()
        }
    }

    //查询模式
    fun requestAppControlMode(pkgName: String?, stuId: Long) {
        // The coroutine belongs to viewModelScope, so it is cancelled with the ViewModel, and the
        // blocking request runs on the IO dispatcher.
        viewModelScope.launch {
            val stateResult = withContext(Dispatchers.IO) {
                val params = XHRequestParams()
                params.run {
                    url = RequestUrl.queryPatternInfo(stuId)
                    // A null package name is sent as an empty string rather than leaving out the
                    // parameter.
                    queryMap.put("packageName", pkgName ?: "")
                    method = "GET"
                    OLog.d("syncRequest", " request params：$params")
                    XHRequestProxy.createOkHttp()
                        .setServerType(serviceType)
                        .setUrl(url)
                        .setMethod(method)
                        .setIsAsync(false)
                        .apply {
                            params.headers.forEach { entrySet ->
                                addHeader(entrySet.key, entrySet.value)
                            }
                            // A body is set only for POST, PUT or PATCH with a non-null postBody;
                            // with GET, as here, the query map is sent.
                            if (params.postBody != null && (params.method == "POST"
                                        || params.method == "PUT" || params.method == "PATCH")
                            ) {
                                setRequestBody(params.postBody)
                            } else {
                                setQueryParams(params.queryMap)
                            }
                            // isNeedPostBody sets the body whatever the method is, after the
                            // branch above.
                            if (params.isNeedPostBody) setRequestBody(params.postBody)
                            if (params.needGzip) gzipRequestBody()
                            // Tags the request with the params' allowLog flag as
                            // AllowUploadNetworkError, which the HTTP layer can read.
                            tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
                        }.run {
                            // The callbacks write this variable; because the request is
                            // synchronous, it is set by the time request() returns. If neither
                            // callback ran, the !! below throws NullPointerException.
                            var result: ResultState<List<PatternBean>>? = null
                            setCallback(object : ExceptionHandle.BusinessCallBack<List<ResponsePatternBean>>() {
                                override fun success(t: List<ResponsePatternBean>) {
                                    // The raw ResponsePatternBean list is converted by a new
                                    // PatternListViewModel instance before being wrapped as
                                    // success.
                                    result = ResultState.onAppSuccess(PatternListViewModel().convert(t))
                                }

                                override fun onError(code: Int, msg: String) {
                                    OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                                    // Server errors go through ExceptionHandle.handleException, so
                                    // modeData gets the same error form as other requests.
                                    result = ResultState.onAppError(
                                        ExceptionHandle.handleException(AppException(code, msg))
                                    )
                                }
                            }).request()
                            return@withContext result!!
                        }
                }
            }
            // postValue hands the result to observers on the main thread.
            modeData.postValue(stateResult)
        }
    }

    //处理数据
    fun handleData(detailBean: AppDetailBean) {
        // Builds rows in a fixed order: a 家长指引 title and text, then an 应用详情 title and images, then
        // an optional 其他 section. For example, with guidelines null, images ["a", null, "b"],
        // additional null and no additional images, the result is title, text "暂无", title, image a
        // and image b (marked isLast). The tags are just 家长指引 and 应用详情.
        val dataList = mutableListOf<Any>()
        val dataTags = mutableListOf<String>()
        //家长指引
        dataList.add(AppDetailTitleBean("家长指引"))
        dataTags.add("家长指引")
        dataList.add(AppDetailTextBean(detailBean.guidelines ?: "暂无"))
        //应用详情
        dataList.add(AppDetailTitleBean("应用详情"))
        dataTags.add("应用详情")
        // Null image paths are skipped, and only the final kept image is flagged isLast; a null or
        // all-null list adds no image rows.
        detailBean.images?.let { images ->
            val detailImageList = mutableListOf<AppDetailImageBean>()
            images.forEach { curPath: String? ->
                curPath?.let {
                    val imageBean = AppDetailImageBean(it)
                    detailImageList.add(imageBean)
                }
            }
            if (detailImageList.isNotEmpty()) detailImageList.last().isLast = true
            dataList.addAll(detailImageList)
        }
        //其他
        if (detailBean.additional != null || detailBean.additionalImages?.isNotEmpty() == true) {
            dataList.add(AppDetailTitleBean("其他"))
            dataTags.add("其他")
            detailBean.additional?.run {
                // The second argument is true when additionalImages is null or empty, so the text
                // is then the last row of the section.
                dataList.add(AppDetailTextBean(this, detailBean.additionalImages?.isEmpty() != false))
            }
            detailBean.additionalImages?.let { additionalImages ->
                val detailImageList = mutableListOf<AppDetailImageBean>()
                additionalImages.forEach { curPath: String? ->
                    curPath?.let {
                        val imageBean = AppDetailImageBean(it)
                        detailImageList.add(imageBean)
                    }
                }
                if (detailImageList.isNotEmpty()) detailImageList.last().isLast = true
                dataList.addAll(detailImageList)
            }
        }
        // postValue lets handleData be called from any thread.
        recyclerData.postValue(dataList)
        tagData.postValue(dataTags)
    }

    fun changeRequestStatus(requestId: String, isAgree: Boolean, settingBean: InstallSettingRequestBean? = null) {
        viewModelScope.launch {
            // Suspends until the status change returns, then sets the value directly, since
            // viewModelScope resumes on the main thread.
            val result = NetRequest.changePadInstallRequestStatus(requestId, isAgree, settingBean)
            changeRequestStatusData.value = result
        }
    }

    // installApp states: 1 installing/installed, 0 install failed, 3 uninstalling/uninstalled, 2 uninstall failed
    fun changeInstallStatusAppByPackageName(app: AppDetailBean, childerenId: Long, isInstall: Boolean) {
        // Posts the in-progress code (1 or 3) first, then the same code on success or the matching
        // failure code on error. For example, a failed uninstall emits 3 and then 2, plus the
        // error text on msg.
        viewModelScope.launch {
            if (isInstall) {
                installApp.postValue(1)
            } else {
                installApp.postValue(3)
            }
            when (val result = requestAppsInstallation(app, childerenId, isInstall)) {
                is ResultState.Success -> {
                    if (isInstall) {
                        installApp.postValue(1)
                    } else {
                        installApp.postValue(3)
                    }
                }

                is ResultState.Error -> {
                    if (isInstall) {
                        installApp.postValue(0)
                    } else {
                        installApp.postValue(2)
                    }
                    // Only the Error branch sets msg; other result states change nothing after the
                    // first code.
                    msg.value = result.error.errorMsg
                }
                else -> {}
            }
        }
    }

    /**
     * Both install and uninstall use PATCH with a map body. The install body carries
     * modeControlConfigRequest, and the uninstall body carries versionCode as a string; both send
     * source 10 and parentId from LoginManagerUtils.
     */
    suspend fun requestAppsInstallation(
        appDetail: AppDetailBean,
        childrenId: Long,
        isInstall: Boolean
    ): ResultState<String> {
        return withContext(Dispatchers.IO) {
            val params = XHRequestParams()
            params.run {
                if (isInstall) {
                    url = RequestUrl.requestInstallAppByPackageName()
                    postBody = mapOf("userId" to childrenId, "parentId" to LoginManagerUtils.getUserId()
                        , "packageName" to (appDetail.packageName ?: ""), "source" to 10,
                        "modeControlConfigRequest" to appDetail.modeControlConfigRequest)
                } else {
                    url = RequestUrl.requestUnInstallAppByPackageName()
                    postBody =
                        mapOf(
                            "userId" to childrenId, "parentId" to LoginManagerUtils.getUserId()
                            , "packageName" to (appDetail.packageName ?: ""),"versionCode" to appDetail.versionCode.toString(), "source" to 10
                        )
                }
                // PATCH with a non-null postBody selects the body branch below, so the map is sent
                // as the request body.
                method = "PATCH"
                OLog.d("syncRequest", " request params：$params")
                XHRequestProxy.createOkHttp()
                    .setServerType(serviceType)
                    .setUrl(url)
                    .setMethod(method)
                    .setIsAsync(false)
                    .apply {
                        params.headers.forEach { entrySet ->
                            addHeader(entrySet.key, entrySet.value)
                        }
                        if (params.postBody != null && (params.method == "POST"
                                    || params.method == "PUT" || params.method == "PATCH")
                        ) {
                            setRequestBody(params.postBody)
                        } else {
                            setQueryParams(params.queryMap)
                        }
                        if (params.isNeedPostBody) setRequestBody(params.postBody)
                        if (params.needGzip) gzipRequestBody()
                        tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
                    }.run {
                        // Set by whichever callback runs during the synchronous request(); the !!
                        // at the return throws if neither callback ran.
                        var stateResult: ResultState<String>? = null
                        setCallback(object : ExceptionHandle.BusinessCallBack<String>() {
                            override fun success(t: String) {
                                stateResult = ResultState.onAppSuccess(t)
                            }

                            override fun onError(code: Int, msg: String) {
                                // The error is logged with its code and message before being
                                // turned into an error state for the caller.
                                OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                                stateResult = ResultState.onAppError(
                                    ExceptionHandle.handleException(AppException(code, msg))
                                )
                            }
                        }).request()
                        return@withContext stateResult!!
                    }
            }
        }
    }
}
