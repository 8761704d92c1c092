/*
 * Shows a web page full screen, with no title bar or progress, in a WebView from the base
 * activity. It passes the parent and student ids to the page as cookies. A JavaScript bridge named
 * LauncherJs lets the page close the screen or open a link.
 */
package com.xh.module.taskrewardpar.modules.matter.ui

import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.base.BaseWebViewActivity
import com.xh.module.taskrewardpar.modules.RouterManager
import com.xh.module.taskrewardpar.modules.matter.viewmodels.TreasureViewModel
import com.xh.response.libcommon.extension.toast

class DailyRecommendDetailAct : BaseWebViewActivity<TreasureViewModel>() {
    override fun initView() {
        AppMethodBeat.i(71372)
        // Set before super.initView() so the base setup can read the new value.
        needTitleBarAndProgress = false
        super.initView()
        AppMethodBeat.o(71372)
    }

    override fun initCookie(cookieManager: CookieManager, url: String) {
        AppMethodBeat.i(71376)
        super.initCookie(cookieManager, url)
        // Each setCookie call adds one name=value pair after the base cookies.
        cookieManager.setCookie(url, "parentId=${getParentId()}")
        cookieManager.setCookie(url, "studentId=${getStudentID()}")
        AppMethodBeat.o(71376)
    }

    override fun initJavascriptInterface(webView: WebView) {
        AppMethodBeat.i(71379)
        webView.addJavascriptInterface(LauncherJsInterface(), "LauncherJs")
        AppMethodBeat.o(71379)
    }

    private inner class LauncherJsInterface {

        /**
         * WebView calls bridge methods on its own background thread, not the UI thread.
         */
        @JavascriptInterface
        fun doFinish() {
            AppMethodBeat.i(71264)
            finish()
            AppMethodBeat.o(71264)
        }

        @JavascriptInterface
        fun openUrl(path: String?) {
            AppMethodBeat.i(71269)
            if (path.isNullOrEmpty()) {
                "地址为空，无法打开".toast()
                // Closes the trace before the early return so the i/o calls stay paired.
                AppMethodBeat.o(71269)
                return
            }
            // The check above rules out null, so !! cannot throw here.
            RouterManager.openDailyRecommendLinkDetail(path!!)
            AppMethodBeat.o(71269)
        }
    }

    override fun onJsCallBack(webView: WebView) {
        AppMethodBeat.i(71383)
        // Runs the page's own back handler and ignores its result.
        webView.evaluateJavascript("window.\$\$back()") {

        }
        AppMethodBeat.o(71383)
    }

    override fun getCacheMode(): Int {
        return WebSettings.LOAD_DEFAULT
    }


    //开启沉浸式
    override fun openH5Immersive(): Boolean {
        return true
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }
}
