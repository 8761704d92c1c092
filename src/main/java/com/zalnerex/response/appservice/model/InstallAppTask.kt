/*
 * Repeatedly fetches one child's DistributeApp list from RequestUrl.appStoreHaveListUrl and hands
 * each result to a Callback. start records the child id and schedules the first run 200 ms out,
 * dropping any run already pending. Each run fires an asynchronous request and then reposts itself
 * after TIME_INTERVAL. cancel removes the pending run and clears the callback, so a response
 * already in flight reaches no one.
 */
package com.zalnerex.response.appservice.model

import android.os.Handler
import com.xh.xhcore.common.base.XhBaseApplication
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.appservice.bean.DistributeApp
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.login.repository.BindChildrenRepository

class InstallAppTask : Runnable {
    private val handler: Handler = XhBaseApplication.mMainHandler
    private var studentId: Long? = null
    var callback: Callback? = null

    interface Callback {
        /**
         * 更新孩子APP状态
         */
        fun updateAppListStatus(pair:Pair<Long,List<DistributeApp>>)
    }

    fun start(studentId: Long) {
        this.studentId = studentId
        // removeCallbacks drops every pending post of this runnable, so at most one run is queued
        // and calling start again, for example with another child, only restarts the timer.
        handler.removeCallbacks(this)
        handler.postDelayed(this, 200)
    }

    override fun run() {

        // With no child id yet the request is skipped, but the repost below still keeps the loop
        // alive.
        studentId?.let { childrenId ->
            val productVersion = BindChildrenRepository.sInstance().childrenAllData.value?.find { item ->
                item.id == childrenId
            }?.productVersion
            val params = XHRequestParams()
            params.url = RequestUrl.appStoreHaveListUrl
            // The child id lives in the query map, which is only attached when params is not a
            // POST request, per the branch below.
            params.queryMap["userId"] = childrenId.toString()
            XHRequestProxy.createOkHttp()
                .setServerType(params.serviceType)
                .setUrl(params.url)
                .setMethod(params.method)
                .apply {
                    if (params.headers.isNotEmpty()) {
                        for ((key, value) in params.headers) {
                            addHeader(key, value)
                        }
                    }
                    if (params.isPost()) {
                        setRequestBody(params.postBody)
                    } else {
                        setQueryParams(params.queryMap)
                    }
                }
                .setCallback(object : ExceptionHandle.BusinessCallBack<List<DistributeApp>?>() {
                    override fun success(t: List<DistributeApp>?) {
                        // A null body becomes an empty list, so the callback always gets a
                        // non-null list paired with the child id it was requested for.
                        callback?.updateAppListStatus(Pair(childrenId,t.orEmpty()))
                    }

                    override fun onError(errorCode: Int, errorMessage: String) {
                        AppException(errorCode, errorMessage)
                    }
                }).request()
        }

        // The repost happens right away, not when the response arrives, so runs keep a fixed 20 s
        // (20 * 1000 ms) cadence until cancel is called.
        handler.postDelayed(this, TIME_INTERVAL)
    }

    fun cancel() {
        handler.removeCallbacks(this)
        callback = null
    }

    companion object {
        const val TIME_INTERVAL: Long = 20 * 1000
    }
}
