/*
 * Suspending network calls that each return a ResultState, which holds either the decoded bean or
 * an error that ExceptionHandle.handleException builds from the server code and message. Every
 * call switches to Dispatchers.IO. Most delegate to same-named top-level request functions
 * imported under request* aliases, while getControlMainData, getGoodHabitDetailData, getCategory
 * and activateProduct build the request inline. The inline path fills XHRequestParams, copies them
 * onto a synchronous XHRequestProxy, registers a BusinessCallBack that writes a local result,
 * calls request() and then returns that result. A few calls hand withContext a prebuilt suspend
 * block such as NetRequestGetKeyInfo instead of a lambda.
 */
package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zalnerex.response.http.getAbsorbedDetailData as requestAbsorbedDetailData
import com.zalnerex.response.http.getAllLeaningModelsById as requestAllLeaningModelsById
import com.zalnerex.response.http.getAppStoreRedCount as requestAppStoreRedCount
import com.zalnerex.response.http.cancelInstallRequest as requestCancelInstallRequest
import com.zalnerex.response.http.cancelUnInstallRequest as requestCancelUnInstallRequest
import com.zalnerex.response.http.changeAdmin as requestChangeAdmin
import com.zalnerex.response.http.changePadInstallRequestStatus as requestChangePadInstallRequestStatus
import com.zalnerex.response.http.changeRelationStatus as requestChangeRelationStatus
import com.zalnerex.response.http.commitParentComment as requestCommitParentComment
import com.zalnerex.response.http.deleteFriend as requestDeleteFriend
import com.zalnerex.response.http.deleteParentChildrenSign as requestDeleteParentChildrenSign
import com.zalnerex.response.http.deleteUserModel as requestDeleteUserModel
import com.zalnerex.response.http.installAppToPadByAppName as requestInstallAppToPadByAppName
import com.zalnerex.response.http.requestInstallFinishedCount as requestInstallFinishedCountById
import com.zalnerex.response.http.getProductVersion as requestProductVersion
import com.zalnerex.response.http.getProductsList as requestProductsList
import com.zalnerex.response.http.getRelationApplyInfo as requestRelationApplyInfo
import com.zalnerex.response.http.getRelationInfo as requestRelationInfo
import com.zalnerex.response.http.saveAppSetting as requestSaveAppSetting
import com.zalnerex.response.http.searchAppByKeyWords as requestSearchAppByKeyWords
import com.zalnerex.response.http.searchPreAppByKeyWords as requestSearchPreAppByKeyWords
import com.zalnerex.response.http.getSpecialSessionList as requestSpecialSessionList
import com.zalnerex.response.http.unBindRelation as requestUnBindRelation

/**
 * The object holds no fields; each inline request keeps its params, proxy and result in locals
 * created per call.
 */
object NetRequest {


    /**
     * Fetches the aggregate control data for one child with a GET request carrying limit=5, and
     * returns whatever the callback stored during the blocking request.
     */
    suspend fun getControlMainData(childrenId: Long): ResultState<ModeControlAggregateResponse> {
        // The request below blocks until it completes, so it runs on the IO dispatcher and not on
        // the caller's thread.
        return withContext(Dispatchers.IO) {
            // Matrix trace entry marker; the matching exit marker runs in the also block once the
            // run block has produced its value.
            AppMethodBeat.i(6965)
            val params = XHRequestParams()
            params.url = RequestUrl.getMainControlDataUrl(childrenId)
            // The method is GET, so the branch below sends queryMap as query parameters and the
            // server receives limit=5 alongside the URL built from childrenId.
            params.queryMap["limit"] = "5"
            params.method = "GET"
            OLog.d("syncRequest", " request params：$params")
            // Synchronous request: the callback fills the result before request() returns
            XHRequestProxy.createOkHttp().setServerType(params.serviceType)
                    .setUrl(params.url).setMethod(params.method).setIsAsync(false).run {
                        // Every header in params is copied onto the proxy before the body or query
                        // is chosen.
                        if (params.headers.isNotEmpty()) {
                            params.headers.forEach { (key, value) ->
                                addHeader(key, value)
                            }
                        }
                        // A body is attached only when postBody is non-null and the method is
                        // POST, PUT or PATCH. Every other case, including a GET with a postBody,
                        // sends queryMap instead, so this branch sets one of the two and never
                        // both.
                        if (params.postBody != null && (params.method == "POST"
                                        || params.method == "PUT"
                                        || params.method == "PATCH")
                        ) {
                            setRequestBody(params.postBody)
                        } else {
                            setQueryParams(params.queryMap)
                        }
                        // This check runs after the branch and ignores the method, so when
                        // isNeedPostBody is on, postBody is set as the body even for a GET.
                        if (params.isNeedPostBody) {
                            setRequestBody(params.postBody)
                        }
                        // Compression is requested only after the body has been chosen above.
                        if (params.needGzip) {
                            gzipRequestBody()
                        }
                        // Captured by the anonymous callback below; it stays null until success or
                        // onError assigns it.
                        var result : ResultState<ModeControlAggregateResponse>? = null
                        // Tags the request with params.allowLog, keyed by the
                        // AllowUploadNetworkError class.
                        tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
                        setCallback(object : ExceptionHandle.BusinessCallBack<ModeControlAggregateResponse>() {
                                    override fun success(t: ModeControlAggregateResponse?) {
                                        AppMethodBeat.i(6987)
                                        // t may be null and is passed to onAppSuccess unchanged;
                                        // the unchecked cast only narrows the static type under
                                        // generic erasure.
                                        result = (ResultState.onAppSuccess(t) as ResultState<ModeControlAggregateResponse>)
                                        AppMethodBeat.o(6987)
                                    }

                                    override fun onError(code: Int, msg: String) {
                                        AppMethodBeat.i(6995)
                                        OLog.e("syncRequest", "${""} 失败 code:$code msg:$msg")
                                        // Wraps the server code and message in an AppException and
                                        // lets ExceptionHandle.handleException turn it into the
                                        // error carried by the ResultState.
                                        result = (ResultState.onAppError(ExceptionHandle.handleException(
                                                AppException(code, msg))))
                                        AppMethodBeat.o(6995)
                                    }

                                }).request()
                        // This is the value of the run block. It throws NullPointerException if
                        // request() returned without invoking either callback.
                        result!!
                    }.also {
                        // also runs only after result!! has returned, so it closes the trace span
                        // that was opened at entry.
                        AppMethodBeat.o(6965)
                    }
        }
    }

    /**
     * Fetches one habit's detail for the logged-in user over the window from startTime to endTime,
     * with top passed as a flag.
     */
    suspend fun getGoodHabitDetailData(
        habitId: String,
        startTime: Long,
        endTime: Long,
        top: Boolean
    ): ResultState<GoodHabitDetailBean> {
        return withContext(Dispatchers.IO) {
            AppMethodBeat.i(7100)
            val params = XHRequestParams()
            // The URL uses the id of whoever is logged in at call time and not a parameter, so the
            // same habitId can give different results for different logins.
            val userId = LoginManagerUtils.getUserId()
            params.url = RequestUrl.getGoodHabitDetailUrl(userId, habitId)
            // All three values go out as strings: endTime=5000 becomes "5000" and top=true becomes
            // "true"; the template used for startTime gives the same text as toString().
            params.queryMap["endTime"] = endTime.toString()
            params.queryMap["startTime"] = "$startTime"
            params.queryMap["top"] = top.toString()
            OLog.d("syncRequest", " request params：$params")
            // params.method is never assigned in this function, so whether these three values go
            // out as query parameters depends on the default method and postBody of
            // XHRequestParams.
            XHRequestProxy.createOkHttp().setServerType(params.serviceType)
                    .setUrl(params.url).setMethod(params.method).setIsAsync(false).run {
                        if (params.headers.isNotEmpty()) {
                            params.headers.forEach { (key, value) ->
                                addHeader(key, value)
                            }
                        }
                        if (params.postBody != null && (params.method == "POST"
                                        || params.method == "PUT"
                                        || params.method == "PATCH")
                        ) {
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
                        // Follows the same callback-to-local pattern as getControlMainData;
                        // result!! below throws if neither callback ran.
                        var result : ResultState<GoodHabitDetailBean>? = null
                        tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
                        setCallback(object : ExceptionHandle.BusinessCallBack<GoodHabitDetailBean>() {
                                    override fun success(t: GoodHabitDetailBean?) {
                                        AppMethodBeat.i(6918)
                                        result = (ResultState.onAppSuccess(t) as ResultState<GoodHabitDetailBean>)
                                        AppMethodBeat.o(6918)
                                    }

                                    override fun onError(code: Int, msg: String) {
                                        AppMethodBeat.i(6924)
                                        OLog.e("syncRequest", "${""} 失败 code:$code msg:$msg")
                                        result = (ResultState.onAppError(ExceptionHandle.handleException(
                                                AppException(code, msg))))
                                        AppMethodBeat.o(6924)
                                    }

                                }).request()
                        result!!
                    }.also {
                        AppMethodBeat.o(7100)
                    }
        }
    }


    /**
     * Fetches category data for one student, whose id is sent as the studentId query parameter of
     * a GET.
     */
    suspend fun getCategory(id: Long): ResultState<CategoryBean> {
        return withContext(Dispatchers.IO) {
            AppMethodBeat.i(7199)
            val params = XHRequestParams()
            params.url = RequestUrl.getCategory()
            // Replaces queryMap outright instead of adding a key, so any entries XHRequestParams
            // started with are dropped; for example, id=42 sends only studentId=42.
            params.queryMap = hashMapOf("studentId" to id.toString())
            params.method = "GET"
            OLog.d("syncRequest", " request params：$params")
            XHRequestProxy.createOkHttp().setServerType(params.serviceType)
                    .setUrl(params.url).setMethod(params.method).setIsAsync(false).run {
                        if (params.headers.isNotEmpty()) {
                            params.headers.forEach { (key, value) ->
                                addHeader(key, value)
                            }
                        }
                        if (params.postBody != null && (params.method == "POST"
                                        || params.method == "PUT"
                                        || params.method == "PATCH")
                        ) {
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

                        var result : ResultState<CategoryBean>? = null
                        tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
                        // These callbacks carry no trace markers; only the outer entry at 7199 and
                        // its exit in also are traced.
                        setCallback(object : ExceptionHandle.BusinessCallBack<CategoryBean>() {
                                    override fun success(t: CategoryBean?) {
                                        result = (ResultState.onAppSuccess(t) as ResultState<CategoryBean>)
                                    }

                                    override fun onError(code: Int, msg: String) {
                                        OLog.e("syncRequest", "${""} 失败 code:$code msg:$msg")
                                        result = (ResultState.onAppError(ExceptionHandle.handleException(
                                                AppException(code, msg))))
                                    }

                                }).request()
                        // Throws NullPointerException if request() returned without either
                        // callback having assigned result.
                        result!!
                    }.also {
                        AppMethodBeat.o(7199)
                    }
        }
    }


    /**
     * Runs the request held by a NetRequestGetPadInstallRequestList instance on the IO dispatcher;
     * the cast lets that instance serve as withContext's suspend block.
     */
    suspend fun getPadInstallRequestList(): ResultState<List<PadInstallRequestBean>> = withContext(Dispatchers.IO, NetRequestGetPadInstallRequestList(null) as suspend CoroutineScope.() -> ResultState<List<PadInstallRequestBean>>)

    /**
     * isAgree and the optional settingBean are forwarded unchanged, so a null settingBean reaches
     * the helper as null.
     */
    suspend fun changePadInstallRequestStatus(
        requestId: String,
        isAgree: Boolean,
        settingBean: InstallSettingRequestBean?
    ): ResultState<PadInstallResultBean> =
        withContext(Dispatchers.IO) { requestChangePadInstallRequestStatus(requestId, isAgree, settingBean) }

    /**
     * The request* import aliases keep calls like this from resolving to the same-named member of
     * NetRequest, which would call itself without end.
     */
    suspend fun getAbsorbedDetailData(focusId: String, childrenId: Long): ResultState<AbsorbedDetailBean> =
        withContext(Dispatchers.IO) { requestAbsorbedDetailData(focusId, childrenId) }

    suspend fun commitParentComment(focusId: String, comment: ParentDetailComment): ResultState<String> =
        withContext(Dispatchers.IO) { requestCommitParentComment(focusId, comment) }

    suspend fun getRelationApplyInfo(): ResultState<RelationApplyResponse> =
        withContext(Dispatchers.IO) { requestRelationApplyInfo() }

    // 变更被邀请者关系信息
    suspend fun changeRelationStatus(requestId: Long, status: Int): ResultState<Any> =
        withContext(Dispatchers.IO) { requestChangeRelationStatus(requestId, status) as ResultState<Any> }

    // 变更管理员
    suspend fun changeAdmin(parentId:Long,studentId:Long): ResultState<Any> =
        withContext(Dispatchers.IO){requestChangeAdmin(parentId,studentId) as ResultState<Any>}

    /**
     * managerId defaults to null when omitted and is forwarded as is; the cast to
     * ResultState<String> is unchecked and converts nothing at runtime.
     */
    suspend fun unBindRelation(parentId:Long,childrenId:Long,managerId:Long? = null): ResultState<String> =
        withContext(Dispatchers.IO){ requestUnBindRelation(parentId,childrenId,managerId) as ResultState<String>}

    suspend fun getRelationInfo(userId:Long,queryType:Int): ResultState<List<ChildrenRelationBean>> =
        withContext(Dispatchers.IO){requestRelationInfo(userId, queryType)}

    /**
     * Like the other ResultState<Any> wrappers, this uses an unchecked cast that only changes the
     * static type.
     */
    suspend fun deleteFriend(friendId: Long): ResultState<Any> = withContext(Dispatchers.IO){requestDeleteFriend(friendId) as ResultState<Any>}

    suspend fun getSpecialSessionList(): ResultState<SpecialSessionResListBean> =withContext(Dispatchers.IO){ requestSpecialSessionList()}

    /**
     * The list type is asserted by an unchecked cast, so a mismatched element type would surface
     * only when elements are read.
     */
    suspend fun getAllLeaningModelsById(childrenId: Long): ResultState<List<LearningModelBean>> = withContext(Dispatchers.IO) { requestAllLeaningModelsById(childrenId) as ResultState<List<LearningModelBean>> }

    suspend fun saveAppSetting(bean: InstallSettingRequestBean): ResultState<Any> = withContext(Dispatchers.IO) { requestSaveAppSetting(bean) }

    suspend fun getProductVersion(childrenId: Long): ResultState<ProductVersionResponse> = withContext(Dispatchers.IO) { requestProductVersion(childrenId) }

    //激活产品
    suspend fun activateProduct(studentId: Long,versionCode: String): ResultState<Any> = withContext(Dispatchers.IO) {
        // Builds the activation POST inline. The URL is keyed by the logged-in user, and the body
        // carries the student, the version code and instant=true; for example, studentId=7 and
        // versionCode "A1" give {studentId=7, versionCode=A1, instant=true}.
        val params = XHRequestParams()
        params.url = RequestUrl.activateProduct(LoginManagerUtils.getUserId())
        params.postBody = mutableMapOf(
            "studentId" to studentId,
            "versionCode" to versionCode,
            "instant" to true
        )
        params.method = "POST"
        OLog.d("syncRequest", " request params：$params")
        // The setup matches the run-based requests above, but the proxy is kept in a local and
        // configured step by step.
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
        // 只有 POST / PUT / PATCH 才以请求体发送，其余作为查询参数
        if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
            // With POST and a non-null body this branch is always taken here, so queryMap is not
            // sent.
            proxy.setRequestBody(params.postBody)
        } else {
            proxy.setQueryParams(params.queryMap)
        }
        if (params.isNeedPostBody) {
            proxy.setRequestBody(params.postBody)
        }
        if (params.needGzip) {
            proxy.gzipRequestBody()
        }
        // The tag is attached before the callback is registered; the request itself starts only at
        // request().
        proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
        // Assigned by the callback below during the blocking request; it stays null until then.
        var result: ResultState<Any>? = null
        proxy.setCallback(object : ExceptionHandle.BusinessCallBack<Any>() {
            // The payload is typed as non-null Any, so it is wrapped without a cast.
            override fun success(data: Any) {
                AppMethodBeat.i(6913)
                result = ResultState.onAppSuccess(data)
                AppMethodBeat.o(6913)
            }

            override fun onError(code: Int, msg: String) {
                AppMethodBeat.i(6916)
                OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                AppMethodBeat.o(6916)
            }
        }).request()
        // Throws NullPointerException if neither callback ran before request() returned.
        result!!
    }

    /**
     * packageName defaults to "xh_device" when the caller omits it; both values go straight to the
     * helper.
     */
    suspend fun deleteParentChildrenSign(
        childId: Long,
        packageName: String = "xh_device"
    ): ResultState<Any> =
        withContext(Dispatchers.IO) {requestDeleteParentChildrenSign(childId, packageName) as ResultState<Any> }


    /**
     * The count arrives already typed as ResultState<Int>, so no cast is needed here.
     */
    suspend fun getAppStoreRedCount(): ResultState<Int> = withContext(Dispatchers.IO) { requestAppStoreRedCount() }

    /**
     * The helper takes childrenId first and the app second, the reverse of this method's parameter
     * order.
     */
    suspend fun installAppToPadByAppName(app: DistributeApp, childrenId: Long): ResultState<String> =
        withContext(Dispatchers.IO) { requestInstallAppToPadByAppName(childrenId, app) }

    /**
     * The list element type is asserted by an unchecked cast to SearchAppBean.
     */
    suspend fun searchPreAppByKeyWords(stages: String, keywords: String): ResultState<List<SearchAppBean>> =
        withContext(Dispatchers.IO) { requestSearchPreAppByKeyWords(keywords) as ResultState<List<SearchAppBean>> }

    /**
     * The helper receives childrenId first and keywords second.
     */
    suspend fun searchAppByKeyWords(
        stages: String,
        keywords: String,
        childrenId: Long
    ): ResultState<List<DistributeApp>> =
        withContext(Dispatchers.IO) { requestSearchAppByKeyWords(childrenId, keywords) }

    /**
     * Delegates to the top-level requestInstallFinishedCount through the alias
     * requestInstallFinishedCountById, because an unqualified call inside this same-named member
     * would call itself.
     */
    suspend fun requestInstallFinishedCount(childrenId: Long): ResultState<Int> =
        withContext(Dispatchers.IO) { requestInstallFinishedCountById(childrenId) }

    /**
     * childrenId and packageName are forwarded in the same order they arrive.
     */
    suspend fun cancelInstallRequest(childrenId: Long, packageName: String): ResultState<String> =
        withContext(Dispatchers.IO) { requestCancelInstallRequest(childrenId, packageName) }

    suspend fun cancelUnInstallRequest(childrenId: Long, packageName: String): ResultState<String> =
        withContext(Dispatchers.IO) { requestCancelUnInstallRequest(childrenId, packageName) }

    /**
     * The helper expects packageName before modeId, so the two strings are passed swapped relative
     * to this signature; passing them in signature order would put each in the other's slot.
     */
    suspend fun deleteUserModel(childrenId: Long, modeId: String, packageName: String): ResultState<String> = withContext(
        Dispatchers.IO) { requestDeleteUserModel(childrenId, packageName, modeId) }

    /**
     * The helper's order is (page, stage, grade, subject, mold, term, studentId), so stage moves
     * ahead of grade; reordering the call without matching that order would send grade as stage.
     */
    suspend fun getProductsList(page: Int, grade: Long, subject: Int, stage: Int, mold: Int, term: Int, studentId: Long): ResultState<StudyResourceBean> =
        withContext(Dispatchers.IO) { requestProductsList(page, stage, grade, subject, mold, term, studentId) }

    /**
     * page and studentId are handed to the NetRequestGetLessonList instance, and that instance
     * runs as the IO block.
     */
    suspend fun getLessonList(page: Int, studentId: Long): ResultState<LessonBean> =
        withContext(Dispatchers.IO, NetRequestGetLessonList(page, studentId, null) as suspend CoroutineScope.() -> ResultState<LessonBean>)

    /**
     * Takes no arguments; the NetRequestGetPlanCategory instance supplies the whole request body
     * run on the IO dispatcher.
     */
    suspend fun getPlanCategory(): ResultState<PlanCategoryBean> =
        withContext(Dispatchers.IO, NetRequestGetPlanCategory(null) as suspend CoroutineScope.() -> ResultState<PlanCategoryBean>)

    /**
     * Runs the NetRequestGetKeyInfo instance on the IO dispatcher in the same way as
     * getPlanCategory.
     */
    suspend fun getKeyInfo(): ResultState<KeyInfoBean> =
        withContext(Dispatchers.IO, NetRequestGetKeyInfo(null) as suspend CoroutineScope.() -> ResultState<KeyInfoBean>)
}
