/*
 * Drives an app store screen that lists apps for a bound child and manages installs onto that
 * child's tablet. It loads the child list, fetches tags and subjects in parallel, fetches the app
 * list filtered by that child's saved options, and reshapes it into a flat list of section titles
 * and apps. It also pushes an app install, lists pending install requests, counts finished
 * installs and accepts or rejects requests. Results reach the UI through LiveData, usually wrapped
 * in ResultState. requestAppInfo takes the same tag and subject lists that tabNetLiveData carries,
 * and settingOption restarts that chain from the tag request.
 */
package com.zalnerex.response.appservice.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalnerex.response.app.SingleLiveEvent
import com.zalnerex.response.appservice.bean.AppStoreTitleBean
import com.zalnerex.response.appservice.bean.AppSubjectBean
import com.zalnerex.response.appservice.bean.AppTagBean
import com.zalnerex.response.appservice.bean.DistributeApp
import com.zalnerex.response.appservice.bean.InstallSettingRequestBean
import com.zalnerex.response.appservice.bean.OptionSettingInfo
import com.zalnerex.response.appservice.bean.PadInstallRequestBean
import com.zalnerex.response.appservice.bean.PadInstallResultBean
import com.zalnerex.response.appservice.bean.PeriodEnum
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.NetRequest
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppServiceModel: BaseInstallViewModel() {

    /**
     * Holds the repository's own LiveData object, not a copy, so changeStudent updates the
     * selection wherever that repository LiveData is observed.
     */
    val currentStudent = BindChildrenRepository.sInstance().currentToC

    /**
     * Receives a loading state first, then the repository's Error or Success result.
     */
    var studentData = MutableLiveData<ResultState<List<ChildrenInfoEntity>>>()

    /**
     * The Triple carries the user id the lists were fetched for, then the tag list, then the
     * subject list; only requestAppStoreTagList sets it.
     */
    val tabNetLiveData = MutableLiveData<ResultState<Triple<Long,List<AppTagBean>,List<AppSubjectBean>>>>()

    /**
     * Rows are mixed: DistributeApp items and AppStoreTitleBean section headers, in display order,
     * as built by handleAppData.
     */
    val contentData = MutableLiveData<ResultState<List<Any>>>()

    /**
     * The same DistributeApp instance is posted again each time its installationStatus changes.
     */
    val installApp = MutableLiveData<DistributeApp>()

    val message = SingleLiveEvent<String>()

    val appTagList = MutableLiveData<List<AppTagBean>>()

    val showOptionSetting = SingleLiveEvent<ChildrenInfoEntity>()

    /**
     * Per-user filter settings keyed by user id, written by settingOption and read by
     * requestAppInfo; it is a plain map, so changing it notifies no observer.
     */
    val customOptionMap = mutableMapOf<Long,OptionSettingInfo>()

    //请求安装的数据
    val requestInstallList = MutableLiveData<MutableList<PadInstallRequestBean>>()
    //请求安装被操作后的设置结果
    val changeRequestStatusData = MutableLiveData<ResultState<PadInstallResultBean>>()

    val finishedCount = MutableLiveData<ResultState<Int>>()

    fun getStudentList(){
        viewModelScope.launch {
            // Loading is posted before the repository call; any result other than Error or Success
            // is dropped, so the loading state stays as the last value.
            studentData.postValue(ResultState.onAppLoading("获取孩子数据中"))
            when(val state = BindChildrenRepository.sInstance().getChildrenListInfo()){
                is ResultState.Error -> {
                    studentData.postValue(state)
                }
                is ResultState.Success -> {
                    studentData.postValue(state)
                }
                else -> {}
            }
        }
    }

    /**
     * 请求商店的分类信息
     */
    fun requestAppStoreTagList(userId:Long){
        viewModelScope.launch {
            // Both requests start at once; awaiting the tag result first does not delay the
            // subject request.
            val deferredTagList = async { getAppTagInfoList(userId) }
            val deferredSubjectList = async { getAppSubjectInfoList(userId) }

            val tagList = deferredTagList.await()
            val subjectList = deferredSubjectList.await()
            // If both requests fail, only the tag error is posted. A Success is posted only when
            // both succeed; any other state combination posts nothing.
            if (tagList is ResultState.Error) {
                tabNetLiveData.value = tagList
                return@launch
            }
            if (subjectList is ResultState.Error) {
                tabNetLiveData.value = subjectList
                return@launch
            }
            if (tagList is ResultState.Success && subjectList is ResultState.Success) {
                tabNetLiveData.value = ResultState.onAppSuccess(Triple(userId,tagList.data,subjectList.data))
            }
        }
    }

    /**
     * 请求应用
     */
    fun requestAppInfo(userId:Long,netAllTagList:List<AppTagBean>,netSubjectList:List<AppSubjectBean>){
        viewModelScope.launch {
            // These maps serve only as membership checks, so saved selections missing from the
            // server lists are dropped; for example, saved tags A and B with server tags A and C
            // leave curTagList as [A].
            val tagMap = netAllTagList.associateBy { it.id }
            val subjectMap = netSubjectList.associateBy { it.subjectId }
            val optionInfo = customOptionMap[userId]
            // Nothing above adds to this list, so it is still empty at the check below: all four
            // periods are sent when a student is selected, and an empty list is sent otherwise.
            val showPeriodKeyList = mutableListOf<String>()
            val curTagList = mutableListOf<AppTagBean>()
            val curSubjectList = mutableListOf<AppSubjectBean>()
            optionInfo?.let {
                it.selectTag?.forEach { tag ->
                    if (tagMap.containsKey(tag.id)) {
                        curTagList.add(tag)
                    }
                }
                it.selectSubject?.forEach { subject ->
                    if (subjectMap.containsKey(subject.subjectId)) {
                        curSubjectList.add(subject)
                    }
                }
            }
            if (showPeriodKeyList.isEmpty() && currentStudent.value != null) {
                showPeriodKeyList.add(PeriodEnum.PERIOD_PRESCHOOL_AGE.key.toString())
                showPeriodKeyList.add(PeriodEnum.PERIOD_PRIMARY_SCHOOL.key.toString())
                showPeriodKeyList.add(PeriodEnum.PERIOD_JUNIOR_HIGH_SCHOOL.key.toString())
                showPeriodKeyList.add(PeriodEnum.PERIOD_HIGH_SCHOOL.key.toString())
            }

            val state = getAppListInfo(userId,showPeriodKeyList,curTagList,curSubjectList)
            if (state is ResultState.Error) {
                contentData.value = state
                return@launch
            }
            // An empty tag selection sends no categoryIds in the request, and then every server
            // tag is used to group the result; this fill happens only after the request is built.
            if (curTagList.isEmpty()) {
                curTagList.addAll(netAllTagList)
            }
            if (state is ResultState.Success) {
                handleAppData(state.data,curTagList)
            }
        }
    }

    /**
     * postValue applies later on the main thread, so reading currentStudent.value right after this
     * call may still give the previous student.
     */
    fun changeStudent(student: ChildrenInfoEntity){
        currentStudent.postValue(student)
    }

    fun requestInstallAppByPackageName(app: DistributeApp){
        viewModelScope.launch {
            val student = currentStudent.value
            // With no student selected, the status is reset to 0 and posted so the UI can undo any
            // pending state before the message is shown.
            if (student == null) {
                app.installationStatus = 0
                installApp.postValue(app)
                message.postValue("当前未选中学生")
                return@launch
            }
            // The status is set to 1 and posted before the network call, so the UI reflects the
            // pending install while the request runs.
            app.installationStatus = 1
            installApp.postValue(app)
            val state = NetRequest.installAppToPadByAppName(app,student.id)
            if (state is ResultState.Error) {
                // On failure the status goes back to 0 and the server's error text is shown; on
                // success the app is re-posted with its status left at 1.
                app.installationStatus = 0
                installApp.postValue(app)
                message.postValue(state.error.errorMsg)
            }else if(state is ResultState.Success){
                installApp.postValue(app)
            }
        }
    }

    /**
     * 处理app数据
     */
    fun handleAppData(data: List<DistributeApp>,tagList:List<AppTagBean>){
        // Tags are matched to apps by name, so two tags with the same name share one section, and
        // the later tag's bean supplies the title.
        val curTagMap = tagList.associateBy { it.name }
        val tagAppMap = mutableMapOf<String,MutableList<DistributeApp>>()
        // mutableMapOf keeps insertion order, so sections come out in the order of tagList,
        // including tags that end up with no apps.
        tagList.forEach {
            tagAppMap[it.name ?: ""] = mutableListOf()
        }

        val padOtherAppList = mutableListOf<DistributeApp>()
        data.forEach {
            it.applicableStages?.let { stage ->
                it.periodContent = PeriodEnum.getPeriodContentByKeys(stage)
            }
            // Apps with programType 0 form a group at the top and are never grouped under a tag.
            if (it.programType == 0) {
                //平板应用单独列在最前面
                it.padApp = true
                padOtherAppList.add(it)
            }else{
                // An app is added to every section whose name matches one of its categories;
                // categories that match no tag in tagList are ignored.
                it.categories?.forEach { category ->
                    val curList = tagAppMap[category.name]
                    curList?.add(it)
                }
            }
        }
        if (padOtherAppList.isNotEmpty()) {
            // Marks the end of the top group, and only when that group has apps.
            padOtherAppList.last().last = true
        }
        val curAppList = mutableListOf<Any>()
        curAppList.addAll(padOtherAppList)
        // For example, two top apps, tag X with 5 apps and tag Y with none give: app1, app2
        // (last), title X with more set, then X's first three apps; Y gets no title.
        tagAppMap.forEach { (tagName,tagAppList) ->
            if (tagAppList.isNotEmpty()) {
                val currentSize = tagAppList.size
                val isHasMore = currentSize > 3
                val tagBean = curTagMap[tagName]
                if (tagBean != null) {
                    curAppList.add(
                        AppStoreTitleBean(
                            tagBean.name ?: "",
                            tagBean.id ?: "",
                            isHasMore))
                }
                // The index counts every app but only the first three are added, so isHasMore is
                // true exactly when apps were left out.
                var index = 0
                tagAppList.forEach { app ->
                    if (index < 3) {
                        //一个标签下只显示3个，如果超过3个，显示“更多”
                        curAppList.add(app)
                    }
                    index++
                }
            }
        }
        // Posts the tags actually used for grouping, which may be the full server list when no
        // tags were selected.
        appTagList.postValue(tagList)
        contentData.postValue(ResultState.onAppSuccess(curAppList))
    }

    /**
     * 请求待处理的安装请求数据
     */
    fun getPadRequestInstallList(){
        viewModelScope.launch {
            val state = NetRequest.getPadInstallRequestList()
            if (state is ResultState.Success) {
                val finalList = mutableListOf<PadInstallRequestBean>()
                // Names come from the repository's current student list; a request whose student
                // is not found gets an empty name.
                val nameMap = BindChildrenRepository.sInstance().toCStudentData.value?.associateBy { it.id }
                state.data.forEach {
                    // Only requests with status 1 are kept; every other status is dropped.
                    if (it.status == 1) {
                        //1:待处理的权限申请
                        it.studentName = nameMap?.get(it.studentId)?.name ?: ""
                        finalList.add(it)
                    }
                }
                requestInstallList.postValue(finalList)
            }else{
                // A failure posts an empty list, which looks the same to an observer as having no
                // pending requests.
                requestInstallList.postValue(arrayListOf())
            }
        }
    }

    /**
     * 请求安装完成的数量
     */
    fun requestInstallFinishCount(){
        viewModelScope.launch {
            val student = currentStudent.value
            if (student != null) {
                // With no student selected nothing is posted, so observers keep the previous
                // count.
                finishedCount.value = NetRequest.requestInstallFinishedCount(student.id)
            }
        }
    }

    /**
     * 接受或拒绝安装申请
     */
    fun changeRequestStatus(requestId:String,isAgree:Boolean,settingBean: InstallSettingRequestBean? = null){
        viewModelScope.launch {
            // The network result, error or success, is posted as is; accept or reject is chosen by
            // isAgree, with settingBean passed through.
            changeRequestStatusData.value = NetRequest.changePadInstallRequestStatus(requestId,isAgree,settingBean)
        }
    }


    /**
     * 获取app列表
     */
    suspend fun getAppListInfo(
        stuId: Long,periodEnum: List<String>,tagList:List<AppTagBean>,subjectList:List<AppSubjectBean>
    ): ResultState<List<DistributeApp>> {
        return withContext(Dispatchers.IO){
            var type:String? = null
            val currentStudent = BindChildrenRepository.sInstance().childrenAllData.value?.find { it.id == stuId }
            if (currentStudent != null) {
                type = currentStudent.productVersion
            }
            val request = XHRequestParams()
            request.url = RequestUrl.recommendedAppStoreListUrl
            val map = hashMapOf<String, String>()

            //标签id	多个分类id,分隔
            if (tagList.isNotEmpty()) {
                // Ids are joined with commas and a null id becomes an empty entry; ids "3", null,
                // "7" give "3,,7".
                val strTagList = tagList.map {
                    it.id ?: ""
                }
                val tagListStr = TextUtils.join(",", strTagList)
                map["categoryIds"] = tagListStr
            }
            //适用学科	多个学科id,分隔
            if (subjectList.isNotEmpty()) {
                val subjectListStr = subjectList.map {
                    it.subjectId
                }
                val subjectStr = TextUtils.join(",", subjectListStr)
                map["subjectIds"] = subjectStr
            }
            // userId and channels are always sent, whether or not any filters were added.
            map["userId"] = "$stuId"
            map["channels"] = "2"
            request.queryMap = map
            OLog.d("syncRequest", " request params：$request")
            // setIsAsync(false) makes request() run on this IO thread and call the callback before
            // returning, which is why result can be read right after request().
            val proxyOkHttp = XHRequestProxy.createOkHttp().setServerType(request.serviceType).setUrl(request.url).setMethod(request.method).setIsAsync(false)
            if (request.headers.size > 0) {
                for (entry in request.headers.entries.iterator()) {
                    proxyOkHttp.addHeader(entry.key, entry.value)
                }
            }

            // Query parameters are sent unless there is a body and the method is POST, PUT or
            // PATCH, in which case the body is sent instead.
            if (request.postBody != null && (request.method.equals("POST", false) || request.method.equals(
                    "PUT",
                    false
                ) || request.method.equals("PATCH", false))
            ) {
                proxyOkHttp.setRequestBody(request.postBody)
            } else {
                proxyOkHttp.setQueryParams(request.queryMap)
            }
            // This sets the body whenever isNeedPostBody is true, even after query parameters were
            // set above.
            if (request.isNeedPostBody) {
                proxyOkHttp.setRequestBody(request.postBody)
            }

            if (request.needGzip) {
                proxyOkHttp.gzipRequestBody()
            }
            // Passes the request's allowLog setting to the network layer through a typed tag.
            proxyOkHttp.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(request.allowLog))

            // Written by exactly one of the two callback methods during the synchronous request
            // below.
            var result:ResultState<List<DistributeApp>>? = null
            proxyOkHttp.setCallback(object : ExceptionHandle.BusinessCallBack<List<DistributeApp>>(){
                override fun success(response: List<DistributeApp>) {
                    result = ResultState.onAppSuccess(response)
                }
                override fun onError(code: Int, msg: String) {
                    OLog.e("syncRequest", "" + " 失败 code:" + code + " msg:" + msg)
                    result =  ResultState.onAppError(ExceptionHandle.handleException(AppException(code,msg)))
                }
            }).request()
            // Throws a NullPointerException if neither callback method ran before request()
            // returned.
            result!!
        }

    }

    /**
     * 获取分类数据
     */
    suspend fun getAppTagInfoList(childrenId:Long): ResultState<List<AppTagBean>> {
        // Uses the same synchronous request pattern as getAppListInfo, with the tag list URL and
        // only the userId as a parameter.
        return withContext(Dispatchers.IO){
            val request = XHRequestParams()
            request.url = RequestUrl.appTagListUrl
            val map = hashMapOf<String, String>()
            map["userId"] = "$childrenId"
            request.queryMap = map
            OLog.d("syncRequest", " request params：$request")
            val proxyOkHttp = XHRequestProxy.createOkHttp().setServerType(request.serviceType).setUrl(request.url).setMethod(request.method).setIsAsync(false)
            if (request.headers.size > 0) {
                for (entry in request.headers.entries.iterator()) {
                    proxyOkHttp.addHeader(entry.key, entry.value)
                }
            }

            if (request.postBody != null && (request.method.equals("POST", false) || request.method.equals(
                    "PUT",
                    false
                ) || request.method.equals("PATCH", false))
            ) {
                proxyOkHttp.setRequestBody(request.postBody)
            } else {
                proxyOkHttp.setQueryParams(request.queryMap)
            }
            if (request.isNeedPostBody) {
                proxyOkHttp.setRequestBody(request.postBody)
            }

            if (request.needGzip) {
                proxyOkHttp.gzipRequestBody()
            }
            proxyOkHttp.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(request.allowLog))
            var result:ResultState<List<AppTagBean>>? = null
            proxyOkHttp.setCallback(object : ExceptionHandle.BusinessCallBack<List<AppTagBean>>(){
                override fun success(response: List<AppTagBean>) {
                    result = ResultState.onAppSuccess(response)
                }
                override fun onError(code: Int, msg: String) {
                    OLog.e("syncRequest", "" + " 失败 code:" + code + " msg:" + msg)
                    result =  ResultState.onAppError(ExceptionHandle.handleException(AppException(code,msg)))
                }
            }).request()
            result!!
        }
    }

    /**
     * 获取学科数据
     */
    suspend fun getAppSubjectInfoList(childrenId:Long): ResultState<List<AppSubjectBean>> {
        // Uses the same synchronous request pattern as getAppListInfo, with the subject list URL
        // and the userId and channel parameters.
        return withContext(Dispatchers.IO){
            val request = XHRequestParams()
            request.url = RequestUrl.appSubjectListUrl
            val map = hashMapOf<String, String>()
            map["userId"] = "$childrenId"
            map["channel"] = "2"
            request.queryMap = map
            OLog.d("syncRequest", " request params：$request")
            val proxyOkHttp = XHRequestProxy.createOkHttp().setServerType(request.serviceType).setUrl(request.url).setMethod(request.method).setIsAsync(false)
            if (request.headers.size > 0) {
                for (entry in request.headers.entries.iterator()) {
                    proxyOkHttp.addHeader(entry.key, entry.value)
                }
            }

            if (request.postBody != null && (request.method.equals("POST", false) || request.method.equals(
                    "PUT",
                    false
                ) || request.method.equals("PATCH", false))
            ) {
                proxyOkHttp.setRequestBody(request.postBody)
            } else {
                proxyOkHttp.setQueryParams(request.queryMap)
            }
            if (request.isNeedPostBody) {
                proxyOkHttp.setRequestBody(request.postBody)
            }

            if (request.needGzip) {
                proxyOkHttp.gzipRequestBody()
            }
            proxyOkHttp.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(request.allowLog))

            var result:ResultState<List<AppSubjectBean>>? = null
            proxyOkHttp.setCallback(object : ExceptionHandle.BusinessCallBack<List<AppSubjectBean>>(){
                override fun success(response: List<AppSubjectBean>) {
                    result = ResultState.onAppSuccess(response)
                }
                override fun onError(code: Int, msg: String) {
                    OLog.e("syncRequest", "" + " 失败 code:" + code + " msg:" + msg)
                    result =  ResultState.onAppError(ExceptionHandle.handleException(AppException(code,msg)))
                }
            }).request()
            result!!
        }
    }

    /**
     * 设置
     */
    fun settingOption(bean:Pair<Long,OptionSettingInfo>){
        // Saving a setting refetches tags and subjects as well as apps, because the app request
        // starts from the tag and subject lists.
        customOptionMap[bean.first] = bean.second
        //需要重新请求数据
        requestAppStoreTagList(bean.first)
    }

}
