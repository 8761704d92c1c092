/*
 * Loads a student's product list page by page and fetches an app credential for opening a mini
 * program, publishing both through LiveData. loadData runs a blocking request on the IO dispatcher
 * and appends each page's items to dataList. It then republishes the whole accumulated list,
 * adding a trailing marker string when the server reports more pages. The page counter and the
 * isRequest flag are shared across calls, and initData should run first to fill studentId and
 * contentIds. requestAppId makes a separate GET and combines the returned appId with the caller's
 * arguments.
 */
package com.zalnerex.response.purchase.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestOkHttpProxy
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.common.PageResponse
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

class ProductListViewModel : BaseViewModel() {
    /**
     * Set only for the first page (page == 0): true when that page came back empty or failed,
     * false when it had items.
     */
    val isEmptyData = MutableLiveData<Boolean>()

    /**
     * Sent as the studentId query value; if initData was never called, Kotlin's toString on the
     * null gives the text "null".
     */
    var studentId: Long? = null
    private var contentIds: String? = null

    /**
     * Guards against overlapping loads. It is checked and set inside viewModelScope.launch, which
     * runs on the main thread, so a second loadData while one is in flight, even a refresh, is
     * simply dropped.
     */
    private var isRequest = false
    /**
     * Zero-based index of the next page to fetch. It advances only after a successful response, so
     * a failed page is requested again on the next call.
     */
    private var page = 0
    /**
     * Holds PublishProductBean items plus, when more pages exist, a trailing String entry, hence
     * the element type Any?.
     */
    val productLists: MutableLiveData<ResultState<List<Any?>>> = MutableLiveData()
    var miniParams: MutableLiveData<ResultState<MiniParamsRequestBean>> = MutableLiveData()

    /**
     * Accumulates every page fetched since the last refresh; only loadData(true) clears it.
     */
    val dataList: MutableList<PublishProductBean> by lazy {
        ArrayList()
    }

    fun initData(studentId: Long, contentIds: String) {
        this.studentId = studentId
        this.contentIds = contentIds
    }

    fun loadData(isRefresh: Boolean) {
        viewModelScope.launch {
            if (isRequest) {
                return@launch
            }
            isRequest = true
            // A refresh resets to page 0 and empties the accumulated items before the request, so
            // the Loading state is shown with no stale data behind it.
            if (isRefresh) {
                // 下拉刷新走列表
                page = 0
                dataList.clear()
                productLists.value = ResultState.Loading("加载中请稍后")
            }

            val result: ResultState<PageResponse<PublishProductBean>> =
                withContext(Dispatchers.IO) {
                    val params = XHRequestParams()
                    params.url = RequestUrl.subscriptionProductUrl
                    val queryMap = HashMap<String, String>()
                    queryMap["bizType"] = "110"
                    queryMap["page"] = page.toString()
                    // Each page asks for up to 100 items; page is read here, at request time.
                    queryMap["size"] = "100"
                    queryMap["studentId"] = studentId.toString()
                    // contentIds is added only when non-empty; otherwise the server sees no
                    // contentIds key at all.
                    if (!contentIds.isNullOrEmpty()) {
                        queryMap["contentIds"] = contentIds ?: ""
                    }
                    queryMap["userId"] = "${LoginManagerUtils.getUserId()}"
                    params.queryMap = queryMap
                    OLog.d("syncRequest", " request params：$params")
                    // synchronous request, the callback fills in the result before request() returns
                    val proxy = XHRequestProxy.createOkHttp()
                        .setServerType(params.serviceType)
                        .setUrl(params.url)
                        .setMethod(params.method)
                        .setIsAsync(false) as XHRequestOkHttpProxy
                    if (params.headers.isNotEmpty()) {
                        for (entry in params.headers.entries) {
                            proxy.addHeader(entry.key, entry.value)
                        }
                    }
                    // A body is attached only when postBody exists and the method is POST, PUT or
                    // PATCH; otherwise queryMap goes out as query parameters. The isNeedPostBody
                    // check below can still set the body on top of that.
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
                    var requestResult: ResultState<PageResponse<PublishProductBean>>? = null
                    proxy.setCallback(object : ExceptionHandle.BusinessCallBack<PageResponse<PublishProductBean>>() {
                        override fun success(t: PageResponse<PublishProductBean>) {
                            requestResult = ResultState.onAppSuccess(t)
                        }

                        override fun onError(code: Int, msg: String) {
                            OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                            requestResult = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                        }
                    }).request()
                    // Relies on one of the two callbacks having run during request(); if neither
                    // did, the !! throws NullPointerException inside the coroutine.
                    requestResult!!
                }
            when (result) {
                is ResultState.Success -> {
                    // isEmptyData reflects only the first page; later empty pages leave it
                    // unchanged.
                    if (page == 0) {
                        // 第一次请求
                        isEmptyData.value = (result.data.content.isNullOrEmpty())
                    }
                    val response = result.data
                    // A new list is built on each response from the full dataList. Example: the
                    // first page returns 100 items with hasNext true, so dataLists has 101
                    // entries, the last being the marker string, and page becomes 1.
                    val dataLists: MutableList<Any?> = mutableListOf()
                    response.content?.let { dataList.addAll(it) }
                    dataLists.addAll(dataList)
                    if (response.hasNext) dataLists.add("点击加载下一页")
                    productLists.value = ResultState.onAppSuccess(dataLists)
                    page += 1
                }
                is ResultState.Error -> {
                    // The error state replaces the list state. dataList still keeps the earlier
                    // pages, and page is not advanced.
                    productLists.value = result
                    if (page == 0) {
                        // 第一次请求
                        isEmptyData.value = (true)
                    }
                }
                else -> {}
            }
            // Cleared after the result is published, so the next loadData call can proceed.
            isRequest = false
        }
    }


    fun requestAppId(appId: String, redirectUrl: String) {
        // Loading is posted before the coroutine starts. This method has no in-flight guard, so
        // repeated calls each send their own request.
        miniParams.value = ResultState.onAppLoading("跳转小程序中")

        viewModelScope.launch {
            // Uses the same synchronous callback pattern as loadData, but with an explicit GET and
            // no query values set here.
            val result: ResultState<WxCredentialEntity> = withContext(Dispatchers.IO) {
                val params = XHRequestParams()
                params.url = RequestUrl.wxStateUrl
                params.method = "GET"
                OLog.d("syncRequest", " request params：$params")
                // synchronous request, the callback fills in the result before request() returns
                val proxy = XHRequestProxy.createOkHttp()
                    .setServerType(params.serviceType)
                    .setUrl(params.url)
                    .setMethod(params.method)
                    .setIsAsync(false) as XHRequestOkHttpProxy
                if (params.headers.isNotEmpty()) {
                    for (entry in params.headers.entries) {
                        proxy.addHeader(entry.key, entry.value)
                    }
                }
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
                var requestResult: ResultState<WxCredentialEntity>? = null
                proxy.setCallback(object : ExceptionHandle.BusinessCallBack<WxCredentialEntity>() {
                    override fun success(t: WxCredentialEntity) {
                        requestResult = ResultState.onAppSuccess(t)
                    }

                    override fun onError(code: Int, msg: String) {
                        OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                        requestResult = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                    }
                }).request()
                requestResult!!
            }
            when (result) {
                is ResultState.Success -> {
                    // selfAppId comes from the server response, while miniAppId and path are the
                    // caller's arguments passed through unchanged.
                    val data = MiniParamsRequestBean()
                    data.selfAppId = result.data.appId
                    data.miniAppId = appId
                    data.path = redirectUrl
                    miniParams.value = ResultState.onAppSuccess(data)

                }
                is ResultState.Error -> {
                    // The error result is forwarded as it is, with no retry.
                    miniParams.value = result
                }
                else -> {}
            }
        }
    }

}
