/*
 * Forwards load progress to the callback and hands file chooser requests to it. At progress 100 it
 * picks between the WebView and the reload view using the shared isWebViewloadError flag, which
 * MyWebViewClient sets. It also stops the shared timeout timer.
 */
package com.zalnerex.response.common

import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class MyWebChromeClient(
    private val callback: WebEventCallback,
    var reloadView: View?
) :
    WebChromeClient() {


    override fun onProgressChanged(webView: WebView, newProgress: Int) {
        super.onProgressChanged(webView, newProgress)
        callback.onProgressChanged(newProgress)
        // Reaching 100 stops the timer, and a recorded load error swaps the WebView for the reload
        // view.
        if (newProgress == 100) {
            webView.visibility = View.VISIBLE
            if (isWebViewloadError) {
                callback.onNetError()
                webView.visibility = View.GONE
                reloadView?.visibility = View.VISIBLE
            }
            timer?.cancel()
            timer?.purge()
        }
    }


    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Set the callback handler for file selection.
        callback.setFileUriCallBack(filePathCallback)
        return true
    }
}
