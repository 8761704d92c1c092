/*
 * Backs an app search screen for a mode. It matches the locally held appList by case-insensitive
 * name substring to produce both suggestions and results, and it also queries the app market with
 * stage keys derived from the current child's product version. Toggling an app flips its added
 * flag at once and sends a blocking PUT on the IO dispatcher, flipping the flag back if the
 * request fails; the outcome is published through appInfoChange. Installing a market app posts
 * progress through installApp, and on success reuses the toggle path by turning the DistributeApp
 * into an AppInfoBean. Callers must fill appList and stuId before searching or toggling.
 */
package com.zalnerex.response.pattern

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalnerex.agora.showToastShort
import com.zalnerex.response.app.SingleLiveEvent
import com.zalnerex.response.appservice.bean.DistributeApp
import com.zalnerex.response.appservice.bean.PeriodEnum
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.NetRequest
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.log.OLog
import com.zalnerex.response.pattern.bean.AppInfoBean
import com.zalnerex.response.pattern.bean.SearchAppStringItem
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class PatternSeachAppViewModel : BaseViewModel() {

    /**
     * Suggestion list, set with postValue because it is filled on the IO dispatcher.
     */
    var searchAppStringData: MutableLiveData<List<SearchAppStringItem>> = MutableLiveData()

    var searchAppItemData: MutableLiveData<List<AppInfoBean>> = MutableLiveData()

    /**
     * Source for all local matching; when null or empty, both searches post an empty list. The
     * DistributeApp overload of appStateChange also takes the mode id from its first element.
     */
    var appList: MutableList<AppInfoBean>? = null
    var allAppList: MutableList<AppInfoBean>? =null

    val appInfoChange = MutableLiveData<ResultState<AppInfoBean>>()
    val searchAppInfo = MutableLiveData<ResultState<List<DistributeApp>>>()

    /**
     * LiveData taken from the repository when the view model is created; its value is read only at
     * each call, so it reflects the child selected at that moment.
     */
    var currentStu = BindChildrenRepository.sInstance().currentToC
    val installApp = MutableLiveData<DistributeApp>()
    val message = SingleLiveEvent<String>()

    /**
     * Sent as studentId in the toggle PUT and passed to the delete call; it stays 0 until a caller
     * assigns it.
     */
    var stuId = 0L

    /**
     * 获取输入框的联想词列表
     * 从本地应用列表中按名称匹配联想词
     */
    fun searchStringChange(searchStr: String) {
        // Created on the caller's thread but filled only inside the coroutine. Blank input posts
        // the empty list right away and starts no work.
        val items = ArrayList<SearchAppStringItem>()
        
        if (TextUtils.isEmpty(searchStr)) {
            searchAppStringData.postValue(items)
            return
        }
        
        // Example: for input "ma", the apps "Math" and "Maps" each yield an item pairing "ma" with
        // the full name.
        viewModelScope.launch(Dispatchers.IO) {
            // 使用本地应用列表进行联想
            if (appList?.isEmpty() == false) {
                appList!!.forEach {
                    if (it.name.contains(searchStr, true)) {
                        items.add(SearchAppStringItem(searchStr, it.name))
                    }
                }
            }
            searchAppStringData.postValue(items)
        }
    }

    /**
     * 点击搜索按钮
     */
    fun searchEnter(searchStr: String) {
        val items = ArrayList<AppInfoBean>()
        if (TextUtils.isEmpty(searchStr)) {
            searchAppItemData.postValue(items)
            return
        }
        // Same filter as the suggestions, but each match keeps the whole bean.
        viewModelScope.launch(Dispatchers.IO) {
            if (appList?.isEmpty() == false) {
                appList!!.forEach {
                    if (it.name.contains(searchStr, true)) {
                        items.add(it)
                    }
                }
            }
            searchAppItemData.postValue(items)
        }
        
        // The market search runs alongside the local one and is skipped when no child is selected.
        val value = currentStu.value
        value?.let { 
            val searchStageList = ArrayList<Int>()

            // Example: primary_version gives the preschool and primary keys, which the join turns
            // into one comma-separated string; any unrecognised version falls back to the
            // all-periods key.
            if (it.productVersion == "primary_version") {
                searchStageList.add(PeriodEnum.PERIOD_PRESCHOOL_AGE.key)
                searchStageList.add(PeriodEnum.PERIOD_PRIMARY_SCHOOL.key)
            } else if (it.productVersion == "middle_version") {
                searchStageList.add(PeriodEnum.PERIOD_JUNIOR_HIGH_SCHOOL.key)
                searchStageList.add(PeriodEnum.PERIOD_HIGH_SCHOOL.key)
            }else{
                searchStageList.add(PeriodEnum.PERIOD_ALL.key)
            }

            val searchStage = TextUtils.join(",", searchStageList)
            getAppMarketAPP(searchStage,searchStr,value.id)
        }
        
    }

    /**
     * 点击状态按钮
     */
    fun appStateChange(appInfoBean: AppInfoBean?) {
        if (appInfoBean == null) return

        // A bean that is not editable only shows a toast, so its flag and the server state are
        // left unchanged.
        if (!appInfoBean.isEdit) {
            // 不可编辑的应用不能被关闭
            showToastShort("${appInfoBean.name}不支持关闭")
            return
        } else {
            // The new state is flipped before the request because the request body sends this
            // flipped value; onError flips it back.
            appInfoBean.added = !appInfoBean.added
            // 数据修改
            viewModelScope.launch {
                // The request is built with setIsAsync(false), so it blocks, which is why it runs
                // on the IO dispatcher.
                val request = withContext(Dispatchers.IO) {
                    val apps = JSONObject().apply {
                        put("added", appInfoBean.added)
                        put("enabled", true)
                        put("duration", appInfoBean.duration)
                        put("packageName", appInfoBean.pkg)
                    }
                    val modes = JSONObject().apply {
                        put("modeId", appInfoBean.patternId)
                        put("apps", JSONArray().put(apps))
                    }
                    val jsonObj = JSONObject().apply {
                        // parentId comes from the logged-in user; modeId and packageName identify
                        // the single app entry being changed.
                        put("parentId", LoginManagerUtils.getUserId().toLong())
                        put("studentId", stuId)
                        put("modes", JSONArray().put(modes))
                    }

                    val params = XHRequestParams().apply {
                        url = RequestUrl.updatePatternInfo()
                        method = "PUT"
                        postBody = jsonObj.toString()
                    }

                    // 同步请求，结果由回调写入
                    var result: ResultState<AppInfoBean>? = null
                    OLog.d("syncRequest", " request params：${params.toString()}")
                    XHRequestProxy.createOkHttp()
                        .setServerType(params.serviceType)
                        .setUrl(params.url)
                        .setMethod(params.method)
                        .setIsAsync(false)
                        .apply {
                            if (params.headers.isNotEmpty()) {
                                for ((key, value) in params.headers) {
                                    addHeader(key, value)
                                }
                            }
                            // Since the method is PUT and postBody is set, the JSON goes in the
                            // body rather than in the query parameters.
                            if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
                                setRequestBody(params.postBody)
                            } else {
                                setQueryParams(params.queryMap)
                            }
                            if (params.isNeedPostBody) {
                                setRequestBody(params.postBody)
                            }
                            if (params.needGzip) {
                                gzipRequestBody()
                            }
                            tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
                            setCallback(object : ExceptionHandle.BusinessCallBack<String>() {
                                override fun success(t: String?) {
                                    result = ResultState.onAppSuccess(appInfoBean)
                                }

                                override fun onError(code: Int, msg: String) {
                                    OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                                    appInfoBean.added = !appInfoBean.added
                                    result = ResultState.onAppError(
                                        ExceptionHandle.handleException(
                                            AppException(code, msg)
                                        )
                                    )
                                }
                            }).request()
                        }
                    // This relies on the synchronous request having called success or onError
                    // before request() returns, so that result is already assigned.
                    result!!
                }
                appInfoChange.postValue(request)
            }
        }
    }


    /**
     * Unlike the toggle, the flag changes only after the server reports success, so a failure
     * needs no rollback. A result that is neither Success nor Error posts nothing.
     */
    fun deletePatternAppInfo(bean: AppInfoBean?) {
        viewModelScope.launch {
            if (bean == null) {
                return@launch
            }

            val responseResult = withContext(Dispatchers.IO) {
                NetRequest.deleteUserModel(stuId, bean.patternId, bean.pkg)
            }
            if (responseResult is ResultState.Success) {
                bean.added = !bean.added
                appInfoChange.postValue(ResultState.onAppSuccess(bean))
            }

            if (responseResult is ResultState.Error) {
                appInfoChange.postValue(responseResult)
            }
        }

    }


    /**
     * Needs a non-null app and a non-empty appList, because the mode id is read from appList[0].
     * The suggested duration becomes the bean's duration.
     */
    fun appStateChange(appInfoBean: DistributeApp?) {
        val bean = AppInfoBean(appList!![0].patternId, appInfoBean!!.packageName, appInfoBean.icon,
                appInfoBean.appName, appInfoBean.suggestDuration, true, false, false, false, false,
                false, 0, null, null)
        appStateChange(bean)
    }


    /**
     * 通过关键字匹配应用
     */
    fun getAppMarketAPP(stages: String, keyword: String,childrenId: Long) {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so the state is set directly rather than
            // posted.
            searchAppInfo.value = ResultState.onAppLoading("加载中")

            val result = NetRequest.searchAppByKeyWords(stages ?: "", keyword ?: "", childrenId)

            if (result is ResultState.Error) {
                searchAppInfo.value = result
                return@launch
            }
            if (result is ResultState.Success) {
                // onEach changes each DistributeApp in place and returns the same list. A null
                // applicableStages leaves periodContent as it was, and programType 0 marks the app
                // as a pad app.
                val data = result.data.onEach {
                    it.applicableStages?.let { applicableStages ->
                        it.periodContent = PeriodEnum.getPeriodContentByKeys(applicableStages)
                    }
                    if (it.programType == 0){
                        it.isPadApp = true
                    }
                }
                searchAppInfo.value = ResultState.onAppSuccess(data)
            }

        }

    }



    fun requestInstallAppByPackageName(app: DistributeApp) {
        viewModelScope.launch {

            val value = currentStu.value
            // Without a selected child, the status is reset to 0 and a message is shown; no
            // request is made.
            if (value == null) {
                app.installationStatus = 0
                installApp.postValue(app)
                message.postValue("当前未选中学生")
                return@launch
            }
            // Setting the status to 1 and posting it before the network call lets observers show
            // progress.
            app.installationStatus = 1
            installApp.postValue(app)

            val result = NetRequest.installAppToPadByAppName(app, value.id)

            if (result is ResultState.Error) {
                app.installationStatus = 0
                installApp.postValue(app)
                message.postValue(result.error.errorMsg)
                return@launch
            }
            if (result is ResultState.Success) {
                // Success also adds the app to the mode through the DistributeApp overload, so
                // appList must be non-empty here. The app is then posted again with its status
                // still 1.
                appStateChange(app)
                installApp.postValue(app)
            }
        }
    }
}
