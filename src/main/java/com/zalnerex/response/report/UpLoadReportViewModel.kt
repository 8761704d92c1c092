/*
 * Collects every plain file in an external-storage log directory, plus the app database file and
 * any operation files, into one zip. It uploads that zip and then posts the outcome to a
 * report-log endpoint under the given message id. uploadReportFile drives the flow:
 * findFilePathByAction builds the path list, getZipFileByPaths zips it on the IO dispatcher, and
 * singleUploadSync uploads it. The server path, the error text or the exception message becomes
 * the report message. The temporary zip is deleted before the report is built, and the report is
 * sent as a synchronous request whose callback fills a local result.
 */
package com.zalnerex.response.report

import androidx.lifecycle.viewModelScope
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.base.XhBaseApplication
import com.xh.xhcore.common.http.archi.HttpUtil
import com.xh.xhcore.common.http.strategy.okhttp.upload.BaseUploadOkHttp
import com.xh.xhcore.common.statistic.XHEnvironment
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.db.DataBaseManager
import com.zalnerex.response.ext.singleUploadSync
import com.zalnerex.response.http.AppException
import com.zalnerex.response.http.ExceptionHandle
import com.zalnerex.response.http.RequestUrl
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.http.XHRequestParams
import com.zalnerex.response.log.OLog
import com.zalnerex.response.log.OperationFileHelper
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import java.io.File
import java.io.FileNotFoundException
import java.util.zip.ZipException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpLoadReportViewModel : BaseViewModel() {
    /**
     * Only this value produces a path list; any other action string ends in FileNotFoundException
     * from findFilePathByAction.
     */
    val REPORT_LOG_ACTION = "REPORT_LOG"
    val OTHER_ACTION = "OTHER"

    /**
     * 查找对应的文件
     * 压缩后上传
     * 同步接口上报上传结果
     * @param action String
     * @param method String
     * @param msgId Long
     */
    fun uploadReportFile(action: String, method: String, msgId: Long) {
        AppMethodBeat.i(5438);
        viewModelScope.launch {
            AppMethodBeat.i(5456);
            // After the try block msg holds the uploaded server path, the upload error text or the
            // exception message, and it stays empty only when the result is neither Success nor
            // Error or the exception has no message.
            var msg = ""
            var file: File? = null
            try {
                // Listing and zipping run on the IO dispatcher; a missing directory, an unmatched
                // action or a failed zip throws here, so the upload is skipped and the exception
                // text is reported instead.
                file = withContext(Dispatchers.IO) { getZipFileByPaths(findFilePathByAction(action)) }
                val result = singleUploadSync(file.path)

                when (result) {
                    is ResultState.Success -> {
                        msg = result.data.serverPath
                    }
                    is ResultState.Error -> {
                        msg = result.error.errorMsg
                    }
                    else -> {
                    }
                }
            } catch (e: Exception) {
                // 失败时把异常信息作为上报内容
                msg = e.message ?: ""
            } finally {
                // file is still null when the zip step threw, so deletion happens only for a zip
                // that was actually created.
                if (file != null && file.exists()) {
                    file.delete()
                }
            }
            // This runs after the try block in every case, so a failed upload still posts msgId
            // together with the failure text.
            val baseRequestEntity = XHRequestParams().apply {
                this.method = "POST"
                this.url = RequestUrl.reportLogUrl// 上传下位机日志url
                postBody = mutableMapOf<String, Any>().apply {
                    put("id", msgId)
                    put("message", msg)
                }
            }
            withContext(Dispatchers.IO) {
                AppMethodBeat.i(5461);
                //构建Request的原始参数
                OLog.d("syncRequest", " request params：$baseRequestEntity")
                // The request is marked synchronous and result is read right after request()
                // returns, so the callback has to have run by then.
                val request = XHRequestProxy.createOkHttp().setServerType(baseRequestEntity.serviceType)
                    .setUrl(baseRequestEntity.url).setMethod(baseRequestEntity.method)
                    .setIsAsync(false)
                if (baseRequestEntity.headers.isNotEmpty()) {
                    baseRequestEntity.headers.forEach { (key, value) ->
                        request.addHeader(key, value)
                    }
                }

                // Body methods send postBody and the rest send queryMap; here method is always
                // POST and postBody is set, so the body branch is taken.
                if (baseRequestEntity.postBody != null && (baseRequestEntity.method == "POST" || baseRequestEntity.method == "PUT" || baseRequestEntity.method == "PATCH")
                ) {
                    request.setRequestBody(baseRequestEntity.postBody)
                } else {
                    request.setQueryParams(baseRequestEntity.queryMap)
                }

                if (baseRequestEntity.isNeedPostBody) {
                    request.setRequestBody(baseRequestEntity.postBody)
                }
                if (baseRequestEntity.needGzip) {
                    request.gzipRequestBody()
                }
                request.tag(AllowUploadNetworkError::class.java, AllowUploadNetworkError(baseRequestEntity.allowLog))
                // Set by one of the two callbacks below, with success wrapping the response data
                // and onError wrapping an AppException passed through ExceptionHandle.
                var result: ResultState<Any?>? = null
                request.setCallback(object : ExceptionHandle.BusinessCallBack<Any>() {
                    override fun success(data: Any?) {
                        AppMethodBeat.i(5448);
                        result = ResultState.onAppSuccess(data)
                        AppMethodBeat.o(5448);
                    }

                    override fun onError(code: Int, msg: String) {
                        AppMethodBeat.i(5454);
                        OLog.e("syncRequest", " 失败 code:" + code + " msg:" + msg)
                        result = ResultState.onAppError(ExceptionHandle.handleException(AppException(code, msg)))
                        AppMethodBeat.o(5454);
                    }
                }).request()
                val state = result!!
                AppMethodBeat.o(5461);
            }
            AppMethodBeat.o(5456);
        }
        AppMethodBeat.o(5438);
    }
    /**
     * 查找下位机日志
     * 查找数据库文件
     */
    fun findFilePathByAction(action: String): Array<String> {
        // Order of the result is the plain files of the log directory with subdirectories skipped,
        // then the database path, then each operation file that exists; a missing directory throws
        // before the action is checked.
        AppMethodBeat.i(5466);
        val directory = "${XHEnvironment.getExternalStorageDirectory().absolutePath}/zalnerex/log"
        val file = File(directory)
        if (!file.exists()) {
            AppMethodBeat.o(5466);
            throw FileNotFoundException("$directory 目录未找到")
        }
        when (action) {
            REPORT_LOG_ACTION -> {
                val paths = file.listFiles()?.filter { !it.isDirectory }?.map { it.path }?.toTypedArray()
                // 末尾多留一个位置放数据库文件
                val newPaths = paths!!.copyOf(paths.size + 1)
                val list = newPaths.toMutableList()
                list[newPaths.size - 1] = XhBaseApplication.mContext
                    .getDatabasePath(DataBaseManager.getInstance().dataBaseName)
                    .toString()

                // Each operation file is appended only if it exists on disk, so the list ends with
                // zero, one or two extra paths.
                if(File(OperationFileHelper.filePath).exists()){
                    list.add(OperationFileHelper.filePath)
                }
                if(File(OperationFileHelper.filePath1).exists()){
                    list.add(OperationFileHelper.filePath1)
                }
                AppMethodBeat.o(5466);
                return list.toTypedArray() as Array<String>
            }

            OTHER_ACTION -> {

            }
        }
        AppMethodBeat.o(5466);
        throw FileNotFoundException("未找到相关日志文件")
    }

    /**
     * 将传入的数组得到的路径转换为list压缩成新的zip文件
     *
     * @param paths Array<String>
     * @return File
     */
    fun getZipFileByPaths(paths: Array<String>?): File {
        // Null or empty input is rejected before zipping, and a null return from HttpUtil.zip is
        // turned into a ZipException, so callers get either a file or an exception.
        AppMethodBeat.i(5476);
        if (paths == null || paths.isEmpty()) {
            AppMethodBeat.o(5476);
            throw FileNotFoundException("未找到相关日志文件")
        }
        // A millisecond timestamp name keeps successive zips in the upload directory from
        // colliding unless two are made in the same millisecond.
        val fileName = "${System.currentTimeMillis()}.zip"
        val zipFile = HttpUtil.zip(
            BaseUploadOkHttp.stringFilesToList(paths),
            XHEnvironment.getUpLoadZipPath(),
            fileName
        )
        if (zipFile == null) {
            AppMethodBeat.o(5476);
            throw ZipException("zip压缩失败")
        }
        AppMethodBeat.o(5476);
        return zipFile
    }
}
