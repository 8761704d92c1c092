/*
 * Loads the welcome-page configuration for a mobile account and the list of bound children at the
 * same time, then publishes the configuration through a LiveData. prepare runs on viewModelScope
 * and first posts a loading state. It then starts two IO coroutines: one makes a blocking HTTP
 * call whose callback stores a ResultState, and the other asks BindChildrenRepository for the
 * children. The children result is awaited first and sets purchasePermission on the cached user
 * info. Only after that is the configuration result posted, so observers see the updated
 * permission when it arrives.
 */
package com.zalnerex.response.welcome.viewmodel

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
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.welcome.entity.PrepareResBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 欢迎初始化页数据
 *
 */
class WelComeViewModel : BaseViewModel() {

    /*******************************欢迎页**********************************/
    /**
     * 欢迎页配置参数
     */
    var prepareResBean = MutableLiveData<ResultState<PrepareResBean>>()

    /**
     * 获取欢迎页配置，同时根据绑定的孩子更新购买权限
     *
     * @param mobile 账号
     */
    fun prepare(mobile: String) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so the value can be set directly before
            // either request starts.
            prepareResBean.value = ResultState.onAppLoading()
            //请求参数
            val params = XHRequestParams()
            params.url = RequestUrl.prepare()
            params.method = "GET"
            // With GET, the body branch below is skipped, so mobile is sent through this query
            // map.
            params.queryMap = hashMapOf<String, String>("mobile" to mobile)
            val async = async(Dispatchers.IO) {
                // 同步请求，结果由回调写入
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
                // A body is sent only for POST, PUT or PATCH with a non-null postBody; every other
                // case uses the query map.
                if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
                    proxy.setRequestBody(params.postBody)
                } else {
                    proxy.setQueryParams(params.queryMap)
                }
                // This check runs after the branch above, so it can attach a body even to a GET
                // request.
                if (params.isNeedPostBody) {
                    proxy.setRequestBody(params.postBody)
                }
                if (params.needGzip) {
                    proxy.gzipRequestBody()
                }
                proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
                var result: ResultState<PrepareResBean>? = null
                proxy.setCallback(object : ExceptionHandle.BusinessCallBack<PrepareResBean>() {
                    override fun success(t: PrepareResBean) {
                        result = ResultState.onAppSuccess(t)
                    }

                    override fun onError(code: Int, msg: String) {
                        OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                        // Failures go through ExceptionHandle so observers receive the same error
                        // form as for other requests.
                        result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                    }
                }).request()
                // If neither callback has set result by now, the !! throws, and that exception
                // comes back out of the await below.
                result!!
            }
            val async1 = async(Dispatchers.IO) {
                //获取绑定的孩子
                BindChildrenRepository.sInstance().getChildrenListInfo()
            }
            // Both requests already run in parallel, and waiting for the children first keeps the
            // permission update ahead of the configuration post.
            val response = async1.await()
            // Permission changes only on success with a logged-in user, and a failure leaves it
            // unchanged. For example, a null or empty list gives false, while one child gives
            // true.
            if (response is ResultState.Success && LoginManagerUtils.getUserInfo() != null) {
                LoginManagerUtils.getUserInfo().purchasePermission = !response.data.isNullOrEmpty()
            }
            prepareResBean.value = async.await()
        }
    }
    /*******************************欢迎页**********************************/
}
