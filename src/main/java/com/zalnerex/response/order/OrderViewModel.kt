/*
 * Loads a paged order list for display: loadData starts a coroutine that fetches one page through
 * loadOrderDataByPage, appends its items to list and posts a copy to orderInfo, while isShowEmpty
 * reports whether the first page had nothing. The fetch runs a blocking request on the IO
 * dispatcher and turns its callback into a ResultState. page, list and loadJob persist between
 * calls, so a refresh resets them and a load-more continues after the last success.
 */
package com.zalnerex.response.order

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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrderViewModel : BaseViewModel() {
    /**
     * Next page number to request; it only advances after a successful page, so a failed load-more
     * retries the same page.
     */
    var page = 0

    val orderInfo: MutableLiveData<ResultState<List<Any>>> = MutableLiveData()

    val isShowEmpty: MutableLiveData<Boolean> = MutableLiveData()

    val list: MutableList<OrderBean> = ArrayList()

    private var loadJob: Job? = null

    /**
     * A refresh cancels any running load and restarts from page 0; a load-more is dropped while a
     * load is still active, so repeated taps cannot fetch the same page twice.
     */
    fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            loadJob?.cancel()
        } else if (loadJob?.isActive == true) {
            return
        }
        loadJob = viewModelScope.launch {
            if (isRefresh) {
                page = 0
                list.clear()
                orderInfo.value = ResultState.onAppLoading("加载中")
            }
            val pageResult = loadOrderDataByPage(page)
            if (pageResult is ResultState.Success) {
                // 成功
                if (page == 0) {
                    // 空
                    isShowEmpty.value = pageResult.data.content.isNullOrEmpty()
                }
                pageResult.data.content?.let {
                    list.addAll(it)
                }
                // 复制数据
                val copyList = ArrayList<Any>()
                // Posting a fresh copy keeps later appends to list from changing the list
                // observers already hold; e.g. a first page of 20 items with hasNext posts 21
                // entries, the last a String, and page becomes 1.
                copyList.addAll(list)
                if (pageResult.data.hasNext) {
                    // 有更多
                    copyList.add("点击加载更多")
                }
                page++
                orderInfo.value = ResultState.onAppSuccess(copyList)
            } else {
                // 错误
                if (pageResult is ResultState.Error) {
                    // Only Error states are posted; any other non-success result leaves orderInfo
                    // unchanged.
                    orderInfo.value = pageResult
                }
                if (page == 0) {
                    // 空
                    isShowEmpty.value = true
                }

            }
        }
    }

    /**
     * 携程 挂起请求
     */
    private suspend fun loadOrderDataByPage(page: Int): ResultState<OrderPageResponse> {
        // 必须要在携程中请求数据 且不支持异步，可用 withContext 包裹请求
        return withContext(Dispatchers.IO) {
            val params = XHRequestParams().apply {
                url = RequestUrl.getStudentsOrderDetails(page, 20, 110)
                method = "GET"
            }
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
            // For this GET request the query map path is taken; a body is only attached for POST,
            // PUT or PATCH, or when isNeedPostBody asks for it below.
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
            // 同步请求，回调中写入结果
            var result: ResultState<OrderPageResponse>? = null
            // The request is synchronous, so the callback fills result before request() returns.
            proxy.setCallback(object : ExceptionHandle.BusinessCallBack<OrderPageResponse>() {
                override fun success(t: OrderPageResponse) {
                    result = ResultState.onAppSuccess(t)
                }

                override fun onError(code: Int, msg: String) {
                    OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                    result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                }
            }).request()
            // The non-null assertion relies on one of the two callbacks having run during
            // request().
            result!!
        }
    }
}
