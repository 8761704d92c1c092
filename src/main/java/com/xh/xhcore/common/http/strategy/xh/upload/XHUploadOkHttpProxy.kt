/*
 * Uploads files one after another on the calling thread and stops at the first failure. For each
 * file it checks that the file exists, wraps it in a multipart form whose file part reports
 * progress, posts it and reads the stored path from the answer. Stored paths are handed on only in
 * the single success call. So a failure at the second file loses the path of the first file, even
 * though that file was stored. Every outcome goes to the callback through deliver. With no paths
 * set, success runs at once and lists no files.
 */
package com.xh.xhcore.common.http.strategy.xh.upload

import com.google.gson.JsonParser
import com.xh.xhcore.common.config.XHAppConfigProxy
import com.xh.xhcore.common.http.XHRequestCallBack
import com.xh.xhcore.common.http.strategy.xh.XHBaseRequestProxy
import com.xh.xhcore.common.http.strategy.xh.callback.BaseNetworkFailedHandlerCallback
import java.io.File
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/**
 * Uploads local files, one multipart POST each (form fields "file" and "extraPath", the storage
 * folder segments joined by "/"), to the url or, without one, to the file server named by the
 * system property "upload.server" (XHFileServer/file/upload/<appId>). Each answer is
 * {"filePath": "<stored path>"}; success gets the stored paths joined by ",".
 */
class XHUploadOkHttpProxy : XHBaseRequestProxy<XHUploadOkHttpProxy, XHRequestCallBack.XHUploadCallBack, String>() {

    /**
     * Files are sent in this order, and the stored paths in the success text keep it.
     */
    private val localPaths = ArrayList<String>()
    /**
     * These are folder segments, joined into one form field for every file.
     */
    private var extraPath: List<String> = emptyList()

    /**
     * This replaces any earlier paths, and a null path leaves the list empty.
     */
    fun setLocalPath(path: String?): XHUploadOkHttpProxy = also {
        localPaths.clear()
        if (path != null) localPaths.add(path)
    }

    /**
     * This replaces any earlier paths, and a null array leaves the list empty.
     */
    fun setLocalPaths(paths: Array<String>?): XHUploadOkHttpProxy = also {
        localPaths.clear()
        paths?.let { localPaths.addAll(it) }
    }

    fun setAliyunExtraPath(path: List<String>?): XHUploadOkHttpProxy = also { extraPath = path ?: emptyList() }

    /**
     * Blocks until every file is done or one has failed.
     */
    override fun execute() {
        val callback = callback
        // An explicit url wins. Otherwise the default is worked out again at each execute from the
        // system property and the appId.
        val target = url ?: defaultUploadUrl()
        val stored = ArrayList<String>()
        for (path in localPaths) {
            val file = File(path)
            // A missing path or a directory fails here, and the files after it are not tried.
            if (!file.isFile) {
                deliver { callback?.failed(CODE_NO_FILE, "文件不存在: $path") }
                return
            }
            // Each file gets its own form. For example the segments ["a","b"] give extraPath
            // "a/b", and an empty list gives an empty field.
            val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("extraPath", extraPath.joinToString("/"))
                .addFormDataPart("file", file.name, ProgressBody(file) { total, now ->
                    deliver { callback?.onProgress(id, total, now, requestJsonParams) }
                })
                .build()
            try {
                // use closes each response before the next file is sent.
                newCall(Request.Builder().url(target).post(body).build()).execute().use { response ->
                    val text = response.body?.string() ?: ""
                    // A non-2xx answer fails with the HTTP code and the body text, or the status
                    // message when the body is empty.
                    if (!response.isSuccessful) {
                        deliver { callback?.failed(response.code, text.ifEmpty { response.message }) }
                        return
                    }
                    // An answer that is not JSON, has no filePath or has a non-string filePath
                    // gives null instead of throwing.
                    val filePath = runCatching {
                        JsonParser.parseString(text).asJsonObject.get("filePath").asString
                    }.getOrNull()
                    if (filePath == null) {
                        deliver { callback?.failed(BaseNetworkFailedHandlerCallback.CODE_PARSE_ERROR, "上传结果解析失败") }
                        return
                    }
                    stored.add(filePath)
                }
            } catch (e: IOException) {
                // Transport failures stop the whole batch, and the exception message is used when
                // there is one.
                deliver { callback?.failed(BaseNetworkFailedHandlerCallback.CODE_NETWORK_ERROR, e.message ?: "网络异常") }
                return
            } catch (e: IllegalArgumentException) {
                // Request.Builder.url throws IllegalArgumentException when the target cannot be
                // parsed as a url.
                deliver { callback?.failed(BaseNetworkFailedHandlerCallback.CODE_NETWORK_ERROR, "上传地址错误: $target") }
                return
            }
        }
        // For example two files give "a/x.png,a/y.png".
        deliver { callback?.success(id, stored.joinToString(",")) }
    }

    /** A file body that reports how much of it has been written. */
    private class ProgressBody(private val file: File, private val progress: (Double, Double) -> Unit) : RequestBody() {
        override fun contentType(): MediaType = "application/octet-stream".toMediaType()

        /**
         * The same length is used as the total in the progress reports.
         */
        override fun contentLength(): Long = file.length()

        /**
         * Each call reads the file from the start and counts from zero.
         */
        override fun writeTo(sink: BufferedSink) {
            val total = file.length().toDouble()
            var written = 0L
            file.source().use { source ->
                while (true) {
                    // Reads up to CHUNK bytes straight into the sink's buffer, and returns -1 at
                    // the end of the file.
                    val read = source.read(sink.buffer, CHUNK)
                    if (read == -1L) break
                    written += read
                    // Flushing before each report makes progress count bytes handed to the sink,
                    // not bytes still waiting in its buffer. For example a 150 KiB file read in 64
                    // KiB chunks reports about 64, 128 and then 150 KiB.
                    sink.flush()
                    progress(total, written.toDouble())
                }
            }
        }
    }

    companion object {
        /** The local file to upload is missing. */
        const val CODE_NO_FILE = -3
        /**
         * Progress is reported about once for each 64 KiB read.
         */
        private const val CHUNK = 64 * 1024L

        /**
         * When the system property is not set, the built-in host is used.
         */
        private fun defaultUploadUrl(): String =
            System.getProperty("upload.server", "http://upload.example") +
                "/XHFileServer/file/upload/" + XHAppConfigProxy.getInstance().appId

        @JvmStatic
        fun createOkHttp(): XHUploadOkHttpProxy = XHUploadOkHttpProxy()
    }
}
