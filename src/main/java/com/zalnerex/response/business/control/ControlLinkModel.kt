/*
 * Opens the pad control setup screen for a given id. A coroutine first fetches control data and,
 * if it holds a device, switches to the IO dispatcher to fetch the signed-in user's bound
 * students. It then launches SetupPadControlActivity on the main thread for each student whose id
 * equals the given one. A progress dialog on the top activity is shown at the start and hidden on
 * the success, empty and error branches through showProgress. syncRequest builds a non-async
 * request whose callback writes into a local result that the method then returns.
 */
package com.zalnerex.response.business.control

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.NetRequest
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.util.ContextMessage
import com.zalnerex.response.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ControlLinkModel {
    fun goControl(id: Long) {
        AppMethodBeat.i(1217)
        // Runs on GlobalScope, so the work is not tied to any screen's lifecycle and goControl
        // returns right after launching it.
        GlobalScope.launch {
            AppMethodBeat.i(777)
            showProgress(true)
            // Suspends until the control data request completes; only the Success and Error
            // results are handled below.
            val controlResultState = NetRequest.getControlMainData(id)
            if (controlResultState is ResultState.Success) {
                controlResultState.data?.let { data ->
                    data.device?.let { device ->
                        withContext(Dispatchers.IO) {
                            AppMethodBeat.i(1091)
                            // The user id is formatted into the bind-student URL, and syncRequest
                            // holds this IO thread until its callback has stored a result.
                            val resultState = syncRequest(RequestUrl.bindStudentUrl.format(LoginManagerUtils.getUserId()))
                            if (resultState is ResultState.Success) {
                                val tempList = resultState.data
                                // A null list and an empty list are treated the same way: a toast
                                // is shown and the dialog is hidden.
                                if (tempList.isNullOrEmpty()) {
                                    ToastUtil.showToastMessage("获取学生列表为空,请重试！")
                                    OLog.d("xhhyj", "获取学生列表为空")
                                    showProgress(false)
                                } else {
                                    // every bound student whose id matches opens the setup page
                                    for (children in tempList) {
                                        if (id == children.id) {
                                            // Launching an activity happens on the main thread, so
                                            // each match switches back to it. The last argument is
                                            // true when campusCodeScanned is false or null.
                                            withContext(Dispatchers.Main) {
                                                AppMethodBeat.i(1118)
                                                children.run {
                                                    SetupPadControlActivity.launch(
                                                        ContextMessage.getTopActivity(), id, device,
                                                        this.deviceName,
                                                        this.deviceIcon, this.campusCodeScanned != true
                                                    )
                                                }
                                                AppMethodBeat.o(1118)
                                            }
                                        }
                                    }
                                    // Hidden once after the loop, whether or not any student
                                    // matched.
                                    showProgress(false)
                                }
                            }
                            if (resultState is ResultState.Error) {
                                ToastUtil.showToastMessage("获取学生信息失败,请重试！")
                                OLog.d("xhhyj", "获取学生信息失败，msg:${resultState.error.errorMsg}")
                                showProgress(false)
                            }
                            AppMethodBeat.o(1091)
                        }
                    }
                }
                // Covers a success with null data or a null device, where the nested block above
                // never ran and so never hid the dialog.
                if (controlResultState.data?.device == null) {
                    showProgress(false)
                }
            }
            if (controlResultState is ResultState.Error) {
                ToastUtil.showToastMessage("获取管控信息失败,请重试！")
                OLog.d("xhhyj", "获取管控信息失败，msg:${controlResultState.error.errorMsg}")
                showProgress(false)
            }
            AppMethodBeat.o(777)
        }
        AppMethodBeat.o(1217)
    }

    private suspend fun showProgress(isShow:Boolean){
        AppMethodBeat.i(1220)
        // Only a BaseVmActivity on top shows or hides the dialog. Any other top activity, or none,
        // makes this a no-op.
        withContext(Dispatchers.Main){
            AppMethodBeat.i(1444)
            (ContextMessage.getTopActivity() as? BaseVmActivity<*>)?.run {
                if (isShow) {
                    showProgressDialog("")
                } else {
                    hideProgressDialog()
                }
            }
            AppMethodBeat.o(1444)
        }
        AppMethodBeat.o(1220)
    }

    /**
     * 同步请求绑定的学生列表，返回请求结果
     */
    private fun syncRequest(url: String): ResultState<List<ChildrenInfoEntity>?> {
        // Nullable holder that the callback fills. The !! at the end throws if request() returns
        // before either callback has run.
        var resultState: ResultState<List<ChildrenInfoEntity>?>? = null
        val params = XHRequestParams().apply {
            this.url = url
        }
        OLog.d("syncRequest", " request params：$params")
        // setIsAsync(false) makes the call synchronous. goControl calls this from the IO
        // dispatcher.
        val proxy = XHRequestProxy.createOkHttp()
            .setServerType(params.serviceType)
            .setUrl(params.url)
            .setMethod(params.method)
            .setIsAsync(false)
        if (params.headers.isNotEmpty()) {
            params.headers.forEach {
                proxy.addHeader(it.key, it.value)
            }
        }
        // A body is sent only for POST, PUT or PATCH with a non-null body. Otherwise queryMap is
        // sent as query parameters.
        if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
            proxy.setRequestBody(params.postBody)
        } else {
            proxy.setQueryParams(params.queryMap)
        }
        // isNeedPostBody sets the body whatever the method, after the branch above.
        if (params.isNeedPostBody) {
            proxy.setRequestBody(params.postBody)
        }
        if (params.needGzip) {
            proxy.gzipRequestBody()
        }
        proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
        proxy.setCallback(object : ExceptionHandle.BusinessCallBack<List<ChildrenInfoEntity>?>() {
                override fun success(data: List<ChildrenInfoEntity>?) {
                    AppMethodBeat.i(770)
                    // Wraps the list, which may be null. goControl treats a null list like an
                    // empty one.
                    resultState = ResultState.onAppSuccess(data)
                    AppMethodBeat.o(770)
                }
                override fun onError(code: Int, msg: String) {
                    AppMethodBeat.i(774)
                    OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                    // The code and message become an AppException and are passed through
                    // ExceptionHandle. goControl then logs the resulting errorMsg.
                    resultState = ResultState.onAppError(
                        ExceptionHandle.handleException(
                            AppException(code, msg)
                        )
                    )
                    AppMethodBeat.o(774)
                }
            }).request()
        return resultState!!
    }
}
