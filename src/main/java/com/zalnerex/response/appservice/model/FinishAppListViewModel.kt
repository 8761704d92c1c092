/*
 * Holds the state for a screen that lists the apps distributed to a chosen child. It loads the
 * bound children and picks a default one, fetches that child's app list into contentAllData, and
 * splits the list into tab pages for pageData. requestPageDataByTab reads contentAllData, so it
 * produces a page only after requestAllHaveAppDataById has stored a Success. setDefaultChildrenId
 * has to be called before requestStudentData for its id to be preferred. Install and uninstall run
 * a blocking request on the IO dispatcher, then set the app's installationStatus and post the
 * child id with the app to appInstallChangeData; error text goes to message.
 */
package com.zalnerex.response.appservice.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.app.SingleLiveEvent
import com.zalnerex.response.appservice.bean.DistributeApp
import com.zalnerex.response.appservice.bean.PeriodEnum
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.http.paresException
import com.zalnerex.response.http.paresResult
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.log.OLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FinishAppListViewModel : BaseInstallViewModel() {
    //传递过来的 要默认 选择的id值
    var defaultChildrenId: Long? = null
    /**
     * These three names are the only tab values requestPageDataByTab matches; any other string
     * yields an empty page.
     */
    companion object {
        const val ALL_TAB = "全部"
        const val IN_USER_TAB = "正在使用"
        const val HISTORY_TAB = "历史应用"
    }

    // 全部有的 应用数据（带 安装状态）
    val contentAllData = MutableLiveData<ResultState<MutableList<DistributeApp>>>()
    //筛选以后的page 数据
    val pageData = MutableLiveData<MutableList<DistributeApp>>()
    /**
     * Posted when requestStudentData finds a default child or when changeStudent is called.
     */
    val currentStudent = MutableLiveData<ChildrenInfoEntity>()
    val studentListData = MutableLiveData<ResultState<List<ChildrenInfoEntity>>>()
    //app安装状态改变
    val appInstallChangeData = MutableLiveData<Pair<Long,DistributeApp>>()
    //消息data
    val message = SingleLiveEvent<String>()

    /**
     * 获取学生列表
     */
    fun requestStudentData(){
        viewModelScope.launch {
            val result = BindChildrenRepository.sInstance().getChildrenListInfo()
            when (result) {
                is ResultState.Error -> {
                    studentListData.postValue(result)
                }
                is ResultState.Success -> {
                    val results = result.data
                    // The default child is the one whose id equals defaultChildrenId, otherwise
                    // the first entry with customer == true; for example, if defaultChildrenId is
                    // 7 and no child has id 7, the customer flag decides.
                    var defaultChild: ChildrenInfoEntity? =null
                    if(defaultChildrenId!=null){
                        defaultChild =  results.find { it.id == defaultChildrenId }
                    }
                    if(defaultChild==null){
                        defaultChild =  results.find { it.customer == true }
                    }
                    // When neither rule matches, observers get onAppSuccessEmpty instead of the
                    // fetched list, even a non-empty one, and currentStudent is left unchanged.
                    if (defaultChild != null){
                        studentListData.postValue(result)
                        currentStudent.postValue(defaultChild)
                    }else{
                        studentListData.postValue(ResultState.onAppSuccessEmpty())
                    }
                }
                else -> {}
            }
        }
    }
    /**
     * 获取所有传递数据
     */
    fun requestAllHaveAppDataById(childrenId:Long){
        viewModelScope.launch {
            val productVersion = BindChildrenRepository.sInstance().childrenAllData.value?.find { it.id == childrenId }?.productVersion
            val request = XHRequestParams().apply {
                url = RequestUrl.appStoreHaveListUrl
                // The child id is sent as the userId query parameter.
                queryMap["userId"] = childrenId.toString()
            }
            val proxy = XHRequestProxy.createOkHttp()
                .setServerType(request.serviceType)
                .setUrl(request.url)
                .setMethod(request.method)
            if (request.headers.isNotEmpty()) {
                for ((key, value) in request.headers) {
                    proxy.addHeader(key, value)
                }
            }
            // Only one of the two is attached, chosen by isPost(): the post body or the query map.
            if (request.isPost()) {
                proxy.setRequestBody(request.postBody)
            } else {
                proxy.setQueryParams(request.queryMap)
            }
            // Both outcomes are written into contentAllData through paresResult or paresException;
            // nothing is returned to the caller.
            proxy.setCallback(object : ExceptionHandle.BusinessCallBack<MutableList<DistributeApp>>() {
                override fun success(t: MutableList<DistributeApp>) {
                    contentAllData.paresResult(t)
                }

                override fun onError(code: Int, msg: String) {
                    contentAllData.paresException(AppException(code, msg))
                }
            }).request()
        }

    }

    /**
     * 根据tab来请求page数据
     * @param tab String
     */
    fun requestPageDataByTab(tab :String){
        val allTabNameData = contentAllData.value
        if(allTabNameData is ResultState.Success){
            val results = allTabNameData.data
            // The DistributeApp objects held in contentAllData are changed in place, so isPadApp
            // and periodContent stay on them and are set again on every tab switch; isPadApp is
            // true only when programType is 0.
            results
                .forEach{
                    //是否是平板app
                    it.isPadApp = it.programType == 0
                    //  设置阶段信息
                    it.applicableStages?.let { period ->
                        it.periodContent = PeriodEnum.getPeriodContentByKeys(period)
                    }
            }

            val pageResults =  mutableListOf<DistributeApp>()
            // The in-use tab keeps apps with installationStatus 2 and the history tab keeps status
            // 4; the all tab keeps every app.
            when(tab){
                ALL_TAB->{
                    pageResults.addAll(results)
                }
                IN_USER_TAB->{
                    pageResults.addAll(results.filter { it.installationStatus == 2 })
                }
                HISTORY_TAB->{
                    pageResults.addAll(results.filter { it.installationStatus == 4 })
                }
            }
            // Only the final item of this page gets isLast = true; with three results, index 2 is
            // marked and indexes 0 and 1 are cleared.
            pageResults.forEachIndexed { index, distributeApp ->
                distributeApp.isLast = (index == pageResults.size - 1)
            }
            pageData.postValue(pageResults)
        }
    }
    /**
     * 当前选择的学生
     * @param childrenInfoEntity 中小学生
     */
    fun changeStudent(childrenInfoEntity: ChildrenInfoEntity){
        currentStudent.postValue(childrenInfoEntity)
    }
    /**
     * 安装应用到 pad
     */
    fun installAppToPadByPackageName(app: DistributeApp, childrenId:Long){
        viewModelScope.launch {
            // On error the status is set back to 0 and the error text is shown; on success it
            // becomes 1. Both paths post the child id with the app so the row can be redrawn.
            val requestResult = requestAppsInstallation(app,childrenId,true)
            when(requestResult){
                is ResultState.Error->{
                    app.installationStatus = 0
                    appInstallChangeData.postValue(Pair(childrenId,app))
                    // Setting value directly works here because viewModelScope runs this coroutine
                    // on the main dispatcher.
                    message.value = requestResult.error.errorMsg
                }
                is ResultState.Success->{
                    app.installationStatus = 1
                    appInstallChangeData.postValue(Pair(childrenId,app))
                }
                else -> {}
            }
        }
    }
    /**
     * 卸载应用到 pad
     */
    fun unIntallAppToPadByPackageName(app: DistributeApp, childrenId:Long){
        viewModelScope.launch {
            // On error the status is set back to 2; on success it becomes 3.
            val requestResult = requestAppsInstallation(app,childrenId,false)
            when(requestResult){
                is ResultState.Error->{
                    app.installationStatus = 2
                    appInstallChangeData.postValue(Pair(childrenId,app))
                    message.value = requestResult.error.errorMsg
                }
                is ResultState.Success->{
                    app.installationStatus = 3
                    appInstallChangeData.postValue(Pair(childrenId,app))
                }
                else -> {}
            }


        }
    }
    /**
     * 请求应用的安装和卸载
     * @param app 数据
     * @return ResultState<String>
     */
    private suspend fun requestAppsInstallation(app: DistributeApp, childrenId:Long,isInstall:Boolean) :ResultState<String>{
        // The request below is synchronous (setIsAsync(false)), so the whole call is moved to the
        // IO dispatcher to block that thread instead of the caller's.
        return withContext(Dispatchers.IO) {
            val request = XHRequestParams().apply {
                if(isInstall){
                    url =  RequestUrl.requestInstallAppByPackageName()
                    // Install sends an empty string when packageName is null. Uninstall sends
                    // packageName as it is and adds versionCode. Both send source 10 and the
                    // logged-in user's id as parentId.
                    postBody = mutableMapOf(
                        "userId" to childrenId,
                        "parentId" to LoginManagerUtils.getUserId(),
                        "packageName" to (app.packageName?:"") ,
                        "source" to 10)
                }else{
                    url = RequestUrl.requestUnInstallAppByPackageName()
                    postBody = mutableMapOf(
                        "userId" to childrenId,
                        "parentId" to LoginManagerUtils.getUserId(),
                        "packageName" to app.packageName,
                        "versionCode" to app.versionCode,
                        "source" to 10)
                }
                // Both requests use PATCH, so the method check below attaches postBody rather than
                // the query map.
                method = "PATCH"
            }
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
            if (request.postBody != null && (request.method == "POST" || request.method == "PUT" || request.method == "PATCH")) {
                proxy.setRequestBody(request.postBody)
            } else {
                proxy.setQueryParams(request.queryMap)
            }
            // When isNeedPostBody is set, the body is attached again whatever the method is.
            if (request.isNeedPostBody) {
                proxy.setRequestBody(request.postBody)
            }
            if (request.needGzip) {
                proxy.gzipRequestBody()
            }
            // The request is tagged with an AllowUploadNetworkError built from request.allowLog.
            proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(request.allowLog))
            // 同步请求，回调在 request() 返回前写入结果
            var result: ResultState<String>? = null
            proxy.setCallback(object : ExceptionHandle.BusinessCallBack<String>() {
                override fun success(t: String) {
                    result = ResultState.onAppSuccess(t)
                }

                override fun onError(code: Int, msg: String) {
                    OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                    result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                }
            }).request()
            // This relies on one of the callbacks having run inside request(); if neither ran,
            // result is still null and the !! throws a NullPointerException.
            return@withContext result!!
        }
    }

    /**
     * 记录传递过来的 默认孩子的id值
     */
    fun setDefaultChildrenId(defaultChildrenId:Long){
        // The stored id is read only by the next requestStudentData call.
        this.defaultChildrenId=defaultChildrenId
    }
}
