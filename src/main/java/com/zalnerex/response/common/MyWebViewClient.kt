/*
 * Tracks page-load state for a WebView. onPageStarted hides both views, clears the shared error
 * flag and arms a timeout timer, and the error callbacks set that flag. MyWebChromeClient reads
 * the flag at progress 100. If the timer fires while progress is below 100, loading stops and the
 * reload view appears. onPageFinished turns on image loading and passes the title to the callback,
 * and SSL errors cancel the load.
 */
package com.zalnerex.response.common

import android.graphics.Bitmap
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.xh.xhcore.common.http.strategy.LogUtils
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MyWebViewClient(
    private val callback: WebEventCallback,
    var reloadView: View?
) :
    WebViewClient() {

    override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String
    ): Boolean {
        // Returning false lets the WebView follow links and redirects itself.
        return false
    }

    /**
     * 网页开始加载
     * @param url The URL to be loaded.
     * @param favicon The favicon for this page if it already exists in the databaseEntity.
     */
    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?
    ) {
        super.onPageStarted(view, url, favicon)
        callback.pageUrl = url
        callback.onLoadStart()
        view?.visibility = View.GONE
        reloadView?.visibility = View.GONE
        // Reset for each page, so an error from an earlier load does not mark this one failed.
        isWebViewloadError = false
        // The previous load's timer is cancelled before being replaced, so only the latest load
        // can time out.
        timer?.cancel()
        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's own thread, so view changes are posted to the main
                // dispatcher.
                GlobalScope.launch(Dispatchers.Main) {
                    // A null view counts as progress 0; its calls are then skipped and only the
                    // reload view is shown.
                    if ((view?.progress ?: 0) < 100) {
                        view?.stopLoading()
                        timer?.cancel()
                        timer?.purge()
                        view?.visibility = View.GONE
                        reloadView?.visibility = View.VISIBLE
                    }
                }
            }
        }
        // The task runs once, timeout milliseconds after scheduling.
        timer?.schedule(task, timeout)
    }


    /**
     * 网页加载结束
     * @param url The URL of the page.
     */
    override fun onPageFinished(
        view: WebView,
        url: String
    ) {
        super.onPageFinished(view, url)
        // Automatic image loading is switched back on if the settings had it disabled.
        if (!view.settings.loadsImagesAutomatically) {
            view.settings.loadsImagesAutomatically = true
        }
        // A null title becomes an empty string.
        callback.bindTitle(view.title ?: "")
    }

    /**
     * 网络请求错误
     * @param request
     * @param error
     */
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        super.onReceivedError(view, request, error)
        LogUtils.e(
            "onReceivedError, url = " + request.url + ", errorCode = " + error.errorCode
                    + ", description = " + error.description
        )
        // Only main-frame failures mark the page as failed; subresource errors are only logged.
        if (request.isForMainFrame) {
            isWebViewloadError = true
        }

    }


    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        LogUtils.e(
            "onReceivedError, failingUrl = " + failingUrl + ", errorCode = " + errorCode
                    + ", description = " + description
        )
        // This overload carries no request, so every error it reports marks the page as failed.
        isWebViewloadError = true

    }

    /**
     * https证书校验失败时取消加载
     * @param view
     * @param handler
     * @param error
     */
    override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError
    ) {
        // Cancelling means pages with certificate errors never display.
        handler.cancel()
    }
}
