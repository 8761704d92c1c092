/*
 * Loads website-access records for the current user's child list and sends approve, ban or delete
 * actions for single records. requestData picks a record query from the item type and publishes
 * the mapped rows through listModel, while listRequestFinish gets a null value whenever a load
 * ends, whether by success, error or an unsupported type, so a view can end its loading state.
 * update sends one action and, only after a successful response, dismisses the given dialog and
 * posts the record id with its action to updateModel. Dialog and context are held through
 * WeakReference so a pending request does not keep them reachable.
 */
package com.zalnerex.response.browser.guard.browse_info

import android.app.Application
import android.app.Dialog
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.xh.xhcore.common.base.XhBaseApplication
import com.xh.xhcore.common.http.XHRequestCallBack
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestOkHttpProxy
import com.xh.xhcore.common.util.XmJsonUtil
import com.zalnerex.response.browser.guard.BrowseInfoBean
import com.zalnerex.response.browser.guard.BrowseInfoItemType
import com.zalnerex.response.browser.guard.HandleType
import com.zalnerex.response.browser.guard.http.bean.ResponseBrowseInfo
import com.zalnerex.response.browser.guard.http.isResponseSuccess
import com.zalnerex.response.browser.guard.http.showToast
import com.zalnerex.response.browser.guard.http.url
import java.lang.ref.WeakReference

class BrowseInfoViewModel(application: Application) : AndroidViewModel(application) {

    internal val listModel: MutableLiveData<MutableList<BrowseInfoBean>> by lazy { MutableLiveData<MutableList<BrowseInfoBean>>() }
    /**
     * Carries no data; each post of null only signals that a list request has ended.
     */
    internal val listRequestFinish: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /**
     * Only AGREED and WAITING_AUDIT send a request; any other type, including null, ends at once
     * with an empty result.
     */
    fun requestData(type: BrowseInfoItemType?) {
        when (type) {
            BrowseInfoItemType.AGREED,
            BrowseInfoItemType.WAITING_AUDIT -> requestRecord(
                context = WeakReference<Context>(getApplication<Application>()),
                type = type,
                liveData = listModel
            )
            else -> {
                // Both values are posted, so an observer of either one still gets an update
                // without a request.
                listRequestFinish.postValue(null)
                listModel.postValue(null)
            }
        }
    }

    private fun requestRecord(
        context: WeakReference<Context>,
        type: BrowseInfoItemType?,
        liveData: MutableLiveData<MutableList<BrowseInfoBean>>
    ) {
        val userId = XhBaseApplication.getXHUserId()
        // Callbacks are not moved to the main thread, so every LiveData update in them uses
        // postValue, which may be called from any thread.
        XHRequestOkHttpProxy.createOkHttp()
            .setMethod("GET")
            .setExchangeToMainThread(false)
            .setUrl("${url()}/api/v1/response/browser/website/parent/${userId}/stu/0/list")
            .addQueryParam("status", if (type == BrowseInfoItemType.AGREED) "1" else "0")
            .addQueryParam("pageIndex", "1")
            .addQueryParam("pageSize", "1000")
            .setCallback(object : XHRequestCallBack.HttpCallBack<String>() {
                override fun success(t: String?) {
                    // A body that cannot be parsed gives null and is treated as bad data.
                    val bean: ResponseBrowseInfo? = XmJsonUtil.parseJson(t, ResponseBrowseInfo::class.java)
                    if (bean == null) {//数据异常
                        showToast("数据异常", context)
                        listRequestFinish.postValue(null)
                        return
                    }
                    //请求失败
                    if (bean.code != 200) {
                        // The server message is preferred; the code is shown only when the message
                        // is null or blank.
                        if (bean.msg.isNullOrBlank()) {
                            showToast("请求失败 code = ${bean.code}", context)
                        } else {
                            showToast(bean.msg, context)
                        }
                        listRequestFinish.postValue(null)
                        return
                    }
                    // A null data or page field gives an empty list, which is still posted as a
                    // successful load.
                    val beans = mutableListOf<BrowseInfoBean>()
                    bean.data?.page?.forEach {
                        var applicantName = ""
                        if (!it.applicantName.isNullOrBlank()) {
                            applicantName = "申请人：${it.applicantName}"
                        }
                        var approverName = ""
                        if (!it.approverName.isNullOrBlank()) {
                            // The separating spaces go in only when an applicant label precedes
                            // it, so applicant A and approver B give "申请人：A   审核人：B", while
                            // approver B alone gives "审核人：B".
                            approverName = if (applicantName.trim().isBlank()) "审核人：${it.approverName}"
                            else "   审核人：${it.approverName}"
                        }
                        beans.add(
                            BrowseInfoBean(
                                type = type!!,
                                id = it.id?.toString() ?: "0",
                                url = it.websiteUrl ?: "",
                                title = it.websiteName ?: "",
                                childId = it.applicantId.toString(),
                                info = applicantName + approverName,
                            )
                        )
                    }
                    // The finish signal is posted before the list, so listModel is not updated on
                    // error paths.
                    listRequestFinish.postValue(null)
                    liveData.postValue(beans)
                }

                override fun failed(errorCode: Int, errorMessage: String?) {
                    showToast(errorMessage, context)
                    listRequestFinish.postValue(null)
                }
            })
            .request()
    }

    /**
     * Holds the id of the last record changed and the action applied to it.
     */
    internal val updateModel: MutableLiveData<Pair<String, HandleType>> by lazy { MutableLiveData<Pair<String, HandleType>>() }

    fun update(dialog: Dialog, id: String, childId: String, handleType: HandleType) {
        // Any HandleType besides DELETE, ALLOW and BAN does nothing, and no request is sent.
        when (handleType) {
            HandleType.DELETE -> requestDelete(
                dialog = WeakReference(dialog),
                context = WeakReference<Context>(getApplication<Application>()),
                id = id,
                childId = childId
            )
            HandleType.ALLOW,
            HandleType.BAN -> requestUpdateState(
                dialog = WeakReference(dialog),
                context = WeakReference<Context>(getApplication<Application>()),
                id = id,
                childId = childId,
                handleType = handleType
            )
            else -> {}
        }
    }

    private fun requestUpdateState(
        dialog: WeakReference<Dialog>,
        context: WeakReference<Context>,
        id: String,
        childId: String,
        handleType: HandleType
    ) {
        // ALLOW is sent as status 1 and BAN as status 2, so id 5 with ALLOW gives the body
        // {"id":5,"status":1}.
        val status = if (handleType == HandleType.ALLOW) 1 else 2
        val userId = XhBaseApplication.getXHUserId()
        // The id is put into the JSON without quotes, so it must already be a numeric string.
        XHRequestOkHttpProxy.createOkHttp()
            .setMethod("POST")
            .setExchangeToMainThread(false)
            .setUrl("${url()}/api/v1/response/browser/website/parent/${userId}/stu/${childId}/approve")
            .setRequestBody("{\"id\":${id},\"status\":$status}")
            .setCallback(object : XHRequestCallBack.HttpCallBack<String>() {
                override fun success(t: String?) {
                    // If isResponseSuccess returns false, the dialog stays open and updateModel is
                    // not posted.
                    if (isResponseSuccess(t, context)) {
                        dialog.get()?.dismiss()
                        showToast("操作成功", context)
                        updateModel.postValue(id to handleType)
                    }
                }

                // On a transport failure only a toast is shown; the dialog is not dismissed.
                override fun failed(errorCode: Int, errorMessage: String?) {
                    showToast(errorMessage, context)
                }
            })
            .request()
    }

    private fun requestDelete(
        dialog: WeakReference<Dialog>,
        context: WeakReference<Context>,
        id: String,
        childId: String
    ) {
        val userId = XhBaseApplication.getXHUserId()
        // The body is a JSON array holding the single id, so id 5 is sent as [5].
        XHRequestOkHttpProxy.createOkHttp()
            .setMethod("POST")
            .setExchangeToMainThread(false)
            .setUrl("${url()}/api/v1/response/browser/website/parent/${userId}/stu/${childId}/delete")
            .setRequestBody("[${id}]")
            .setCallback(object : XHRequestCallBack.HttpCallBack<String>() {
                // As with approval, success alone closes the dialog and reports the deletion
                // through updateModel.
                override fun success(t: String?) {
                    if (isResponseSuccess(t, context)) {
                        dialog.get()?.dismiss()
                        showToast("操作成功", context)
                        updateModel.postValue(id to HandleType.DELETE)
                    }
                }

                override fun failed(errorCode: Int, errorMessage: String?) {
                    showToast(errorMessage, context)
                }
            })
            .request()
    }
}
