/*
 * Fetches this app's own appId from a backend endpoint and combines it with a target mini program
 * appId and path, publishing the combined parameters through miniParams. requestAppId first sets a
 * loading state on the caller's thread. It then runs a blocking request on the IO dispatcher
 * inside viewModelScope and maps the outcome back on the main dispatcher. initParams only stores
 * the student id and posts the product bean for observers, separately from the request flow.
 */
package com.zalnerex.response.purchase.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.entity.WxCredentialEntity
import com.zalnerex.response.purchase.bean.MiniParamsRequestBean
import com.zalnerex.response.purchase.bean.PublishProductBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProductDetailViewModel : BaseViewModel() {
    var studentId: Long? = null
    var miniParams = MutableLiveData<ResultState<MiniParamsRequestBean>>()
    var productBean = MutableLiveData<PublishProductBean>()
    fun initParams(studentId: Long?, bean: PublishProductBean?) {
        this.studentId = studentId
        // postValue lets this run from any thread, with observers notified on a later main-thread
        // dispatch; a null bean is posted as-is.
        productBean.postValue(bean)
    }

    /**
     * 跳转小程序前，先同步请求后台获取自身的 appId，再组装跳转小程序所需的参数
     * @param appId 小程序 appId
     * @param redirectUrl 小程序跳转路径
     */
    fun requestAppId(appId: String, redirectUrl: String) {
        // Assigning value directly requires requestAppId to be called on the main thread, and
        // observers see the loading state before the request starts.
        miniParams.value = ResultState.onAppLoading("跳转小程序中")
        viewModelScope.launch {
            // Typed as ResultState<*> because the block returns a WxCredentialEntity state, which
            // is unwrapped by a cast further down.
            val result: ResultState<*> = withContext(Dispatchers.IO) {
                val params = XHRequestParams()
                params.url = RequestUrl.wxStateUrl
                params.method = "GET"
                OLog.d("syncRequest", " request params：$params")
                val proxy = XHRequestProxy.createOkHttp()
                    .setServerType(params.serviceType)
                    .setUrl(params.url)
                    .setMethod(params.method)
                    .setIsAsync(false)
                // Every header held in params is copied onto the proxy unchanged.
                if (params.headers.isNotEmpty()) {
                    for ((key, value) in params.headers) {
                        proxy.addHeader(key, value)
                    }
                }
                // A body is attached here only for POST, PUT or PATCH with a non-null body, so
                // this GET call sends the query map instead.
                if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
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
                proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
                // Assigned by whichever callback fires and read once request() has returned.
                var state: ResultState<WxCredentialEntity>? = null
                // synchronous request: the callback runs before request() returns
                proxy.setCallback(object : ExceptionHandle.BusinessCallBack<WxCredentialEntity>() {
                    override fun success(t: WxCredentialEntity) {
                        state = ResultState.onAppSuccess(t)
                    }

                    override fun onError(code: Int, msg: String) {
                        OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                        // Routes the code and message through ExceptionHandle so observers receive
                        // the same error shape as other requests.
                        state = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                    }
                }).request()
                state!!
            }
            // Execution is back on viewModelScope's main dispatcher here, which is what allows the
            // direct value assignments below.
            when (result) {
                is ResultState.Success<*> -> {
                    val bean = MiniParamsRequestBean()
                    // Only selfAppId comes from the response, while miniAppId and path echo the
                    // arguments; for example, requestAppId("target", "pages/index") yields the
                    // fetched appId together with "target" and "pages/index".
                    bean.selfAppId = (result.data as WxCredentialEntity).appId
                    bean.miniAppId = appId
                    bean.path = redirectUrl
                    miniParams.value = ResultState.onAppSuccess(bean)
                }
                is ResultState.Error -> miniParams.value = result
                else -> {}
            }

        }
    }


}
