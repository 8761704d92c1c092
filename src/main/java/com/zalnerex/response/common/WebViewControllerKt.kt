/*
 * Holds top-level helpers for the WebView bridges. save writes a base64 image from a page to
 * external storage as a PNG and asks the media scanner to index it. getDevicesH5 pushes device and
 * app version data into the page's getDevices function. The three top-level variables are
 * process-wide, shared by every caller in the process.
 */
@file:JvmName("WebViewControllerKt")

package com.zalnerex.response.common

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Base64
import android.webkit.WebView

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.base.XhBaseApplication
import com.xh.xhcore.common.util.JsonUtil
import com.xh.xhcore.common.util.XHAppUtil
import com.zalnerex.provider.core.CPVDProcess
import com.zalnerex.response.common.bean.DeviceBean
import com.zalnerex.response.log.OLog
import com.zalnerex.response.util.ToastUtil

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Timer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import pub.devrel.easypermissions.AfterPermissionGranted

var isWebViewloadError = false//上一次页面是否加载失败
/**
 * Ten seconds in milliseconds, since 10*1000 = 10000.
 */
var timeout = 10*1000L//网络加载超时时间
var timer : Timer? = null//超时时计

/** 保存图片 */
@AfterPermissionGranted(10003)
fun save(base64: String) {
    AppMethodBeat.i(10521)
    var base64Data = base64
    // A data URL keeps only the text after its comma, so data:image/png;base64,AAAA becomes AAAA.
    if (base64Data.contains(",")) {
        base64Data = base64Data.split(",")[1]
    }
    val bytes = Base64.decode(base64Data, Base64.DEFAULT)
    // Data that BitmapFactory cannot decode makes the function return silently, with no toast.
    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: run {
        AppMethodBeat.o(10521)
        return
    }
    val baos = ByteArrayOutputStream()
    // Whatever the source format, the image is re-encoded as PNG before writing.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
    val pngBytes: ByteArray = baos.toByteArray()
    val rootFile = File(Environment.getExternalStorageDirectory().absolutePath + "/picture")
    if (!rootFile.isFile) {
        rootFile.mkdir()
    }
    // The name is IMG_ followed by the current time in milliseconds, so each save gets its own
    // file.
    val updateFile = File(rootFile, "IMG_" + System.currentTimeMillis() + ".png")
    OLog.d("xhhyj", "保存图片：${updateFile.absolutePath}")
    try {
        FileOutputStream(updateFile).use { fileOutputStream ->
            fileOutputStream.write(pngBytes, 0, pngBytes.size)
            fileOutputStream.flush()
        }
        // The scan broadcast and success toast happen only after the write completes, and a failed
        // open or write shows 保存失败 instead.
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = Uri.fromFile(updateFile)
        CPVDProcess.sendBroadcast(XhBaseApplication.mContext, intent)
        ToastUtil.showToastMessage("已保存到相册")
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        ToastUtil.showToastMessage("保存失败")
    } catch (e: IOException) {
        e.printStackTrace()
        ToastUtil.showToastMessage("保存失败")
    }
    AppMethodBeat.o(10521)
}

fun getDevicesH5(webView: WebView,serverPath: String) {
    AppMethodBeat.i(10533)
    // A model of X with release 12 gives the string X 12.
    val deviceInfo = Build.MODEL + " " + Build.VERSION.RELEASE
    val appVersion = XHAppUtil.getVersionName()
    val deviceBean = DeviceBean(serverPath,deviceInfo,appVersion)
    // The script is posted to the main dispatcher because WebView calls must run on the UI thread,
    // so this function returns before the script runs.
    GlobalScope.launch(Dispatchers.Main) {
        webView?.let {
            // The serialized DeviceBean is written straight into the script as the argument of the
            // page's getDevices call.
            val url = "javascript:getDevices(" + JsonUtil.toJsonString(deviceBean) + ")"
            it.loadUrl(url)
            SensorsDataAutoTrackHelper.loadUrl2(webView, url)
        }
    }
    AppMethodBeat.o(10533)
}
