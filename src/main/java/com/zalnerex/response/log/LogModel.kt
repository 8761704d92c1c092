/*
 * Scans a log directory and uploads the client log files it finds to a log-collection endpoint,
 * running in this ViewModel's coroutine scope. checkAndUploadKibanaLog lists the directory, takes
 * up to five entries and drops any modified within the last second. It passes each file to
 * uploadClientLogToKibana and deletes each directory. An upload reads the file, builds the POST
 * parameters, sends a blocking request on the IO dispatcher and deletes the file only on success
 * or when it is empty. Each method and lambda wraps its work in AppMethodBeat.i/o calls that share
 * one numeric id, so every early return must call o first.
 */
package com.zalnerex.response.log

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydalor.lib.EnvironmentManager
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.xh.xhcore.common.util.XHFileUtil
import com.zalnerex.response.common.Constants
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import java.io.File
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogModel : ViewModel() {
    /**
     * 获取日志上传域名
     */
    private fun getDomain(): String {
        AppMethodBeat.i(10266);
        val domain = when (EnvironmentManager.environment) {
            EnvironmentManager.Environment.DEVELOP -> {
                "http://192.168.5.61:6801"
            }
            EnvironmentManager.Environment.TEST -> {
                "http://192.168.10.17:6801"
            }
            EnvironmentManager.Environment.STAGING -> {
                "http://192.168.10.17:6801"
            }
            EnvironmentManager.Environment.PRODUCTION -> {
                "https://logdata.example"
            }
            else -> {
                ""
            }
        }
        AppMethodBeat.o(10266);
        // The "response.server" setting points log upload at a server on this machine.
        return System.getProperty(EnvironmentManager.SERVER_PROPERTY)?.takeIf { it.isNotBlank() } ?: domain
    }

    /**
     * Returns at once: the work runs in a coroutine, so the caller never learns whether the upload
     * happened.
     */
    fun uploadClientLogToKibana(file: File) {
        AppMethodBeat.i(10270);
        viewModelScope.launch {
            AppMethodBeat.i(10312);
            // Missing, non-regular or unreadable files are skipped and left on disk.
            if (!file.exists() || !file.isFile || !file.canRead()) {
                AppMethodBeat.o(10312);
                return@launch
            }

            val filePath = file.absolutePath

            // Keeps only the name after the last "/": "/logs/x#pkg#1.log" gives "x#pkg#1.log",
            // which splits into ["x", "pkg", "1.log"].
            val fileName = filePath.let {
                it.substring(it.lastIndexOf("/") + 1)
            }

            var parts = fileName.split("#".toRegex())

            // A name with no "#" is skipped but not deleted, so every later scan meets it again.
            if (parts.size <= 1) {
                // 格式不合法, 不上传
                AppMethodBeat.o(10312);
                return@launch
            }

            var clientLogType = parts[0]

            val packageName = parts[1]

            if (clientLogType.isEmpty() || packageName.isEmpty()) {
                AppMethodBeat.o(10312);
                return@launch
            }

            // Maps the known type names to their type values; an unmatched first segment is sent
            // unchanged.
            if (clientLogType == ClientLogType.CRASH.typeName) {
                clientLogType = ClientLogType.CRASH.type
            } else if (clientLogType == ClientLogType.UPLOAD.typeName) {
                clientLogType = ClientLogType.UPLOAD.type
            } else if (clientLogType == ClientLogType.ERROR.typeName) {
                clientLogType = ClientLogType.ERROR.type
            } else if (clientLogType == ClientLogType.NET_ERROR.typeName) {
                clientLogType = ClientLogType.NET_ERROR.type
            }
            // log内容为空，则删除文件不上传
            val logContent = XHFileUtil.readFile2String(filePath, "utf-8")
            // TextUtils.isEmpty covers null and "", so either deletes the file without uploading.
            if (TextUtils.isEmpty(logContent)) {
                Log.w("LOG_SERVICE", "日志内容为空, 不上传。" + filePath)
                XHFileUtil.deleteFile(filePath)
                AppMethodBeat.o(10312);
                return@launch
            }

            val domain = getDomain()
            val userId = LoginManagerUtils.getUserId().toString()

            val deviceId = withContext(Dispatchers.IO) {
                AppMethodBeat.i(10272);
                Constants.deviceId
                    .also { AppMethodBeat.o(10272); }
            }

            val url: String = RequestUrl.uploadKibanaLog(domain, userId, deviceId)
            val params = XHRequestParams().apply {
                method = "POST"
                needGzip = true
                allowLog = false
                this.url = url
                val postData = HashMap<String, String>()
                // The !! cannot fail here, because empty or null content has already returned
                // above.
                postData["logContent"] = logContent!!
                postData["packageName"] = packageName
                postData["type"] = clientLogType
                postBody = postData
            }

            // The callbacks below write the local state, and the request is made on the IO
            // dispatcher so the blocking call stays off the main thread.
            val result = withContext(Dispatchers.IO) {
                AppMethodBeat.i(10262);
                OLog.d("syncRequest", " request params：$params")
                val proxy = XHRequestProxy.createOkHttp()
                    .setServerType(params.serviceType)
                    .setUrl(params.url)
                    .setMethod(params.method)
                    .setIsAsync(false)
                if (params.headers.isNotEmpty()) {
                    for ((key, value) in params.headers) {
                        proxy.addHeader(key, value)
                    }
                }
                // With this method's parameters (POST and a non-null body), the body branch is
                // taken and queryMap goes unused.
                if (params.postBody != null && (params.method == "POST" || params.method == "PUT" || params.method == "PATCH")) {
                    proxy.setRequestBody(params.postBody)
                } else {
                    proxy.setQueryParams(params.queryMap)
                }
                // When isNeedPostBody is set, the body is attached even for methods that the check
                // above sent down the query path.
                if (params.isNeedPostBody) {
                    proxy.setRequestBody(params.postBody)
                }
                if (params.needGzip) {
                    proxy.gzipRequestBody()
                }
                // Passes allowLog (false here) to the request as a tag of type
                // AllowUploadNetworkError.
                proxy.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(params.allowLog))
                var state: ResultState<String>? = null
                // 同步请求, 结果由回调写入
                proxy.setCallback(object : ExceptionHandle.BusinessCallBack<String>() {
                    override fun success(t: String) {
                        AppMethodBeat.i(10258);
                        state = ResultState.onAppSuccess(t)
                        AppMethodBeat.o(10258);
                    }

                    override fun onError(code: Int, msg: String) {
                        AppMethodBeat.i(10263);
                        OLog.e("syncRequest", " 失败 code:$code msg:$msg")
                        state = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                        AppMethodBeat.o(10263);
                    }
                }).request()
                // This assumes success or onError has already run when request() returns; if
                // neither has, the !! throws a NullPointerException inside the coroutine.
                state!!
                    .also { AppMethodBeat.o(10262); }
            }

            // Only success deletes the file; on error it stays for a later scan to retry.
            when (result) {
                is ResultState.Success -> {
                    Log.i("LOG_SERVICE", "上传日志到kibana成功,删除日志(" + filePath + ")");
                    XHFileUtil.deleteFile(filePath)
                }
                is ResultState.Error -> {
                    val reason = result.error.errorMsg
                    Log.w(
                        "LOG_SERVICE",
                        "上传日志到kibana失败(" + filePath + ")(" + reason + ")"
                    );
                }
                is ResultState.Loading -> {

                }
                else -> {}
            }
            AppMethodBeat.o(10312);
        }
        AppMethodBeat.o(10270);
    }

    /**
     * Only the top level of dirPath is scanned. If dirPath is not a directory, listFiles returns
     * null and nothing happens.
     */
    fun checkAndUploadKibanaLog(dirPath: String) {
        AppMethodBeat.i(10284);
        val gcFile = File(dirPath)

        Log.i("LOG_SERVICE", "检查io上传目录 : $dirPath");

        // Five or more entries are sorted and cut to the five newest; four or fewer are kept in
        // listing order. So 7 files give the 5 most recently modified, and 3 files give all 3.
        var dirList = gcFile.listFiles().let { sortFileByModified(it) }

        dirList?.let {
            // The one-second filter runs after the five are chosen, so a file still being written
            // takes a slot and skips this round.
            var filterList = it.filter { file ->
                isUnused(file)
            }

            // Each file starts its own coroutine, so up to five uploads can run at the same time.
            filterList.forEach { f ->
                if (f.isFile) {
                    uploadClientLogToKibana(f)
                } else {
                    XHFileUtil.deleteFile(f)
                }
            }
        }

        AppMethodBeat.o(10284);
    }

    fun isUnused(file: File, offset: Long = 1000): Boolean {
        AppMethodBeat.i(10287);
        // abs treats a future timestamp like a past one. With the default offset, a file modified
        // 400 ms ago gives false, and one modified 1500 ms ago gives true.
        val unused = abs(System.currentTimeMillis() - file.lastModified()) >= offset
        AppMethodBeat.o(10287);
        return unused;
    }

    /**
     * 对文件列表按照更新时间排序,降序
     */
    private fun sortFileByModified(fileArray: Array<File>?): List<File>? {
        AppMethodBeat.i(10298);
        var result: List<File>? = null;

        fileArray?.run {
            // An empty array returns null, the same as a null input, so the caller's let block is
            // skipped.
            if (fileArray.isEmpty()) {
                result = null
            } else {
                result = fileArray.toList().run {
                    if (size < 5) {
                        this
                    } else {
                        sortedByDescending {
                            it.lastModified();
                        }.subList(0, 5)
                    }
                }
            }
        }

        AppMethodBeat.o(10298);
        return result;
    }
}
