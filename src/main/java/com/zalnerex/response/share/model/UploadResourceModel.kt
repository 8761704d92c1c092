/*
 * Uploads a local file to storage, then records an uploaded file in the resource center. upLoad
 * sends the file through the OkHttp upload proxy and delivers the result to the caller's callback
 * on the main thread. uploadResource builds an UploadResourceBean from a remote path and a local
 * path, posts it, and forwards the outcome to a DataCallback. Each method brackets its body with
 * AppMethodBeat trace calls.
 */
package com.zalnerex.response.share.model

import android.util.Log
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.networkclient.HttpRequest
import com.xh.xhcore.common.http.XHHttpBaseReq
import com.xh.xhcore.common.http.XHRequestCallBack
import com.xh.xhcore.common.http.strategy.xh.upload.XHUploadProxy
import com.zalnerex.provider.core.CPVDManager
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.http.DataCallback
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.share.bean.UploadResourceBean
import com.zalnerex.response.share.bean.UploadResourceResBean
import com.zalnerex.response.share.bean.wordToTypeMap
import com.zalnerex.response.util.ToastUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class UploadResourceModel{
    fun upLoad(
        path: String?, callBack: XHRequestCallBack.XHUploadCallBack
    ) {
        AppMethodBeat.i(10926)
        // The file goes under "response-family" and then a folder named after the current date in
        // yyyyMMdd form, in the device's default time zone.
        val simpleDateFormat = SimpleDateFormat("yyyyMMdd")
        val format = simpleDateFormat.format(Date(System.currentTimeMillis()))
        XHUploadProxy.createOkHttp()
            .setUrl(RequestUrl.uploadUrl(CPVDManager.appCode))
            .setLocalPath(path)
            .setRequestJsonParams("{\"timeout\":30000}")
            .setExchangeToMainThread(true)
            .setAliyunExtraPath(mutableListOf("response-family", format))
            .setCallback(callBack).request()
        AppMethodBeat.o(10926)
    }

    //上传
    fun uploadResource(uploadPath: String, localPath: String, callback: DataCallback<UploadResourceResBean>) {
        AppMethodBeat.i(10940)
        val bean = UploadResourceBean()
        bean.fileUrl = uploadPath

        bean.schoolId = 0
        bean.userId = LoginManagerUtils.getUserId().toString()
        // File.length() returns 0 when the local file does not exist.
        bean.fileLength = File(localPath).length().toInt()
        // The extension is taken from uploadPath, not localPath. If uploadPath has no dot,
        // substringAfterLast returns the whole path.
        bean.extension = uploadPath.substringAfterLast(".")
        // For example, "/sdcard/x/a.pdf" becomes "a.pdf".
        bean.name = localPath.substringAfterLast("/")
        // Extensions that are not in wordToTypeMap get resource type 0.
        bean.resourceType = wordToTypeMap[uploadPath.substringAfterLast(".")] ?: 0

        XHHttpBaseReq.requestWithObject(
            RequestUrl.uploadResourceCenter(), HttpRequest.RequestMethod.POST, bean,
            object : XHRequestCallBack.HttpCallBack<UploadResourceResBean>() {
                override fun success(bean: UploadResourceResBean) {
                    AppMethodBeat.i(10912)
                    with(callback) {
                        onSuccess(bean)
                    }
                    AppMethodBeat.o(10912)
                }

                override fun failed(code: Int, msg: String) {
                    AppMethodBeat.i(10922)
                    // The caller is told first, and then a toast and a debug log report the code
                    // and message.
                    callback.onError(code, msg)
                    ToastUtil.showToastMessage("上传资源失败 code:$code,msg:$msg")
                    Log.d("UploadResourceModel", "上传资源失败 failed code:$code,msg:$msg")
                    AppMethodBeat.o(10922)
                }
            }
        )
        AppMethodBeat.o(10940)
    }
}
