/*
 * Hosts one WebView page whose title, address and title-bar visibility come from intent extras,
 * with hooks that subclasses override for settings, cookies, script interfaces, URL handling and
 * back navigation. initView reads the extras and wires a WebViewClient that drives the loading and
 * failure state. It also wires a WebChromeClient that feeds the progress bar and, when
 * openVideoFull allows, hosts full-screen video on the decor view, then loads the page. loading
 * and loadWebFailed are shared by the callbacks: a page start clears the failure, a main-frame
 * error sets it, and a failed page keeps the route title rather than taking the page's. Back first
 * leaves full-screen video and only then goes through onJsCallBack.
 */
package com.xh.module.taskrewardpar.base

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.widget.webview.FullScreenHelper
import com.xh.response.libcommon.extension.show
import com.xh.response.libcommon.extension.toast
import com.xh.response.libcommon.manager.LibUserManager

/**
 * Web page of the module. The route hands over "pageTitle", "pageUrl" and
 * "needTitleBarAndProgress"; subclasses adjust the settings, cookies, script interfaces and what
 * back does (onJsCallBack).
 */
abstract class BaseWebViewActivity<VM : BaseViewModel> : BaseActivity<VM>() {

    /** Whether the title bar and the progress bar show; the route's extra, when given, wins. */
    var needTitleBarAndProgress = true

    /**
     * Route title; null when the extra is absent, in which case an empty string is shown.
     */
    private var pageTitle: String? = null
    private var loading = false
    /**
     * Set by a main-frame error and cleared when the next page starts; while it is set, a finished
     * page does not replace the title.
     */
    private var loadWebFailed = false
    private val fullScreenHelper by lazy { FullScreenHelper(this) }
    /**
     * The video view and its callback from onShowCustomView; both are non-null only while a video
     * is full screen.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    override fun getLayoutResId(): Int = R.layout.task_reward_par_act_web_view

    override fun initView() {
        pageTitle = intent.getStringExtra("pageTitle")
        // Only an explicit extra overrides the field, so a value set on it beforehand stays when
        // the route sends none.
        if (intent.hasExtra("needTitleBarAndProgress")) {
            needTitleBarAndProgress = intent.getBooleanExtra("needTitleBarAndProgress", true)
        }
        if (openH5Immersive()) {
            window.statusBarColor = Color.TRANSPARENT
            // These layout flags let the content draw behind the transparent status bar.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        findViewById<View>(R.id.ivLeftImage)?.setOnClickListener { onBackPressed() }
        // Even when the bar is hidden here, a failed load shows it again through
        // loadFailedShowTitleBar.
        if (needTitleBarAndProgress) showTitleBar(pageTitle ?: "") else findViewById<View>(R.id.cl_title_bar).show(false)
        // Without a web_view in the layout, nothing is set up or loaded.
        val webView = getWebView() ?: return
        initSetting(webView.settings)
        webView.webViewClient = object : WebViewClient() {
            // Only the String overload is overridden, so every decision goes through
            // onShouldOverrideUrlLoading.
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                onShouldOverrideUrlLoading(view, url)

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                updateLoading(true)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                updateLoading(false)
                onPageFinishedVal(view, url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // A null request or a main-frame one counts as a page failure; errors of
                // sub-resources such as images are ignored.
                if (request?.isForMainFrame != false) loadFailedShowTitleBar(view)
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                findViewById<ProgressBar>(R.id.progress_bar)?.progress = newProgress
            }

            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                // Without full-screen support, the WebView's default behaviour applies.
                if (!openVideoFull()) return super.onShowCustomView(view, callback)
                customView = view
                // Kept so that hideCustomView can tell the WebView the video has left full screen.
                customViewCallback = callback
                (window.decorView as FrameLayout).addView(
                    view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
                fullScreenHelper.fullScreen()
            }

            override fun onHideCustomView() {
                if (!openVideoFull()) return super.onHideCustomView()
                hideCustomView()
            }
        }
        initJavascriptInterface(webView)
        // A missing or blank pageUrl shows a toast and closes the activity instead of loading.
        loadUrl(intent.getStringExtra("pageUrl")) { loadUrl(it) }
    }

    private fun hideCustomView() {
        // Does nothing unless a video is currently full screen.
        val view = customView ?: return
        (window.decorView as FrameLayout).removeView(view)
        customView = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        fullScreenHelper.exitFullScreen()
    }

    /**
     * Hands the page address to [action]; a blank one closes the page.
     */
    open fun loadUrl(pageUrl: String?, action: (String) -> Unit) {
        if (pageUrl.isNullOrBlank()) {
            "页面地址为空".toast()
            finish()
            return
        }
        action(pageUrl)
    }

    open fun loadUrl(url: String) {
        // Cookies are configured before the load starts.
        initCookie(url)
        getWebView()?.loadUrl(url)
    }

    open fun initCookie(url: String) {
        val cookieManager = CookieManager.getInstance()
        initCookie(cookieManager, url)
        // flush writes the cookie store to persistent storage.
        cookieManager.flush()
    }

    open fun initCookie(cookieManager: CookieManager, url: String) {
        cookieManager.setAcceptCookie(true)
        // Third-party cookies are enabled per WebView, so this step is skipped when there is no
        // view.
        getWebView()?.let { cookieManager.setAcceptThirdPartyCookies(it, true) }
    }

    open fun initSetting(settings: WebSettings) {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // With the default LOAD_NO_CACHE, every load goes to the network rather than the cache.
        settings.cacheMode = getCacheMode()
    }

    open fun getCacheMode(): Int = WebSettings.LOAD_NO_CACHE

    open fun initJavascriptInterface(webView: WebView) {}

    /** Draws the page under the status bar. */
    open fun openH5Immersive(): Boolean = false

    /** Lets the page's video go full screen. */
    open fun openVideoFull(): Boolean = false

    /**
     * What back does: the page's history first, then closing.
     */
    open fun onJsCallBack(webView: WebView) {
        if (webView.canGoBack()) webView.goBack() else doFinish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Order matters: close full-screen video first, then let the helper leave full screen, and
        // only then navigate the page.
        if (customView != null) return hideCustomView()
        if (fullScreenHelper.onBack()) return
        // Without a WebView, back behaves as the activity's default.
        val webView = getWebView() ?: return super.onBackPressed()
        onJsCallBack(webView)
    }

    /**
     * Returning true stops the WebView from loading the address itself; by default that applies to
     * anything not starting with "http", such as a "tel:" address.
     */
    open fun onShouldOverrideUrlLoading(view: WebView, url: String): Boolean = !url.startsWith("http")

    open fun onPageFinishedVal(view: WebView, url: String) {
        // After a failure, the title that showTitleBar set stays in place.
        if (!loadWebFailed) onPageFinishedBindTitle(view.title)
    }

    /** A route title wins over the page's own. */
    open fun onPageFinishedBindTitle(title: String?) {
        if (needTitleBarAndProgress) {
            // An empty route title falls back to the page's title, and a null page title falls
            // back to an empty string.
            findViewById<TextView>(R.id.titleText)?.text = pageTitle?.takeIf { it.isNotEmpty() } ?: title ?: ""
        }
    }

    open fun updateLoading(loading: Boolean) {
        this.loading = loading
        // A new page start clears any earlier failure.
        if (loading) loadWebFailed = false
        // The progress bar shows only while loading and only when the bars are wanted.
        findViewById<View>(R.id.progress_bar).show(loading && needTitleBarAndProgress)
    }

    /** A failed page shows the title bar, so the user can leave it. */
    open fun loadFailedShowTitleBar(view: WebView?) {
        setLoadWebFailed(true)
        showTitleBar(pageTitle ?: "")
    }

    fun showTitleBar(title: String) {
        findViewById<View>(R.id.cl_title_bar).show(true)
        findViewById<TextView>(R.id.titleText)?.text = title
    }

    fun setLoadWebFailed(failed: Boolean) {
        loadWebFailed = failed
    }

    fun isLoading(): Boolean = loading

    fun getWebView(): WebView? = findViewById<WebView>(R.id.web_view)

    fun doFinish() {
        finish()
    }

    /**
     * Both ids are read from LibUserManager on each call and may be null.
     */
    fun getParentId(): Long? = LibUserManager.get().userId

    fun getStudentID(): Long? = LibUserManager.get().childUserId

    override fun onDestroy() {
        // The WebView is destroyed before the activity itself.
        getWebView()?.destroy()
        super.onDestroy()
    }
}
