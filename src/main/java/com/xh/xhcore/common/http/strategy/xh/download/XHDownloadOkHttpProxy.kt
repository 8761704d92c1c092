/*
 * execute runs on whatever thread the base class chose and tries download once, or twice when
 * retrying is enabled. It then hands either the result or a mapped failure code to deliver.
 * download picks the single or batch path. fetch performs the HTTP call through newCall, so
 * cancel() reaches it, and rejects non-2xx answers. save streams the single file to disk and
 * reports progress per chunk.
 */
package com.xh.xhcore.common.http.strategy.xh.download

import com.xh.xhcore.common.http.XHRequestCallBack
import com.xh.xhcore.common.http.strategy.xh.XHBaseRequestProxy
import com.xh.xhcore.common.http.strategy.xh.callback.BaseNetworkFailedHandlerCallback
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipInputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Downloads one file (url) to savePath, or several (urls) through the batch service: it POSTs
 * {"urls": [...]} to the batch url, gets one zip back and unpacks it into the folder savePath; success
 * then gets a JSON list of {"localPath": ...}. With downloadAgainWhenFail a failed download is tried
 * once more.
 */
class XHDownloadOkHttpProxy : XHBaseRequestProxy<XHDownloadOkHttpProxy, XHRequestCallBack.XHDownloadCallBack, String>() {

    /**
     * When set, url is ignored and the batch path is taken, even for an empty array, which posts
     * {"urls":[]}.
     */
    var urls: Array<String>? = null

    var savePath: String? = null
        @JvmName("assignSavePath") set

    private var downloadAgainWhenFail = false
    private var batchDownloadUrl: String? = null

    fun setSavePath(path: String?): XHDownloadOkHttpProxy = also { savePath = path }

    fun setDownloadAgainWhenFail(again: Boolean): XHDownloadOkHttpProxy = also { downloadAgainWhenFail = again }

    fun setBatchDownloadUrl(url: String?): XHDownloadOkHttpProxy = also { batchDownloadUrl = url }

    override fun execute() {
        // These values are read once, so both attempts and the delivered blocks use the same
        // callback and path.
        val callback = callback
        val target = savePath
        if (target == null) {
            deliver { callback?.failed(BaseNetworkFailedHandlerCallback.CODE_NETWORK_ERROR, "没有保存路径") }
            return
        }
        var result = runCatching { download(target) }
        // The retry is skipped after cancel(). If the second attempt also fails, its exception is
        // the one reported.
        if (result.isFailure && downloadAgainWhenFail && !isCanceled) result = runCatching { download(target) }
        result.onSuccess { data -> deliver { callback?.success(data) } }
            .onFailure { e ->
                val code = (e as? HttpError)?.code ?: BaseNetworkFailedHandlerCallback.CODE_NETWORK_ERROR
                deliver { callback?.failed(code, e.message ?: "下载失败") }
            }
    }

    private fun download(target: String): String {
        val many = urls
        if (many == null) {
            val request = Request.Builder().url(url ?: throw IOException("没有下载地址")).build()
            fetch(request) { input, total -> save(input, File(target), total) }
            // A single download reports the target path itself as its success data.
            return target
        }
        val batch = batchDownloadUrl ?: throw IOException("没有批量下载地址")
        val body = GSON.toJson(mapOf("urls" to many.toList())).toRequestBody("application/json; charset=utf-8".toMediaType())
        val files = ArrayList<Map<String, String>>()
        fetch(Request.Builder().url(batch).post(body).build()) { input, _ ->
            val dir = File(target).apply { mkdirs() }
            ZipInputStream(input).use { zip ->
                while (true) {
                    val entry = zip.nextEntry ?: break
                    if (entry.isDirectory) continue
                    val file = File(dir, entry.name)
                    // An entry whose canonical path leaves dir aborts the whole download with an
                    // IOException. For example, an entry named ../x resolves outside the folder.
                    if (!file.canonicalPath.startsWith(dir.canonicalPath + File.separator)) throw IOException("压缩包条目路径无效: ${entry.name}")
                    file.parentFile?.mkdirs()
                    // copyTo stops at the end of the current entry, so each file receives only its
                    // own bytes.
                    file.outputStream().use { zip.copyTo(it) }
                    files.add(mapOf("localPath" to file.absolutePath))
                }
            }
        }
        // A zip holding one entry a.txt yields [{"localPath":"<savePath>/a.txt"}].
        return GSON.toJson(files)
    }

    private fun fetch(request: Request, read: (InputStream, Double) -> Unit) {
        newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw HttpError(response.code, "下载失败: ${response.code}")
            val body = response.body ?: throw IOException("空的下载内容")
            // contentLength is -1 when the server sends no length, so the total given to
            // onProgress can be -1.0.
            read(body.byteStream(), body.contentLength().toDouble())
        }
    }

    private fun save(input: InputStream, file: File, total: Double) {
        file.parentFile?.mkdirs()
        file.outputStream().use { out ->
            val buffer = ByteArray(64 * 1024)
            var now = 0.0
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                out.write(buffer, 0, read)
                now += read
                // now is copied because the block may be posted and run after the loop has added
                // more bytes.
                val current = now
                // There is one progress call per chunk of up to 64 KiB. The batch path never
                // reports progress.
                deliver { callback?.onProgress(id, total, current, requestJsonParams) }
            }
        }
    }

    /**
     * Because this is an IOException, runCatching treats it like any other I/O failure while
     * execute can still read the status.
     */
    private class HttpError(val code: Int, message: String) : IOException(message)
}
