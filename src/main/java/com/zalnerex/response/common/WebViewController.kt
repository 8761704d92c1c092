/*
 * Wraps one WebView. Construction applies the settings and installs the view and chrome clients
 * plus three JavaScript bridges, all sharing the caller's WebEventCallback and optional
 * reloadView. loadUrl then writes the login cookie for the target url before navigating, so the
 * first request already carries it.
 */
package com.zalnerex.response.common

import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebSettings
import android.webkit.WebView

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat

class WebViewController(private val webView: WebView, callback: WebEventCallback, var reloadView: View? = null) {
    init {
        AppMethodBeat.i(10459)
        val settings = webView.settings
        // Fixing text zoom at 100 keeps page text from scaling with the system font size.
        settings.setTextZoom(100)
        settings.loadsImagesAutomatically = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.defaultTextEncodingName = "UTF-8"
        settings.javaScriptCanOpenWindowsAutomatically = true
        // Both clients get the same callback and reloadView, which is how progress, titles and
        // load failures reach the activity.
        webView.webViewClient = MyWebViewClient(callback, reloadView)
        webView.webChromeClient = MyWebChromeClient(callback, reloadView)
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        //禁止长按item提示
        webView.setOnLongClickListener {
            true
        }
        // zalnerex and XHShare are two separate WebJsInterface instances over the same view and
        // callback, so pages can call either name.
        webView.addJavascriptInterface(WebJsInterface(webView, callback), "zalnerex")
        webView?.let {
            it.addJavascriptInterface(WebJsInterface(it, callback), "XHShare")
        }
        webView.addJavascriptInterface(LetterJsInterface(webView, callback), "LauncherJs")
        AppMethodBeat.o(10459)
    }

    /**
     * 使用cookie
     */
    private fun initCookie(url: String) {
        AppMethodBeat.i(10478)
        //未登录或非本平台页面不设置cookie
        if (!LoginManagerUtils.isLogin() || !isOwnPage(url)) {
            AppMethodBeat.o(10478)
            return
        }
        try {
            CookieSyncManager.createInstance(webView.context)
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            // All cookies are cleared first, so the token cookie is the only one left. With no
            // user info its value is just token=.
            cookieManager.removeSessionCookie()
            cookieManager.removeAllCookie()
            val accessToken = LoginManagerUtils.getUserInfo()?.accessToken ?: ""
            val cookie = "" + "token=" + accessToken
            cookieManager.setCookie(url, cookie)
            cookieManager.flush()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        AppMethodBeat.o(10478)

    }

    /**
     * Each call rewrites the cookies, so loading a second url also clears the ones set for the
     * earlier page.
     */
    fun loadUrl(url: String) {
        AppMethodBeat.i(10484)
        initCookie(url)
        webView.loadUrl(url)
        SensorsDataAutoTrackHelper.loadUrl2(webView, url)
        AppMethodBeat.o(10484)
    }
}
