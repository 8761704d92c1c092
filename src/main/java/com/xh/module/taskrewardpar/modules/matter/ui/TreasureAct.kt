/*
 * Hosts the treasure exchange web page. The view model supplies the page address, and cookies
 * carry the parent and student IDs. Prize and prize-exchange push events are relayed into the
 * page's JavaScript, and the page can close the activity through the LauncherJs bridge.
 */
package com.xh.module.taskrewardpar.modules.matter.ui

import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.xh.module.taskrewardpar.base.BaseWebViewActivity
import com.xh.module.taskrewardpar.manager.PushDataRefreshManager
import com.xh.module.taskrewardpar.modules.matter.viewmodels.TreasureViewModel
import com.xh.response.libcommon.extension.toast

/**
 * 主要场景：
 * 1.宝物兑换页面
 */
class TreasureAct : BaseWebViewActivity<TreasureViewModel>() {

    public override fun initView() {
        // Cleared before super.initView runs, so setup starts without the title bar and progress;
        // the second callback in loadUrl turns it back on.
        needTitleBarAndProgress = false
        super.initView()
        bindEvent()
    }

    /**
     * 事件绑定
     */
    private fun bindEvent() {
        // Both push streams feed the same JS notifier with the event's type, and this activity is
        // passed along with each listener.
        PushDataRefreshManager.get().onPrizeRefresh(this) { callJsNotifyDataRefresh(it.type) }
        PushDataRefreshManager.get().onPrizeExchangeRefresh(this) { callJsNotifyDataRefresh(it.type) }
    }

    /**
     * 调起JS
     */
    private fun callJsNotifyDataRefresh(type:String){
        // 转义后放入JS单引号字符串
        val safeType = type.replace("\\", "\\\\").replace("'", "\\'")
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again; a'b becomes a\'b and the page receives a'b.
        getWebView()?.loadUrl("javascript:window.notifyDataRefresh('$safeType')")
    }

    override fun initCookie(cookieManager: CookieManager, url:String){
        super.initCookie(cookieManager, url)
        // Sets userId to the parent ID and studentID to the student ID, after whatever cookies the
        // base sets.
        cookieManager.setCookie(url, "userId=${getParentId()}")
        cookieManager.setCookie(url, "studentID=${getStudentID()}")
    }

    override fun loadUrl(pageUrl: String?, action: (String) -> Unit) {
        mViewModel.loadUrl({
            // A blank address counts as failure: the user sees a toast and the activity closes
            // instead of loading an empty page.
            if(it.isNotBlank()){
                action(it)
            }else{
                "宝物地址获取失败".toast()
                finish()
            }
        }, {
            // Turns the title bar and progress back on and shows the bar with an empty title.
            needTitleBarAndProgress = true
            showTitleBar("")
        })
    }

    override fun initJavascriptInterface(webView: WebView) {
        // Exposed to the page as window.LauncherJs, so the page can call doFinish to close this
        // activity.
        webView.addJavascriptInterface(LetterJsInterface(), "LauncherJs")
    }

    override fun onJsCallBack(webView: WebView) {
        // Hands the back action to the page's window.back() and ignores its result.
        webView.evaluateJavascript("window.back()") { }
    }

    private inner class LetterJsInterface {
        @JavascriptInterface
        fun doFinish() {
            finish()
        }
    }


    override fun openH5Immersive(): Boolean {
        return true
    }
}
