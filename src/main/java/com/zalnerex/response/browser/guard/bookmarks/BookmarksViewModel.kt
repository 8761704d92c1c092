/*
 * Loads bookmark data for the signed-in parent over HTTP and adds or deletes bookmarks for one
 * child at a time. requestTab publishes the parent's customer children to tabModel, and
 * requestData publishes one child's bookmarks to listModel and records that child in currChildId.
 * addBookmarks depends on that record, so it does nothing until a bookmark list has loaded
 * successfully. listRequestFinish carries only null and marks that a load has ended. The two list
 * requests do not ask for main-thread callbacks and publish with postValue; add and delete do ask,
 * since they dismiss dialogs.
 */
package com.zalnerex.response.browser.guard.bookmarks

import android.app.Application
import android.app.Dialog
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.xh.xhcore.common.base.XhBaseApplication
import com.xh.xhcore.common.http.XHRequestCallBack
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestOkHttpProxy
import com.xh.xhcore.common.util.XmJsonUtil
import com.zalnerex.response.browser.guard.BookmarksBean
import com.zalnerex.response.browser.guard.BrowseInfoItemType
import com.zalnerex.response.browser.guard.http.bean.ResponseBookmarks
import com.zalnerex.response.browser.guard.http.bean.ResponseChildren
import com.zalnerex.response.browser.guard.http.isResponseSuccess
import com.zalnerex.response.browser.guard.http.showToast
import com.zalnerex.response.browser.guard.http.url
import org.json.JSONObject
import java.lang.ref.WeakReference

class BookmarksViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Each pair is a child id as a string and that child's name.
     */
    internal val tabModel by lazy { MutableLiveData<List<Pair<String, String>>>() }
    /**
     * The posted value is always null; observers react to the post itself, not to its content.
     */
    internal val listRequestFinish by lazy { MutableLiveData<String>() }

    fun requestTab() {
        // Only the application context is passed, wrapped weakly like every context in these
        // requests.
        requestChildren(WeakReference<Context>(getApplication<Application>()), tabModel)
    }

    private fun requestChildren(context: WeakReference<Context>, liveData: MutableLiveData<List<Pair<String, String>>>) {
        XHRequestOkHttpProxy.createOkHttp().run {
            setMethod("GET")
            setExchangeToMainThread(false)
            val xhUserId = XhBaseApplication.getXHUserId()
            setUrl("${url()}/api/v1/users/${xhUserId}/associations/children")
            setCallback(object : XHRequestCallBack.HttpCallBack<String>() {
                override fun success(t: String) {
                    val list = mutableListOf<Pair<String, String>>()
                    // The cast result can be null, and a null list then yields an empty result.
                    val children = XmJsonUtil.parseJsonToList(t, object : TypeToken<List<ResponseChildren>>() {}.type) as MutableList<ResponseChildren>?
                    children?.forEach {
                        // Only children flagged as customers become tabs; a customer with id 7 and
                        // name "A" becomes ("7", "A").
                        if (it.isCustomer) {
                            list.add("${it.id}" to it.name)
                        }
                    }
                    // The list is posted even when empty, so observers also see that there are no
                    // children.
                    liveData.postValue(list)
                    // A non-empty child list posts no finish signal here; only the empty case ends
                    // the load at this point.
                    if (list.isEmpty()) {
                        listRequestFinish.postValue(null)
                    }
                }

                override fun failed(code: Int, msg: String?) {
                    showToast(msg, context)
                    listRequestFinish.postValue(null)
                }

            })
            request()
        }
    }

    internal val listModel by lazy { MutableLiveData<MutableList<BookmarksBean>>() }

    fun requestData(childId: String) {
        requestBookmarksByChildId(WeakReference<Context>(getApplication<Application>()), childId, listModel)
    }

    private fun requestBookmarksByChildId(context: WeakReference<Context>, childId: String, liveData: MutableLiveData<MutableList<BookmarksBean>>) {
        XHRequestOkHttpProxy.createOkHttp().run {
            setMethod("GET")
            setExchangeToMainThread(false)
            val xhUserId = XhBaseApplication.getXHUserId()
            setUrl("${url()}/api/v1/response/browser/bookmark/parent/${xhUserId}/stu/${childId}/list")
            // Only the first page of at most 1000 bookmarks is requested, and anything past that
            // is not fetched.
            addQueryParam("pageIndex", "1")
            addQueryParam("pageSize", "1000")
            setCallback(object : XHRequestCallBack.HttpCallBack<String>() {
                override fun success(t: String) {
                    val res = XmJsonUtil.parseJson(t, ResponseBookmarks::class.java)
                    // A null result means the body did not parse as ResponseBookmarks.
                    if (res == null) {
                        showToast("数据异常", context)
                        listRequestFinish.postValue(null)
                        return
                    }
                    // A successful HTTP call can still carry an error code in the body. With a
                    // blank message, code 500 shows the code-based toast instead.
                    if (res.code != 200) {
                        if (res.msg.isNullOrBlank()) {
                            showToast("请求失败 code = ${res.code}", context)
                        } else {
                            showToast(res.msg, context)
                        }
                        listRequestFinish.postValue(null)
                        return
                    }
                    val list = mutableListOf<BookmarksBean>()
                    // A null id becomes "0", and a null applicantId becomes the text "null"
                    // through the string template. Missing icon, name or URL strings become empty
                    // strings.
                    res.data?.page?.forEach {
                        list.add(
                                BookmarksBean(
                                        id = "${it.id ?: 0}",
                                        childId = "${it.applicantId}",
                                        type = BrowseInfoItemType.BOOKMARKS,
                                        logo = it.icon ?: "",
                                        title = it.bookmarkName ?: "",
                                        url = it.websiteUrl ?: "",
                                        count = it.times.toInt()
                                )
                        )
                    }
                    // This is set only after a successful parse, so later adds go to the child
                    // whose list loaded last.
                    currChildId = childId
                    liveData.postValue(list)
                    listRequestFinish.postValue(null)
                }

                override fun failed(code: Int, msg: String?) {
                    showToast(msg, context)
                    listRequestFinish.postValue(null)
                }

            })
            request()
        }
    }

    /**
     * Null until the first successful bookmark load, and read only by addBookmarks.
     */
    private var currChildId: String? = null

    fun addBookmarks(dialog: Dialog,
                     name: String,
                     url: String) {
        // With no loaded child, the call returns silently and the dialog stays open.
        currChildId?.let { childId ->
            requestAddBookmarks(WeakReference(dialog), WeakReference<Context>(getApplication<Application>()), name, url, childId)
        }
    }

    private fun requestAddBookmarks(dialog: WeakReference<Dialog>, context: WeakReference<Context>, name: String, url: String, childId: String) {
        XHRequestOkHttpProxy.createOkHttp().run {
            setMethod("POST")
            setExchangeToMainThread(true)
            val xhUserId = XhBaseApplication.getXHUserId()
            setUrl("${url()}/api/v1/response/browser/bookmark/parent/${xhUserId}/add")
            // The body is built by hand. JSONObject.quote escapes the name and URL, but childId is
            // inserted raw, so "7" becomes [7].
            setRequestBody("{\"bookmarkName\":${JSONObject.quote(name)},\"websiteUrl\":${JSONObject.quote(url)},\"stuIds\":[$childId]}")
            setCallback(object : XHRequestCallBack.HttpCallBack<String>() {
                override fun success(t: String) {
                    // The dialog is dismissed only when isResponseSuccess accepts the body;
                    // otherwise it stays open.
                    if (t.isResponseSuccess(context)) {
                        dialog.get()?.dismiss()
                        showToast("操作成功", context)
                        // Reloading the list refreshes listModel with the new bookmark and fires
                        // listRequestFinish again.
                        requestData(childId)
                    }
                }

                override fun failed(code: Int, msg: String?) {
                    showToast(msg, context)
                }
            })
            request()
        }
    }

    /**
     * Unlike adding, deleting takes childId from the caller instead of using currChildId.
     */
    fun deleteBookmarks(dialog: Dialog, id: String, childId: String, onSuccess: ((String) -> Unit)) {
        requestDelete(WeakReference(dialog), WeakReference<Context>(getApplication<Application>()), id, childId, onSuccess)
    }

    private fun requestDelete(dialog: WeakReference<Dialog>, context: WeakReference<Context>, id: String, childId: String, onSuccess: ((String) -> Unit)) {
        XHRequestOkHttpProxy.createOkHttp().run {
            setMethod("POST")
            setExchangeToMainThread(true)
            val xhUserId = XhBaseApplication.getXHUserId()
            setUrl("${url()}/api/v1/response/browser/bookmark/parent/${xhUserId}/stu/${childId}/delete")
            // The body is a JSON array holding the single raw id, so "12" is sent as [12].
            setRequestBody("[$id]")
            setCallback(object : XHRequestCallBack.HttpCallBack<String>() {
                override fun success(t: String) {
                    if (t.isResponseSuccess(context)) {
                        dialog.get()?.dismiss()
                        showToast("操作成功", context)
                        // No reload happens here; the caller receives the deleted id and updates
                        // its own list.
                        onSuccess.invoke(id)
                    }
                }

                override fun failed(code: Int, msg: String?) {
                    showToast(msg, context)
                }
            })
            request()
        }
    }

}
