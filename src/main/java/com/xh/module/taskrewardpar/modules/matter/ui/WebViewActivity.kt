/*
 * Opens a given URL in the shared web view screen; on the JS callback it runs the base handling,
 * then calls the page's window.back().
 */
package com.xh.module.taskrewardpar.modules.matter.ui

import android.webkit.WebView

import com.xh.module.taskrewardpar.base.BaseViewModel
import com.xh.module.taskrewardpar.base.BaseWebViewActivity

/**
 * 通用加载Url
 */
open class WebViewActivity : BaseWebViewActivity<BaseViewModel>() {

    override fun onJsCallBack(webView: WebView){
        super.onJsCallBack(webView)
        webView.loadUrl("javascript:window.back()")
    }

}
