package com.xh.response.libcommon.http.upload

import com.xh.response.libcommon.exception.CustomException
import com.xh.xhcore.common.http.XHRequestCallBack
import com.xh.xhcore.common.http.strategy.xh.upload.XHUploadProxy
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine

object UploadItemHelper {

    /**
     * Uploads, in order, each item not uploaded yet (no server path) to the app's file server,
     * writes the stored path back onto it, and then emits the whole list. The first failure fails
     * the flow.
     */
    fun uploadWithList(itemList: List<IUploadItem>): Flow<List<IUploadItem>> = flow {
        itemList.filter { it.iServerPath.isNullOrEmpty() }.forEach { item ->
            item.iServerPath = upload(item.iLocalPath)
        }
        emit(itemList)
    }

    private suspend fun upload(localPath: String): String = suspendCancellableCoroutine { cont ->
        val proxy = XHUploadProxy.createOkHttp()
            .setLocalPath(localPath)
            .setExchangeToMainThread(false)
            .setCallback(object : XHRequestCallBack.XHUploadCallBack() {
                override fun success(reqId: Int, filePath: String?) {
                    cont.resume(filePath ?: "")
                }

                override fun failed(code: Int, msg: String?) {
                    cont.resumeWithException(CustomException("上传失败：${msg ?: code}"))
                }
            })
        cont.invokeOnCancellation { proxy.cancel() }
        proxy.request()
    }
}
