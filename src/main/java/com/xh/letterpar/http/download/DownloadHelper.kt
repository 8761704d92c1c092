/*
 * Starts a single-file or batch download through an OkHttp download proxy and exposes its progress
 * and outcome as a Flow. download sets the proxy's URL or URL list and save path, then
 * downloadAsFlow attaches a callback that sends DownloadResult values into a callbackFlow. On
 * success, parseResult copies each reported file from the download directory to the current user's
 * image cache path, so Success carries the cache paths. Stopping collection cancels the underlying
 * request.
 */
package com.xh.letterpar.http.download

import com.google.gson.reflect.TypeToken
import com.xh.response.libcommon.exception.customError
import com.xh.response.libcommon.helper.GsonHelper
import com.xh.response.libcommon.manager.LibUserManager
import com.xh.utils.FileUtil
import com.xh.xhcore.common.config.XHAppConfigProxy
import com.xh.xhcore.common.http.XHRequestCallBack
import com.xh.xhcore.common.http.strategy.LogUtils
import com.xh.xhcore.common.http.strategy.xh.download.XHDownloadOkHttpProxy
import com.xh.xhcore.common.http.strategy.xh.download.XHDownloadProxy
import java.io.File
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * 文件下载
 */
object DownloadHelper {

    val appId: String get() = XHAppConfigProxy.getInstance().appId
    val downloadZipUrl: String
        get() = "http://files.example/XHFileServer/file/batch/download/$appId"

    /**
     * 下载文件
     *
     * @param urls                  单文件下载只传一个地址，多文件下载传多个地址
     * @param jsonParams            OkHttp下载的时候需要传。可以简单的传 {"timeout":60000} 代表60秒超时，不传默认30秒超时
     *
     * @return 下载结果的Flow，依次发出进度、成功或失败
     * 如果是单个文件[DownloadResult.SuccessFile.localPath] 是文件的本地地址，
     * 如果是多个文件，文件路径位于各个[DownloadResult.SuccessFile.localPath]
     *
     * */
    fun download(
        urls: List<String>,
        jsonParams: String = "{\"timeout\":30000}"
    ): Flow<DownloadResult> {
        val proxy = XHDownloadProxy.createOkHttp()

        if (urls.size == 1) {
            proxy.url = urls[0]
            // For one URL, any earlier file at that URL's download path is deleted before the new
            // download is saved to the same path.
            FileUtil.deleteFile(FileUtil.getDownloadPath(proxy.url))
            proxy.savePath = FileUtil.getDownloadPath(proxy.url)
        } else {
            proxy.urls = urls.toTypedArray()
            // Several URLs go through the batch endpoint built from appId, and the save path is
            // the download directory itself.
            proxy.setBatchDownloadUrl(downloadZipUrl)
            proxy.savePath = FileUtil.getDownloadPath()
        }
        proxy.requestJsonParams = jsonParams

        return downloadAsFlow(proxy)
    }

    private const val TAG = "DownloadHelper"

    private fun downloadAsFlow(
        proxy: XHDownloadOkHttpProxy
    ): Flow<DownloadResult> = callbackFlow {
        // Whether the proxy holds a URL list decides how the success data is parsed, which log
        // message is used and the isMultiFile flag on results.
        val isMulti = proxy.urls != null
        proxy.exchangeToMainThread = false
        proxy.callback = object : XHRequestCallBack.XHDownloadCallBack() {
            override fun success(filePath: String?) {
                runCatching {
                    val fileCount = if (isMulti) proxy.urls?.size ?: 0 else 1
                    // Errors raised while parsing, including customError, are caught here and
                    // passed to failed with code -1, which sends Failed and closes the flow.
                    parseResult(fileCount, filePath)
                }.onSuccess { trySendBlocking(DownloadResult.Success(it, isMulti)) }
                    .onSuccess { close() }
                    .onFailure { failed(-1, it.message) }
            }

            override fun onProgress(
                id: Int,
                total: Double,
                now: Double,
                jsonParam: String?
            ) {
                // Progress uses trySend, which does not wait for buffer space, while the final
                // Success or Failed uses trySendBlocking.
                trySend(DownloadResult.Progress(id, total, now, jsonParam))
            }

            override fun failed(code: Int, msg: String?) {
                if (isMulti) {
                    logE("多文件下载失败，code-->$code，msg-->$msg")
                } else {
                    logE("单文件下载失败，code-->$code，msg-->$msg")
                }
                trySendBlocking(DownloadResult.Failed(code, msg, isMulti))
                close()
            }
        }

        // awaitClose keeps the flow open until success or failed calls close(), or until the
        // collector cancels, in which case the request is cancelled unless it already is.
        val cancelableDownloadProxy = proxy.request()
        awaitClose {
            if (!cancelableDownloadProxy.isCanceled) {
                cancelableDownloadProxy.cancel()
            }
        }
    }

    private fun parseResult(fileCount: Int, data: String?): List<DownloadResult.SuccessFile> {
        logI("解析数据，fileCount-->$fileCount，data-->$data")

        //把下载目录的路径替换为用户图片缓存目录，并把文件复制过去
        val dataPath = data?.replace(
            FileUtil.getDownloadPath(),
            FileUtil.getCacheImagePath(LibUserManager.get().userId)
        )
        if (fileCount == 1 && !data.isNullOrBlank()) {
            FileUtil.copyFile(File(data), File(dataPath))
        }

        return if (fileCount == 1) {
            if (dataPath.isNullOrBlank())
                customError("单文件下载成功数据解析出错")
            arrayListOf(DownloadResult.SuccessFile(dataPath!!))
        } else {
            // In batch mode data must be a JSON list of SuccessFile whose size equals the number
            // of requested URLs. Otherwise the whole result counts as a failure.
            val infoType = object : TypeToken<List<DownloadResult.SuccessFile>>() {}.type
            //解析失败或数量不一致直接报错
            val filesInfo = runCatching {
                GsonHelper.gson.fromJson<List<DownloadResult.SuccessFile>>(data, infoType)
            }.getOrNull()

            if (filesInfo.isNullOrEmpty() || fileCount != filesInfo.size)
                customError("多文件下载成功数据解析出错")

            //Gson可能把localPath解析为null，访问时出错即视为解析失败
            runCatching {
                // This check runs before any file is copied, so a bad entry fails the batch
                // without copying part of it.
                filesInfo.forEach { it.localPath.isBlank() }
            }.onFailure {
                customError("多文件下载成功数据解析出错")
            }

            filesInfo.map {
                val target = it.localPath.replace(
                    FileUtil.getDownloadPath(),
                    FileUtil.getCacheImagePath(LibUserManager.get().userId)
                )
                FileUtil.copyFile(File(it.localPath), File(target))
                // Only localPath is changed, and any md5 from the server is kept.
                it.copy(localPath = target)
            }
        }
    }

    private fun logI(msg: String) {
        LogUtils.i(TAG, msg)
    }

    private fun logE(msg: String) {
        LogUtils.e(TAG, msg)
    }

    /**
     * A collector sees Progress items followed by one Success or Failed, because both of those
     * paths close the flow.
     */
    sealed class DownloadResult {

        data class SuccessFile(
            val localPath: String,
            val md5: String? = null
        )

        data class Success(
            val files: List<SuccessFile>,
            val isMultiFile: Boolean
        ) : DownloadResult()

        data class Failed(
            val code: Int,
            val msg: String?,
            val isMultiFile: Boolean
        ) : DownloadResult()

        data class Progress(
            val id: Int,
            val total: Double,
            val now: Double,
            val jsonParam: String?
        ) : DownloadResult()
    }
}
