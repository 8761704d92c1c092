package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestOkHttpProxy
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.appservice.bean.DistributeApp
import com.zalnerex.response.appservice.bean.InstallSettingRequestBean
import com.zalnerex.response.appservice.bean.LearningModelBean
import com.zalnerex.response.appservice.bean.PadInstallRequestBean
import com.zalnerex.response.appservice.bean.PadInstallResultBean
import com.zalnerex.response.appservice.bean.SearchAppBean
import com.zalnerex.response.business.control.bean.ModeControlAggregateResponse
import com.zalnerex.response.business.good_habit.bean.AbsorbedDetailBean
import com.zalnerex.response.business.good_habit.bean.GoodHabitDetailBean
import com.zalnerex.response.business.good_habit.bean.ParentDetailComment
import com.zalnerex.response.business.period.bean.ProductVersionResponse
import com.zalnerex.response.business.session.bean.SpecialSessionResListBean
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.log.OLog
import com.zalnerex.response.main.bean.ChildrenRelationBean
import com.zalnerex.response.main.bean.RelationApplyResponse
import com.zalnerex.response.service.bean.CategoryBean
import com.zalnerex.response.service.bean.KeyInfoBean
import com.zalnerex.response.service.bean.LessonBean
import com.zalnerex.response.service.bean.PlanCategoryBean
import com.zalnerex.response.service.bean.StudyResourceBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every wrapper here runs its blocking request helper on Dispatchers.IO, so callers can suspend on
 * these from the main thread.
 */
object NetRequest {

    suspend fun getPadInstallRequestList(): ResultState<List<PadInstallRequestBean>> = withContext(Dispatchers.IO) { requestPadInstallRequestList() }

    suspend fun changePadInstallRequestStatus(
        requestId: String,
        isAgree: Boolean,
        settingBean: InstallSettingRequestBean
    ): ResultState<PadInstallResultBean> =
        withContext(Dispatchers.IO) { requestChangePadInstallRequestStatus(requestId, isAgree, settingBean) }

    suspend fun getAbsorbedDetailData(focusId: String, childrenId: Long): ResultState<AbsorbedDetailBean> =
        withContext(Dispatchers.IO) { requestAbsorbedDetailData(focusId, childrenId) }

    suspend fun commitParentComment(focusId: String, comment: ParentDetailComment): ResultState<String> =
        withContext(Dispatchers.IO) { requestCommitParentComment(focusId, comment) }

    suspend fun getGoodHabitDetailData(habitId: String, startTime: Long, endTime: Long, top: Boolean): ResultState<GoodHabitDetailBean> =
        withContext(Dispatchers.IO) { requestGoodHabitDetailData(habitId, startTime, endTime, top) }

    suspend fun getRelationApplyInfo(): ResultState<RelationApplyResponse> =
        withContext(Dispatchers.IO) { requestRelationApplyInfo() }

    // 变更被邀请者关系信息
    suspend fun changeRelationStatus(requestId: Long, status: Int): ResultState<Any> =
        withContext(Dispatchers.IO) { requestChangeRelationStatus(requestId, status) }

    // 变更管理员
    suspend fun changeAdmin(parentId:Long,studentId:Long): ResultState<Any> =
        withContext(Dispatchers.IO){requestChangeAdmin(parentId,studentId)}

    /**
     * When callers omit managerId, null is passed through to the helper.
     */
    suspend fun unBindRelation(parentId:Long,childrenId:Long,managerId:Long? = null): ResultState<String> =
        withContext(Dispatchers.IO){ requestUnBindRelation(parentId,childrenId,managerId)}

    suspend fun getRelationInfo(userId:Long,queryType:Int): ResultState<List<ChildrenRelationBean>> =
        withContext(Dispatchers.IO){requestRelationInfo(userId, queryType)}

    suspend fun deleteFriend(friendId: Long): ResultState<Any> = withContext(Dispatchers.IO){requestDeleteFriend(friendId)}

    suspend fun getSpecialSessionList(): ResultState<SpecialSessionResListBean> =withContext(Dispatchers.IO){ requestSpecialSessionList()}

    suspend fun getAllLeaningModelsById(childrenId: Long): ResultState<List<LearningModelBean>> = withContext(Dispatchers.IO) { requestAllLeaningModelsById(childrenId) }

    suspend fun saveAppSetting(bean: InstallSettingRequestBean): ResultState<Any> = withContext(Dispatchers.IO) { requestSaveAppSetting(bean) }

    suspend fun getProductVersion(childrenId: Long): ResultState<ProductVersionResponse> = withContext(Dispatchers.IO) { requestProductVersion(childrenId) }

    //激活产品
    suspend fun activateProduct(studentId: Long,versionCode: String): ResultState<Any> = withContext(Dispatchers.IO) {
        // This request is built and run inline. It is always a POST with "instant" set to true.
        val params = XHRequestParams()
        // The URL is keyed by the logged-in user's id, while the target studentId travels in the
        // body.
        params.url = RequestUrl.activateProduct(LoginManagerUtils.getUserId())
        params.postBody = mutableMapOf(
            "studentId" to studentId,
            "versionCode" to versionCode,
            "instant" to true
        )
        params.method = "POST"
        OLog.d("syncRequest", " request params：$params")
        // setIsAsync(false) makes request() blocking, so a callback fills result before request()
        // returns.
        val proxy = XHRequestProxy.createOkHttp()
            .setServerType(params.serviceType)
            .setUrl(params.url)
            .setMethod(params.method)
            .setIsAsync(false) as XHRequestOkHttpProxy
        if (params.headers.isNotEmpty()) {
            for ((key, value) in params.headers) {
                proxy.addHeader(key, value)
            }
        }
        // 只有 POST / PUT / PATCH 才以请求体发送，其余作为查询参数
        if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
            proxy.setRequestBody_4(params.postBody)
        } else {
            proxy.setQueryParams_2(params.queryMap)
        }
        // When isNeedPostBody is set, the body is applied again, whatever the method.
        if (params.isNeedPostBody) {
            proxy.setRequestBody_4(params.postBody)
        }
        if (params.needGzip) {
            proxy.gzipRequestBody()
        }
        // Attaches params.allowLog under the AllowUploadNetworkError key for the proxy to read.
        proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
        // Only the callbacks below write this. It stays null until one of them runs.
        var result: ResultState<Any>? = null
        (proxy.setCallback(object : ExceptionHandle.BusinessCallBack<Any>() {
            override fun success(data: Any?) {
                // The i/o calls share one id to bracket this body, so keep each pair matched.
                AppMethodBeat.i(6913)
                result = ResultState.onAppSuccess(data)
                AppMethodBeat.o(6913)
            }

            override fun onError(code: Int, msg: String) {
                AppMethodBeat.i(6916)
                OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                // The code and message are wrapped in an AppException and passed through
                // handleException before becoming an error state.
                result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                AppMethodBeat.o(6916)
            }
        }) as XHRequestOkHttpProxy).request()
        // Throws NullPointerException if request() returned without invoking either callback.
        result!!
    }

    suspend fun getControlMainData(childrenId: Long): ResultState<ModeControlAggregateResponse> =
        withContext(Dispatchers.IO) { requestControlMainData(childrenId) }

    /**
     * When callers pass only childId, packageName is "xh_device".
     */
    suspend fun deleteParentChildrenSign(
        childId: Long,
        packageName: String = "xh_device"
    ): ResultState<Any> =
        withContext(Dispatchers.IO) {requestDeleteParentChildrenSign(childId, packageName) }


    suspend fun getAppStoreRedCount(): ResultState<Int> = withContext(Dispatchers.IO) { requestAppStoreRedCount() }

    /**
     * The helper takes childrenId before the app, the reverse of this signature.
     */
    suspend fun installAppToPadByAppName(app: DistributeApp, childrenId: Long): ResultState<String> =
        withContext(Dispatchers.IO) { requestInstallAppToPadByAppName(childrenId, app) }

    suspend fun searchPreAppByKeyWords(stages: String, keywords: String): ResultState<List<SearchAppBean>> =
        withContext(Dispatchers.IO) { requestSearchPreAppByKeyWords(keywords) }

    suspend fun searchAppByKeyWords(
        stages: String,
        keywords: String,
        childrenId: Long
    ): ResultState<List<DistributeApp>> =
        withContext(Dispatchers.IO) { requestSearchAppByKeyWords(childrenId, keywords) }

    suspend fun requestInstallFinishedCount(childrenId: Long): ResultState<Int> =
        withContext(Dispatchers.IO) { requestInstallFinishedCountById(childrenId) }

    suspend fun cancelInstallRequest(childrenId: Long, packageName: String): ResultState<String> =
        withContext(Dispatchers.IO) { requestCancelInstallRequest(childrenId, packageName) }

    suspend fun cancelUnInstallRequest(childrenId: Long, packageName: String): ResultState<String> =
        withContext(Dispatchers.IO) { requestCancelUnInstallRequest(childrenId, packageName) }

    /**
     * The helper takes packageName before modeId, the reverse of this signature.
     */
    suspend fun deleteUserModel(childrenId: Long, modeId: String, packageName: String): ResultState<String> = withContext(
        Dispatchers.IO) { requestDeleteUserModel(childrenId, packageName, modeId) }

    /**
     * The helper takes stage before grade, unlike the order here, so keep the mapping by position
     * in step.
     */
    suspend fun getProductsList(page: Int, grade: Long, subject: Int, stage: Int, mold: Int, term: Int, studentId: Long): ResultState<StudyResourceBean> =
        withContext(Dispatchers.IO) { requestProductsList(page, stage, grade, subject, mold, term, studentId) }

    suspend fun getLessonList(page: Int, studentId: Long): ResultState<LessonBean> =
        withContext(Dispatchers.IO) { requestLessonList(page, studentId) }

    suspend fun getCategory(id: Long): ResultState<CategoryBean> =
        withContext(Dispatchers.IO) { requestCategory(id) }

    suspend fun getPlanCategory(): ResultState<PlanCategoryBean> =
        withContext(Dispatchers.IO) { requestPlanCategory() }

    suspend fun getKeyInfo(): ResultState<KeyInfoBean> =
        withContext(Dispatchers.IO) { requestKeyInfo() }
}
