/*
 * Drives a subscription screen for one selected child. It first loads the bound children, then
 * fetches two things for one child in parallel: the subscriptions already opened and the first
 * page of subscribable products. It publishes the combined pair through uiData. currentData holds
 * that pair and is the source for every getter the UI reads back. pageNum and publishProductList
 * hold paging state: each full reload resets it and each load-more extends it, so a child must be
 * loaded before load-more has an id to page for. requestAppId is a separate flow that fetches a
 * credential and posts mini-program launch parameters to miniParams.
 */
package com.zalnerex.response.purchase.viewmodel

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.xh.xhcore.common.base.XhBaseApplication
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.common.PageResponse
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.entity.WxCredentialEntity
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.purchase.bean.MiniParamsRequestBean
import com.zalnerex.response.purchase.bean.PublishAggregateData
import com.zalnerex.response.purchase.bean.PublishAppInfo
import com.zalnerex.response.purchase.bean.PublishProductBean
import com.zalnerex.response.purchase.bean.PublishResponse
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All state lives in LiveData and plain fields owned by this ViewModel, and every coroutine runs
 * in viewModelScope, so work in flight is cancelled when the ViewModel is cleared.
 */
class PurchaseViewModel : BaseViewModel() {


    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000, the threshold isOverdue
     * compares against.
     */
    val DAY_7 = 7 * 24 * 60 * 60 * 1000L

    /**
     * Created lazily on first use by getDataStr; no locale or time zone is passed, so the defaults
     * of the device apply.
     */
    val sdf by lazy { SimpleDateFormat("yyyy年MM月dd日") }

    /**
     * Index of the next product page to request: 0 after a reset, 1 once the first page succeeds,
     * then incremented after each successful load-more.
     */
    var pageNum = 0

    //所有小孩数据
    var studentData: MutableLiveData<ResultState<List<ChildrenInfoEntity>>> = MutableLiveData()


    //整个页面的ui数据
    var uiData: MutableLiveData<ResultState<Pair<ChildrenInfoEntity, PublishAggregateData>>> =
        MutableLiveData()

    //当前小孩对应的数据
    private val currentData: MutableLiveData<Pair<ChildrenInfoEntity, PublishAggregateData>> =
        MutableLiveData()

    /**
     * Carries the launch parameters built by requestAppId, or the loading and error states of that
     * request.
     */
    var miniParams: MutableLiveData<ResultState<MiniParamsRequestBean>> = MutableLiveData()

    /**
     * Accumulates products across pages for the current child; emptied on every full reload,
     * appended to on load-more, and assigned into the aggregate data each time.
     */
    var publishProductList: MutableList<PublishProductBean> = ArrayList()

    /**
     * 获取所有小孩数据，并加载当前或第一个小孩的订阅数据
     */
    fun loadStuData() {
        viewModelScope.launch {
            // uiData is shared by the reload, select and load-more flows, so whichever finishes
            // last decides what the screen shows.
            uiData.value = ResultState.onAppLoading("加载中")
            val studentsResult = BindChildrenRepository.sInstance().getChildrenListInfo()
            // A failure to load the children goes straight to uiData; studentData is only updated
            // on success.
            if (studentsResult is ResultState.Error) {
                uiData.value = studentsResult
            } else if (studentsResult is ResultState.Success) {
                studentData.value = studentsResult
                val stuList = studentsResult.data
                // If a child was already selected, that same child is reloaded; otherwise the
                // first child is used, and an empty list returns without touching uiData, leaving
                // it in the loading state.
                if (currentData.value?.first != null) {
                    //说明之前已获取到数据，使用之前的
                    loadSubscribeDataByStu(currentData.value?.first ?: return@launch, false)
                } else {
                    //请求一次默认第一个数据
                    val defaultStuInfo = stuList.firstOrNull() ?: return@launch
                    // isNeedLoad is false because the loading state was already posted at the
                    // start of this coroutine.
                    loadSubscribeDataByStu(defaultStuInfo, false)
                }
            }
        }
    }

    /**
     * 根据选中的学生数据请求数据
     */
    fun loadSubscribeDataByStu(childrenInfoEntity: ChildrenInfoEntity, isNeedLoad: Boolean = true) {
        viewModelScope.launch {
            if (isNeedLoad) {
                uiData.value = ResultState.onAppLoading("加载数据中")
            }
            // Both requests start concurrently, and each switches to Dispatchers.IO itself;
            // awaiting them one after the other still waits only as long as the slower one.
            val resultDeferred = async(
            ) {
                requestSubscriptions(childrenInfoEntity.id)
            }
            val subProductResultDeferred = async(
            ) {
                // Always page 0 here, since this starts a fresh list for the child.
                requestSubscriptProduct(childrenInfoEntity.id, 0)
            }
            val result = resultDeferred.await()
            val subProductResult = subProductResultDeferred.await()

            //重新加载时清空分页数据
            pageNum = 0
            // This reset runs after both awaits whatever the outcome, so a failed reload also
            // drops the pages loaded before.
            publishProductList.clear()

            if (subProductResult is ResultState.Success && result is ResultState.Success) {
                val data = PublishAggregateData()
                data.publishSubedData = result.data?.userSubscriptionDTOS
                data.publishSubAbleData = subProductResult.data
                // pageNum becomes 1, so the next load-more asks for page 1.
                pageNum++
                subProductResult.data.content?.let {
                    publishProductList.addAll(it)
                }
                data.publishProductList = publishProductList
                val pairData = Pair(childrenInfoEntity, data)
                // currentData is set before uiData because observers of uiData call the getters,
                // which read currentData.
                currentData.value = pairData
                uiData.value = ResultState.onAppSuccess(pairData)
            } else {
                //任一请求失败，清空当前数据
                currentData.value = null
                //错误数据将返回，已订阅数据的错误优先
                val errorData =
                    result as? ResultState.Error ?: subProductResult as? ResultState.Error
                // If neither result is an Error (some other ResultState), uiData is left as it
                // was.
                if (errorData != null) {
                    uiData.value = errorData
                }
            }
        }
    }

    /**
     * 请求订阅产品
     * 加载更多数据
     *
     */
    fun requestSubscriptProductLoadMore() {
        viewModelScope.launch {
            uiData.value = ResultState.onAppLoading("加载更多数据")

            // Snapshot of the current pair, compared by reference after the request returns.
            val requestData = currentData.value
            // With no selected child the id falls back to 0.
            val result = requestSubscriptProduct(getCurrentChildInfo()?.id ?: 0, pageNum)
            // If a reload or a child switch replaced currentData while this page was loading, the
            // page belongs to other data and is discarded without updating pageNum, the list or
            // uiData.
            if (currentData.value !== requestData) {
                return@launch
            }

            if (result is ResultState.Success) {
                pageNum++
                //更新数据
                currentData.value?.second?.publishSubAbleData = result.data
                result.data.content?.let {
                    publishProductList.addAll(it)
                }
                currentData.value?.second?.publishProductList = publishProductList
                val pairData = currentData.value
                if (pairData != null) {
                    // Posts the same pair again so observers re-render with the appended items.
                    uiData.value = ResultState.onAppSuccess(pairData)
                }
            } else if (result is ResultState.Error) {
                uiData.value = result
            }
        }
    }

    /**
     * 请求已开订阅选项
     */
    private suspend fun requestSubscriptions(studentId: Long): ResultState<PublishResponse> {
        // Runs the request on the IO dispatcher and turns the callback outcome into a ResultState
        // that the caller can await.
        return withContext(Dispatchers.IO) {
            val xhRequestParams = XHRequestParams().apply {
                url = RequestUrl.getSubscriptionsData(studentId.toString())
                method = "GET"
                val params = HashMap<String, String>()
                params["bizType"] = "110"
                queryMap = params
            }
            OLog.d("syncRequest", " request params：" + xhRequestParams)

            var businessResult: ResultState<PublishResponse>? =
                null
            XHRequestProxy.createOkHttp()
                .setServerType(xhRequestParams.serviceType)
                .setUrl(xhRequestParams.url)
                .setMethod(xhRequestParams.method)
                .setIsAsync(false).apply {
                    if (xhRequestParams.headers.isNotEmpty()) {
                        for ((key, value) in xhRequestParams.headers) {
                            this.addHeader(key, value)
                        }
                    }
                    // A body is sent only for POST, PUT or PATCH with a non-null body; every other
                    // case sends queryMap as query parameters, so for this GET the bizType map
                    // becomes the query string.
                    if (xhRequestParams.postBody != null &&
                        (xhRequestParams.method == "POST" ||
                                xhRequestParams.method == "PUT" ||
                                xhRequestParams.method == "PATCH")
                    ) {
                        requestBody = xhRequestParams.postBody
                    } else {
                        queryParams = xhRequestParams.queryMap
                    }
                    // isNeedPostBody overrides the choice above and sets the body for any method.
                    if (xhRequestParams.isNeedPostBody) {
                        requestBody = xhRequestParams.postBody
                    }
                    if (xhRequestParams.needGzip) {
                        gzipRequestBody()
                    }
                    tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(xhRequestParams.allowLog))
                }.setCallback(object : ExceptionHandle.BusinessCallBack<PublishResponse>() {
                    @Suppress("UNCHECKED_CAST")
                    override fun success(t: PublishResponse) {
                        // The cast restores the generic type that onAppSuccess does not carry.
                        businessResult = ResultState.onAppSuccess(t) as ResultState<PublishResponse>
                    }

                    override fun onError(code: Int, msg: String) {
                        OLog.e(
                            "syncRequest",
                            "" + " 失败 code:" + code + " msg:" + msg
                        )
                        // Server and business failures are logged and then wrapped through
                        // ExceptionHandle, so callers only see ResultState.Error.
                        businessResult = ResultState.onAppError(
                            ExceptionHandle.handleException(
                                AppException(code, msg)
                            )
                        )
                    }
                }).request()
            // The request was built with setIsAsync(false), and this value is read right after
            // request() returns, so it relies on one of the two callbacks having set it by then.
            businessResult!!
        }
    }

    /**
     * 请求可订阅项
     */
    private suspend fun requestSubscriptProduct(
        studentId: Long,
        page: Int
    ): ResultState<PageResponse<PublishProductBean>> {
        // Uses the same synchronous request pattern as requestSubscriptions, against the product
        // list URL with paging parameters.
        return withContext(Dispatchers.IO) {
            val xhRequestParams = XHRequestParams().apply {
                // method is not set, so the default of XHRequestParams decides whether queryMap is
                // sent as query parameters.
                url = RequestUrl.getSubscriptionProductUrl()
                val params = HashMap<String, String>()
                params["bizType"] = "110"
                params["page"] = page.toString()
                // Page size is fixed at 100 items; page is zero-based, matching pageNum.
                params["size"] = 100.toString()
                params["studentId"] = studentId.toString()
                // The user id from LoginManagerUtils is sent alongside studentId.
                params["userId"] = LoginManagerUtils.getUserId().toString()
                queryMap = params
            }
            OLog.d("syncRequest", " request params：" + xhRequestParams)

            var businessResult: ResultState<PageResponse<PublishProductBean>>? =
                null
            XHRequestProxy.createOkHttp()
                .setServerType(xhRequestParams.serviceType)
                .setUrl(xhRequestParams.url)
                .setMethod(xhRequestParams.method)
                .setIsAsync(false).apply {
                    if (xhRequestParams.headers.isNotEmpty()) {
                        for ((key, value) in xhRequestParams.headers) {
                            this.addHeader(key, value)
                        }
                    }
                    if (xhRequestParams.postBody != null &&
                        (xhRequestParams.method == "POST" ||
                                xhRequestParams.method == "PUT" ||
                                xhRequestParams.method == "PATCH")
                    ) {
                        requestBody = xhRequestParams.postBody
                    } else {
                        queryParams = xhRequestParams.queryMap
                    }
                    if (xhRequestParams.isNeedPostBody) {
                        requestBody = xhRequestParams.postBody
                    }
                    if (xhRequestParams.needGzip) {
                        gzipRequestBody()
                    }
                    tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(xhRequestParams.allowLog))

                }.setCallback(object : ExceptionHandle.BusinessCallBack<PageResponse<PublishProductBean>>() {
                    @Suppress("UNCHECKED_CAST")
                    override fun success(t: PageResponse<PublishProductBean>) {
                        businessResult =
                            ResultState.onAppSuccess(t) as ResultState<PageResponse<PublishProductBean>>
                    }

                    override fun onError(code: Int, msg: String) {
                        OLog.e(
                            "syncRequest",
                            "" + " 失败 code:" + code + " msg:" + msg
                        )
                        businessResult = ResultState.onAppError(
                            ExceptionHandle.handleException(
                                AppException(code, msg)
                            )
                        )
                    }
                }).request()
            businessResult!!
        }
    }

    /**
     * Keeps only opened subscriptions with status 1 and, as it goes, writes totalBevoerDue and
     * termOfValiditySpannable onto each item it keeps.
     */
    fun getCurrentSubscribedData(): List<PublishAppInfo> {
        val subscribedData = mutableListOf<PublishAppInfo>()
        // The device clock is only a fallback for items that lack a server time or a period.
        val now = System.currentTimeMillis()
        currentData.value?.second?.publishSubedData?.forEach { data ->
            if (data.status == 1) {
                // The server-supplied now is preferred over the device clock; a null period falls
                // back to now, giving a difference of 0, which counts as due within 7 days.
                data.totalBevoerDue = isOverdue(data.now ?: now, data.period ?: now)
                if (data.totalBevoerDue == true) {
                    val spannableString = SpannableString("您的订阅有效期不足 7天")
                    val colorSpan =
                        ForegroundColorSpan(
                            XhBaseApplication.getXhBaseApplication().resources.getColor(
                                R.color.color_logout
                            )
                        )
                    // Indices 10 to 12 cover "7天" (the space is index 9), so only that part is
                    // coloured with color_logout.
                    spannableString.setSpan(colorSpan, 10, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    data.termOfValiditySpannable = spannableString
                } else {
                    // Otherwise the text is the expiry date formatted by sdf followed by 到期.
                    data.termOfValiditySpannable =
                        SpannableString.valueOf(getDataStr(data.period ?: now) + "到期")
                }
                subscribedData.add(data)
            }
        }
        return subscribedData
    }

    /**
     * Returns a mixed list for the adapter: PublishProductBean items, then a String marker when
     * hasNext is true.
     */
    fun getCurrentSubscribableData(): List<Any>? {
        val subscribedData = mutableListOf<Any>()
        val sourceList = currentData.value?.second?.publishProductList
        val isCurrentHasNext = currentData.value?.second?.publishSubAbleData?.hasNext
        sourceList?.let {
            subscribedData.addAll(sourceList)
        }
        //如果还有下一页就添加加载更多标识
        if (isCurrentHasNext == true) {
            // The marker is a plain String, so consumers must tell it apart from product items by
            // its type.
            subscribedData.add("点击加载更多")
        }
        // null only when there are no products and no next page; a list holding just the marker is
        // still returned.
        if (subscribedData.isEmpty()) {
            return null
        }
        return subscribedData
    }

    fun getCurrentChildInfo(): ChildrenInfoEntity? {
        return currentData.value?.first
    }

    /**
     * null unless the last load of the children succeeded.
     */
    fun getChildInfoListData(): List<ChildrenInfoEntity>? {
        return (studentData.value as? ResultState.Success)?.data
    }


    /**
     * True when fewer than 7 days remain or the due time has passed. For example, 3 days left
     * gives 259,200,000 < 604,800,000, so true, and a negative difference is also true.
     */
    private fun isOverdue(nowTime: Long, dueTime: Long): Boolean {
        val overdueTime = dueTime - nowTime
        if (overdueTime < DAY_7) {
            return true
        }
        return false
    }

    /**
     * Formats an epoch-millisecond time with sdf in the device time zone.
     */
    private fun getDataStr(time: Long): String {
        return sdf.format(Date(time))
    }

    /**
     * Fetches a credential whose appId is this app's own id, then combines it with the target
     * mini-program id and path.
     */
    fun requestAppId(appId: String, redirectUrl: String) {
        // Posted with setValue before the coroutine starts, so this method must be called on the
        // main thread.
        miniParams.value = ResultState.onAppLoading("跳转小程序中")
        viewModelScope.launch {
            // Uses the same synchronous request pattern as the other requests, inlined here, as a
            // plain GET with no parameters.
            val wxStateRequest = withContext(Dispatchers.IO) {
                val xhRequestParams = XHRequestParams().apply {
                    url = RequestUrl.getWxStateUrl()
                    method = "GET"
                }
                OLog.d("syncRequest", " request params：" + xhRequestParams)

                var businessResult: ResultState<WxCredentialEntity>? =
                    null
                XHRequestProxy.createOkHttp()
                    .setServerType(xhRequestParams.serviceType)
                            .setUrl(xhRequestParams.url)
                            .setMethod(xhRequestParams.method)
                            .setIsAsync(false).apply {
                                if (xhRequestParams.headers.isNotEmpty()) {
                                    for ((key, value) in xhRequestParams.headers) {
                                        this.addHeader(key, value)
                                    }
                                }
                                if (xhRequestParams.postBody != null &&
                                        (xhRequestParams.method == "POST" ||
                                                xhRequestParams.method == "PUT" ||
                                                xhRequestParams.method == "PATCH")
                                ) {
                                    requestBody = xhRequestParams.postBody
                                } else {
                                    queryParams = xhRequestParams.queryMap
                                }
                                if (xhRequestParams.isNeedPostBody) {
                                    requestBody = xhRequestParams.postBody
                                }
                                if (xhRequestParams.needGzip) {
                                    gzipRequestBody()
                                }
                        tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(xhRequestParams.allowLog))

            }.setCallback(object : ExceptionHandle.BusinessCallBack<WxCredentialEntity>() {
                @Suppress("UNCHECKED_CAST")
                override fun success(t: WxCredentialEntity) {
                    businessResult = ResultState.onAppSuccess(t) as ResultState<WxCredentialEntity>
                }

                override fun onError(code: Int, msg: String) {
                    OLog.e(
                        "syncRequest",
                        "" + " 失败 code:" + code + " msg:" + msg
                    )
                    businessResult = ResultState.onAppError(
                        ExceptionHandle.handleException(
                            AppException(
                                code,
                                msg
                            )
                        )
                    )
                }
            }).request()
            businessResult!!
        }
        // Any state other than Success or Error leaves miniParams showing loading.
        if (wxStateRequest is ResultState.Success) {
            miniParams.value = ResultState.onAppSuccess(
                MiniParamsRequestBean().apply {
                    this.selfAppId = wxStateRequest.data.appId
                    this.miniAppId = appId
                    this.path = redirectUrl
                }
            )
        } else if (wxStateRequest is ResultState.Error) {
            miniParams.value = wxStateRequest
        }
    }
}
}
