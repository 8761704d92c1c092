/*
 * Builds the three fixed home rows and asks the server for the waiting-audit count that fills the
 * first row's badge. requestData posts a badge-less list at once so the rows appear before the
 * network answers, then starts a GET request whose success posts a rebuilt list. Parse failures,
 * non-200 codes and transport errors only show a toast, which leaves the placeholder list in
 * place. The application context reaches those toasts through a weak reference.
 */
package com.zalnerex.response.browser.guard

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.xh.xhcore.common.base.XhBaseApplication
import com.xh.xhcore.common.http.XHRequestCallBack
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestOkHttpProxy
import com.xh.xhcore.common.util.XmJsonUtil
import com.zalnerex.response.browser.guard.http.bean.ResponseWaitingAuditCount
import com.zalnerex.response.browser.guard.http.showToast
import com.zalnerex.response.browser.guard.http.url
import java.lang.ref.WeakReference

class HomeViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Values are set with postValue because the request callback is not moved to the main thread.
     */
    internal val listModel: MutableLiveData<List<HomeItemBean>> by lazy {
        MutableLiveData<List<HomeItemBean>>()
    }

    fun requestData() {
        listModel.postValue(getHomeListData(0))
        requestHomeList(WeakReference(getApplication<Application>()), listModel)
    }

    private fun requestHomeList(
        contextRef: WeakReference<Context>,
        liveData: MutableLiveData<List<HomeItemBean>>,
    ) {
        // The current user's id becomes a path segment of the count URL.
        val userId = XhBaseApplication.getXHUserId()
        XHRequestOkHttpProxy.createOkHttp()
            .setMethod("GET")
            .setExchangeToMainThread(false)
            .setUrl("${url()}/api/v1/response/browser/website/parent/$userId/count")
            .addQueryParam("status", "0")
            .setCallback(object : XHRequestCallBack.HttpCallBack<String>() {
                override fun failed(code: Int, msg: String) {
                    showToast(msg, contextRef)
                }

                override fun success(t: String?) {
                    // Yields null when the body cannot be parsed into the count type, which is
                    // reported as a data error.
                    val count = XmJsonUtil.parseJson(t, ResponseWaitingAuditCount::class.java)
                    if (count == null) {
                        showToast("数据异常", contextRef)
                        return
                    }
                    // Any code other than 200, a missing one included, counts as failure; the
                    // server's msg is shown when present, otherwise a fallback that includes the
                    // code.
                    if (count.code == null || count.code != 200) {
                        if (count.msg.isNullOrBlank()) {
                            showToast("请求失败 code = ${count.code}", contextRef)
                        } else {
                            showToast(count.msg, contextRef)
                        }
                        return
                    }

                    // A null data field counts as 0; for example, data 5 gives badge "5", while
                    // null gives "" and so no badge.
                    val waitingAuditCount = count.data ?: 0
                    liveData.postValue(getHomeListData(waitingAuditCount))
                }
            })
            .request()
    }

    /**
     * The rows always come in the same order: waiting, agreed, bookmarks. Only the first carries a
     * count, and any value of zero or below becomes "", so -1 also shows no badge.
     */
    private fun getHomeListData(waitingAuditCount: Int): List<HomeItemBean> {
        return mutableListOf<HomeItemBean>().apply {
            add(
                HomeItemBean(
                    BrowseInfoItemType.WAITING_AUDIT,
                    R.mipmap.browser_guard_ic_waiting_audit,
                    if (waitingAuditCount <= 0) "" else waitingAuditCount.toString(),
                    "待审核",
                    "孩子提出的网址访问申请"
                )
            )
            add(
                HomeItemBean(
                    BrowseInfoItemType.AGREED,
                    R.mipmap.browser_guard_ic_agreed,
                    "",
                    "已同意",
                    "已经允许孩子浏览的网址"
                )
            )
            add(
                HomeItemBean(
                    BrowseInfoItemType.BOOKMARKS,
                    R.mipmap.browser_guard_ic_bookmarks,
                    "",
                    "孩子的书签",
                    "孩子收藏的网址"
                )
            )
        }
    }
}
