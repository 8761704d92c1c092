/*
 * Shows a dialog that loads one URL in a WebView and offers two buttons that each report back
 * through the callback and close it. When the view is created, init configures the WebView, loads
 * the URL and wires the buttons. The inner WebView and Chrome clients then replace the title and
 * drive the progress bar as the page loads. The dialog ignores outside touches, cancel and the
 * back key, so the two buttons are the way to close it.
 */
package com.zalnerex.response.common

import android.app.Dialog
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.zalnerex.response.R
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.util.onClick

class WebViewDialogFragment(val url: String, val click: CommonItemClickCallBack<String>) :
    DialogFragment() {
    /**
     * The framework recreates fragments through a no-argument constructor, so after recreation the
     * URL is empty and button clicks reach a callback that does nothing.
     */
    constructor() : this("", { _, _: Int, _: View -> })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getViewLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * initWebView must run before loadUrl so the settings and clients apply to the first load;
     * requireView throws unless the view exists, so this is only valid from onViewCreated on.
     */
    fun init() {
        initWebView()
        requireView().findViewById<WebView>(R.id.web_view).apply {
            this@WebViewDialogFragment.url.let {
                loadUrl(it)
                SensorsDataAutoTrackHelper.loadUrl2(this, it)
            }
        }
        requireView().findViewById<TextView>(R.id.tv_web_title).text = "加载中"

        // Both buttons pass the same URL and position 0, so the receiver can tell them apart only
        // by the clicked view.
        requireView().findViewById<TextView>(R.id.tv_no_agree).onClick {
            click.onItemClick(url, 0, it)
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_agree).onClick {
            click.onItemClick(url, 0, it)
            dismiss()
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Returning true for KEYCODE_BACK consumes both its down and up events; other keys return
        // false and are handled normally.
        dialog.setOnKeyListener { dialog, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK }
        if (dialog.window == null) {
            return dialog
        }
        // Passing the same value as flag and mask switches window hardware acceleration on, while
        // the WebView itself is later given a software layer.
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        // A transparent window background lets only the layout's own drawing show around the
        // content.
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        return dialog
    }


    /************************* 初始化WebView  */
    private fun initWebView() {
        val webView = requireView().findViewById<WebView>(R.id.web_view)
        // Every call goes through a safe call, so a layout without the WebView skips all
        // configuration without an error.
        val webSettings = webView?.settings
        webSettings?.textZoom = 100
        // Below KITKAT images start off; onPageFinished switches them on after the page is loaded.
        webSettings?.loadsImagesAutomatically = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT //设置自动加载图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load http subresources.
            webSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        webSettings?.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings?.domStorageEnabled = true
        webSettings?.javaScriptEnabled = true
        webSettings?.defaultTextEncodingName = "UTF-8"
        webSettings?.javaScriptCanOpenWindowsAutomatically = true
        webSettings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webView?.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView?.webViewClient = MyWebViewClient()
        webView?.webChromeClient = MyWebChromeClient()
        webView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        //取消长按弹出菜单
        webView?.setOnLongClickListener { true }
    }

    fun getViewLayoutId(): Int {
        return R.layout.dialogfragment_webview
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onResume() {
        super.onResume()
        SensorsDataAutoTrackHelper.trackFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /***************************** 内部类  */
    private inner class MyWebViewClient : WebViewClient() {
        /**
         * Returning true makes the WebView skip navigations the page starts itself, such as link
         * taps, so it stays on the URL loaded in init.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            if (!view.settings.loadsImagesAutomatically) {
                view.settings.loadsImagesAutomatically = true
            }
            // The fragment view may already be gone when the callback arrives after dismiss, hence
            // the safe calls; the page title replaces the placeholder set in init.
            this@WebViewDialogFragment.view?.findViewById<TextView>(R.id.tv_web_title)?.text = view.title
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            showToastShort(description)
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel()
        }
    }

    private inner class MyWebChromeClient : WebChromeClient() {
        /**
         * At 100 the bar is hidden; below it, a hidden bar is shown again and takes the value, so
         * 40 shows it at 40 and a later 100 hides it.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (newProgress == 100) {
                this@WebViewDialogFragment.view?.findViewById<ProgressBar>(R.id.myProgressBar)?.visibility = View.GONE
            } else {
                if (View.GONE == this@WebViewDialogFragment.view?.findViewById<ProgressBar>(R.id.myProgressBar)?.visibility) {
                    this@WebViewDialogFragment.view?.findViewById<ProgressBar>(R.id.myProgressBar)?.visibility = View.VISIBLE
                }
                this@WebViewDialogFragment.view?.findViewById<ProgressBar>(R.id.myProgressBar)?.progress = newProgress
            }
        }
    }
}
