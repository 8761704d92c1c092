/*
 * A view model that fetches a student's study plans, an H5 URL list and banner data, and publishes
 * each outcome as a ResultState in its own LiveData. Every fetch launches a coroutine in
 * viewModelScope and fills XHRequestParams on the launching dispatcher. It then switches to
 * Dispatchers.IO to configure and fire a synchronous XHRequestProxy call, and assigns the returned
 * state back to LiveData. A callback writes a local result variable, which is read once request()
 * returns. getMyPlans reads the filter in planFilterBean and the current child from
 * BindChildrenRepository, so both should be set before it is called.
 */
package com.zalnerex.response.service.viewmodel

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
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.service.adapter.StudyPlanAdapter
import com.zalnerex.response.service.bean.BannerBean
import com.zalnerex.response.service.bean.BannerResBean
import com.zalnerex.response.service.bean.H5UrlList
import com.zalnerex.response.service.bean.PlanFilterBean
import com.zalnerex.response.service.bean.StudyPlanCourseBean
import com.zalnerex.response.service.bean.StudyPlanReadingBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StudyPlanViewModel:BaseViewModel(){

   /**
    * Nullable with no initial value here. While it stays null, getMyPlans sends no stage, grade or
    * subject parameters.
    */
   var planFilterBean:MutableLiveData<PlanFilterBean>?= null

   /**
    * Gets one ResultState per getMyPlans call with the reading plan type, either success with the
    * list or a mapped error.
    */
   var studyPlanReadingData:MutableLiveData<ResultState<List<StudyPlanReadingBean>>> = MutableLiveData()

    var studyPlanCourseData:MutableLiveData<ResultState<List<StudyPlanCourseBean>>> = MutableLiveData()

    var h5UrlData:MutableLiveData<ResultState<H5UrlList>> = MutableLiveData()

    var bannerData:MutableLiveData<ResultState<BannerResBean>> = MutableLiveData()


    /**
     * Captured once, when the view model is created. getMyPlans and getH5Url read the repository's
     * currentToC again instead of using this field.
     */
    var currentStudent:MutableLiveData<ChildrenInfoEntity> = BindChildrenRepository.sInstance().currentToC

    /**
     * Only the two plan types checked below produce output. Any other type builds the parameters
     * and then drops them without a request.
     */
    fun getMyPlans(type:Int){
        viewModelScope.launch {
            val params = XHRequestParams()
            params.url = RequestUrl.getStudyPlans()
            params.method = "GET"
            val param = HashMap<String, String>()
            // With no current child, the student id falls back to 0 and is sent as "0".
            param["studentId"] =(BindChildrenRepository.sInstance().currentToC.value?.id ?: 0L).toString()
            // If the LiveData exists but its value is null, each fallback below applies, so stage,
            // grades and subjects are all sent as "0".
            if(planFilterBean!=null){
                param["stage"] = (planFilterBean?.value?.stage?.id ?: 0L).toString()
                // -1 means no grade/subject filter
                if((planFilterBean?.value?.grade?.code ?: 0L)!=-1){
                    param["grades"] = (planFilterBean?.value?.grade?.code ?: 0L).toString()
                }
                if((planFilterBean?.value?.subject?.code ?: 0L)!=-1){
                    param["subjects"] = (planFilterBean?.value?.subject?.code ?: 0L).toString()
                }
            }
            param["clientType"] = "1"
            param["planType"] = type.toString()
            params.queryMap = param
            // The reading and course branches differ only in the bean type and the LiveData they
            // fill.
            if(type==StudyPlanAdapter.STUDYPLAN_READING){
                // withContext runs the blocking call on the IO pool. The assignment happens after
                // it returns, back on the launch dispatcher.
                studyPlanReadingData.value = withContext(Dispatchers.IO){
                    OLog.d("syncRequest", " request params：$params")
                    val proxy = XHRequestProxy.createOkHttp()
                        .setServerType(params.serviceType)
                        .setUrl(params.url)
                        .setMethod(params.method)
                        .setIsAsync(false)
                    if(params.headers.isNotEmpty()){
                        for((key, value) in params.headers){
                            proxy.addHeader(key, value)
                        }
                    }
                    // A body is attached only for POST, PUT or PATCH. Every method here is GET, so
                    // the query map is applied instead.
                    if(params.postBody!=null && (params.method=="POST" || params.method=="PUT" || params.method=="PATCH")){
                        proxy.setRequestBody(params.postBody)
                    }else{
                        proxy.setQueryParams(params.queryMap)
                    }
                    // This check ignores the method test above, so a params object flagged as
                    // needing a body gets one even on GET.
                    if(params.isNeedPostBody){
                        proxy.setRequestBody(params.postBody)
                    }
                    if(params.needGzip){
                        proxy.gzipRequestBody()
                    }
                    // The tag is keyed by the AllowUploadNetworkError class and carries the
                    // allowLog flag from the params.
                    proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
                    var result:ResultState<List<StudyPlanReadingBean>>? = null
                    proxy.setCallback(object :ExceptionHandle.BusinessCallBack<List<StudyPlanReadingBean>>(){
                        override fun success(t: List<StudyPlanReadingBean>) {
                            result = ResultState.onAppSuccess(t)
                        }

                        override fun onError(code: Int, msg: String) {
                            OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                            // An error code and message are wrapped in AppException, passed
                            // through ExceptionHandle.handleException, and then stored as an error
                            // state.
                            result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                        }
                    }).request()
                    // If neither callback has set result by the time request() returns, the !!
                    // throws a NullPointerException inside the coroutine.
                    result!!
                }
            }else if(type==StudyPlanAdapter.STUDYPLAN_COURSE){
                // The course plan branch has the same request path as the reading branch, typed
                // for StudyPlanCourseBean.
                studyPlanCourseData.value = withContext(Dispatchers.IO){
                    OLog.d("syncRequest", " request params：$params")
                    val proxy = XHRequestProxy.createOkHttp()
                        .setServerType(params.serviceType)
                        .setUrl(params.url)
                        .setMethod(params.method)
                        .setIsAsync(false)
                    if(params.headers.isNotEmpty()){
                        for((key, value) in params.headers){
                            proxy.addHeader(key, value)
                        }
                    }
                    if(params.postBody!=null && (params.method=="POST" || params.method=="PUT" || params.method=="PATCH")){
                        proxy.setRequestBody(params.postBody)
                    }else{
                        proxy.setQueryParams(params.queryMap)
                    }
                    if(params.isNeedPostBody){
                        proxy.setRequestBody(params.postBody)
                    }
                    if(params.needGzip){
                        proxy.gzipRequestBody()
                    }
                    proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
                    var result:ResultState<List<StudyPlanCourseBean>>? = null
                    proxy.setCallback(object :ExceptionHandle.BusinessCallBack<List<StudyPlanCourseBean>>(){
                        override fun success(t: List<StudyPlanCourseBean>) {
                            result = ResultState.onAppSuccess(t)
                        }

                        override fun onError(code: Int, msg: String) {
                            OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                            result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                        }
                    }).request()
                    // Same requirement as the reading branch: a callback must have run before this
                    // line, or the !! throws.
                    result!!
                }
            }
        }
    }

    /**
     * Sends the logged-in user id, a fixed identity of "1" and the current student id, and
     * publishes the result to h5UrlData.
     */
    fun getH5Url(){
        viewModelScope.launch {
            val params = XHRequestParams()
            params.url = RequestUrl.getStudyPlansH5Url()
            params.method = "GET"
            val param = HashMap<String, String>()
            param["userId"] = LoginManagerUtils.getUserId().toString()
            param["identity"] = "1"
            // Unlike getMyPlans, there is no 0 fallback here. A missing child makes the null id's
            // toString() send the text "null".
            param["studentId"] = BindChildrenRepository.sInstance().currentToC.value?.id.toString()
            params.queryMap = param
            h5UrlData.value = withContext(Dispatchers.IO){
                OLog.d("syncRequest", " request params：$params")
                val proxy = XHRequestProxy.createOkHttp()
                    .setServerType(params.serviceType)
                    .setUrl(params.url)
                    .setMethod(params.method)
                    .setIsAsync(false)
                if(params.headers.isNotEmpty()){
                    for((key, value) in params.headers){
                        proxy.addHeader(key, value)
                    }
                }
                // The method is GET, so the query map built above is what reaches the request.
                if(params.postBody!=null && (params.method=="POST" || params.method=="PUT" || params.method=="PATCH")){
                    proxy.setRequestBody(params.postBody)
                }else{
                    proxy.setQueryParams(params.queryMap)
                }
                if(params.isNeedPostBody){
                    proxy.setRequestBody(params.postBody)
                }
                if(params.needGzip){
                    proxy.gzipRequestBody()
                }
                proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
                var result:ResultState<H5UrlList>? = null
                proxy.setCallback(object :ExceptionHandle.BusinessCallBack<H5UrlList>(){
                    override fun success(t: H5UrlList) {
                        result = ResultState.onAppSuccess(t)
                    }

                    override fun onError(code: Int, msg: String) {
                        OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                        result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                    }
                }).request()
                // Read right after the synchronous request(). It throws if no callback assigned
                // it.
                result!!
            }
        }
    }

    /**
     * The type only shapes the URL through RequestUrl.getBanner, and no query map entries are
     * added here.
     */
    fun getBanner(type:Int){
        viewModelScope.launch {
            val params = XHRequestParams()
            params.url = RequestUrl.getBanner(type)
            params.method = "GET"
            bannerData.value = withContext(Dispatchers.IO){
                OLog.d("syncRequest", " request params：$params")
                val proxy = XHRequestProxy.createOkHttp()
                    .setServerType(params.serviceType)
                    .setUrl(params.url)
                    .setMethod(params.method)
                    .setIsAsync(false)
                if(params.headers.isNotEmpty()){
                    for((key, value) in params.headers){
                        proxy.addHeader(key, value)
                    }
                }
                if(params.postBody!=null && (params.method=="POST" || params.method=="PUT" || params.method=="PATCH")){
                    proxy.setRequestBody(params.postBody)
                }else{
                    // No queryMap was assigned in this method, so whatever XHRequestParams holds
                    // by default is passed through.
                    proxy.setQueryParams(params.queryMap)
                }
                if(params.isNeedPostBody){
                    proxy.setRequestBody(params.postBody)
                }
                if(params.needGzip){
                    proxy.gzipRequestBody()
                }
                proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
                // Receives either the BannerResBean on success or a mapped error, and is then
                // published to bannerData.
                var result:ResultState<BannerResBean>? = null
                proxy.setCallback(object :ExceptionHandle.BusinessCallBack<BannerResBean>(){
                    override fun success(t: BannerResBean) {
                        result = ResultState.onAppSuccess(t)
                    }

                    override fun onError(code: Int, msg: String) {
                        OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                        result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                    }
                }).request()
                result!!
            }
        }
    }

    /**
     * Maps banners to their image paths in list order, one entry per banner, duplicates included.
     * For example, two banners give a list of their two bannerImg values in the same order.
     */
    fun getBannerPaths(list:List<BannerBean>):MutableList<String>{
        val result = ArrayList<String>()
        // An empty input returns a new empty list rather than null.
        if(list.isEmpty()){
            return result
        }
        list.forEach {
            result.add(it.bannerImg)
        }
        return result
    }

}
