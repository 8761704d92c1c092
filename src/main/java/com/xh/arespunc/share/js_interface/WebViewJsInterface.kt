/*
 * Exposes methods that JavaScript in a WebView page can call. They close the hosting activity,
 * return the signed-in user's access token as a Bearer value, or return a fixed package name
 * string.
 */
package com.xh.arespunc.share.js_interface

import android.app.Activity
import android.webkit.JavascriptInterface

import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.provider.core.db.CPVDUserData

/**
 * 供 WebView 页面调用的 JS 接口
 */
class WebViewJsInterface(val webViewActivity: Activity, private val isOwnPage: () -> Boolean) {

    val TAG = "WebViewJsInterface"

    @JavascriptInterface
    fun back() {
        webViewActivity.finish()
    }

    @JavascriptInterface
    fun getToken(): String {
        LogUtils.d(TAG, "getToken")
        // The token is handed out only when isOwnPage returns true. Otherwise, or when there is no
        // user or no token, an empty string is returned.
        if (!isOwnPage()) return ""
        val token = CPVDUserData.getUser(webViewActivity)?.accessToken
        return if (token == null) "" else "Bearer " + token
    }

    // 获取应用包名
    @JavascriptInterface
    fun getPackageName(): String {
        LogUtils.d(TAG, "getPackageName")
        return "com.zalnerex.response"
    }
}
