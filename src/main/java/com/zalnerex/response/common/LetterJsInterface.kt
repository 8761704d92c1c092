/*
 * Exposes methods that page JavaScript calls through the WebView bridge. Closing the page goes to
 * the callback, and replying to a letter goes to RouteManager. whetherBindC reports whether
 * bound-children data is present. getDevices gathers log files, zips them and uploads the archive
 * in a coroutine, then passes the resulting server path to getDevicesH5. A missing directory, no
 * log files, an upload error or an exception before launch all reach getDevicesH5 with an empty
 * string instead.
 */
package com.zalnerex.response.common

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.xh.xhcore.common.statistic.XHEnvironment
import com.zalnerex.response.ext.singleUploadSync
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.log.OLog
import com.zalnerex.response.log.OperationFileHelper
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.report.UpLoadReportViewModel
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.ToastUtil
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 描述:用于给js调用的方法
 */
class LetterJsInterface(
    private val webView: WebView,
    private val callback: WebEventCallback
) {
    /**
     * 关闭页面
     */
    @JavascriptInterface
    fun doFinish() {
        // Closing is left to the host through the callback.
        callback.finishPage()
    }

    /**
     * 回复信
     * @param parentId 被回复的信id
     * @param highestId 最原始的信id
     *
     */
    @JavascriptInterface
    fun doReply(parentId: String?, highestId: String?, receiverId: String?) {
        // The ids are passed to RouteManager unchanged, nulls included.
        RouteManager.replyLetter(parentId, highestId, receiverId)
    }

    /**
     * 上传日志并回调 详见 getDevicesH5
     */
    @JavascriptInterface
    fun getDevices() {
        try {
            val logPath =
                XHEnvironment.getExternalStorageDirectory().absolutePath + "/zalnerex/log"
            val logDir = File(logPath)
            if (!logDir.exists()) {
                ToastUtil.showToastMessage("日志目录未找到")
                OLog.d("xhhyj", "日志目录未找到")
                getDevicesH5(webView, "")
                return
            }
            // Only regular files directly inside the log directory are kept, and subdirectories
            // are not searched. It is a var because it is replaced by the merged array below.
            var allFiles = logDir.listFiles()
                ?.filter { !it.isDirectory }
                ?.map { file -> file.path }?.toTypedArray()

            // A null result from listFiles, for example when the directory does not exist, leaves
            // this null and skips the merge below.
            val logPrintsFiles = File(OperationFileHelper.dirPath).listFiles()
                ?.filter { !it.isDirectory }
                ?.map { file -> file.path }?.toMutableList()

            // Only the main log directory is checked here, so the method returns even when
            // operation log files exist.
            if (allFiles==null||allFiles.isEmpty()){
                OLog.d("xhhyj", "日志文件未找到")
                ToastUtil.showToastMessage("日志文件未找到")
                getDevicesH5(webView, "")
                return
            }
            // Operation logs come first in the merged array. For example, 2 operation files plus 3
            // log files give 5 paths, with the operation files leading.
            if (logPrintsFiles != null) {
                logPrintsFiles.addAll(allFiles)
                allFiles = logPrintsFiles.toTypedArray()
            }
            val zipFile =  UpLoadReportViewModel().getZipFileByPaths(allFiles)
            // The upload runs in a GlobalScope coroutine, so getDevices returns to JavaScript
            // before the upload finishes.
            GlobalScope.launch {
                singleUploadSync(zipFile.path).apply {
                    // Only Success and Error answer the page; any other ResultState leaves
                    // getDevicesH5 uncalled.
                    when (this) {
                        is ResultState.Success -> {
                            val address =
                                data.serverPath
                            OLog.d("xhhyj", "日志文件上传地址:$address")
                            getDevicesH5(webView, address)
                        }
                        is ResultState.Error -> {
                            OLog.d(
                                "xhhyj",
                                "日志文件上传失败:code:${error.errCode},msg:${error.errorMsg}"
                            )
                            getDevicesH5(webView, "")
                        }
                        else -> {}
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            OLog.d("xhhyj", "上传日志失败！${e.message}")
            getDevicesH5(webView, "")
        }
    }

    /**
     * 返回是否有绑定C端孩子
     */
    @JavascriptInterface
    fun whetherBindC(): Boolean {
        // True only when toCStudentData holds a non-null, non-empty value.
        return BindChildrenRepository.sInstance().toCStudentData.value.isNullOrEmpty().not()
    }
}
