/*
 * Hosts a web feedback page in a WebView and links it to native image picking. initView takes the
 * page address from EnvironmentManager, saves the login token as a cookie for it, appends the user
 * id and loads the result through WebViewController, which is given webViewCallback. When the page
 * asks for files, the callback saves the page's file callback in uploadMessageAboveL, requests
 * storage read permission and opens a multi-image picker. onActivityResult then sends the picker
 * result to onActivityResultAboveL, which answers the saved callback and clears it. Paired
 * AppMethodBeat.i and AppMethodBeat.o calls with the same number bracket each method body for
 * tracing.
 */
package com.zalnerex.response.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.sydalor.lib.EnvironmentManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.matrix.trace.core.AppMethodBeat
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseViewModel
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.common.WebEventCallback
import com.zalnerex.response.common.WebViewController
import com.zalnerex.response.log.OLog
import com.zalnerex.response.permission.PermissionMediator

class FeedbackActivity : BaseVmActivity<BaseViewModel>() {
    /**
     * Each of the four URL properties has a setter that only assigns the new value between trace
     * markers.
     */
    var testUrl =
        "http://203.0.113.18:9000/res/n/H5/response-feedback-web/test/index.html#/"
        set(value) {
            AppMethodBeat.i(8890)
            field = value
            AppMethodBeat.o(8890)
        }
    var stagingUrl =
        "https://res.feedback.example/n/H5/response-feedback-web/stag/index.html#/"
        set(value) {
            AppMethodBeat.i(8896)
            field = value
            AppMethodBeat.o(8896)
        }
    var productUrl =
        "https://res.feedback.example/n/H5/response-feedback-web/prod/index.html#/"
        set(value) {
            AppMethodBeat.i(8904)
            field = value
            AppMethodBeat.o(8904)
        }

    var testUrl0 = "http://203.0.113.153:8080/#/?userId=100000"
        set(value) {
            AppMethodBeat.i(8908)
            field = value
            AppMethodBeat.o(8908)
        }
    /**
     * Holds the page's pending file callback from setFileUriCallBack until the picker result
     * arrives; null means no request is waiting.
     */
    var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null

    /**
     * Request code of the image picker; onActivityResult passes only results with this code on to
     * the web callback.
     */
    val FILE_CHOOSER_RESULT_CODE = 10001
    /**
     * Passed to PermissionMediator; a RESULT_OK result carrying this code reopens the picker.
     */
    val SDCARD_PERMISSION_CODE = 10003

    override fun initView() {
        AppMethodBeat.i(8923)
        val url: String = EnvironmentManager.getFeedBackH5Url()
        // The cookie is set before loading, so the first page request already carries the token.
        initCookie(url)
        val endUrl = "$url?userId=${LoginManagerUtils.getUserId()}"
        OLog.d("FeedbackActivity", "url=$endUrl")

        val myWebViewController = WebViewController(
            this.findViewById(R.id.webView),
            webViewCallback,
            this.findViewById(R.id.layout_net_error)
        )
        myWebViewController.loadUrl(endUrl)
        findViewById<TextView>(R.id.tv_retry)
            .text = Html.fromHtml("加载异常，<font color='#08CC4D'>点击重试</font>")
        // Retry reloads the WebView if one is found and hides the error layout.
        findViewById<TextView>(R.id.tv_retry).setOnClickListener { view ->
            AppMethodBeat.i(8967)
            findViewById<WebView>(R.id.webView)?.let {
                it.reload()
            }
            findViewById<FrameLayout>(R.id.layout_net_error).visibility = View.GONE
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            AppMethodBeat.o(8967)
        }
        AppMethodBeat.o(8923)
    }

    private val webViewCallback = object : WebEventCallback() {
        // Closes the activity when the page asks to finish.
        override fun finishPage() {
            AppMethodBeat.i(8312)
            finish()
            AppMethodBeat.o(8312)
        }

        override fun onProgressChanged(newProgress: Int) {
            AppMethodBeat.i(8323)
            // For example, a value of 40 shows the bar if it was hidden and sets it to 40, and a
            // later value of 100 hides it again.
            if (newProgress == 100) {
                findViewById<ProgressBar>(R.id.myProgressBar).visibility = View.GONE
            } else {
                if (View.GONE ==
                    findViewById<ProgressBar>(R.id.myProgressBar).visibility
                ) {
                    findViewById<ProgressBar>(R.id.myProgressBar).visibility =
                        View.VISIBLE
                }
                findViewById<ProgressBar>(R.id.myProgressBar).progress =
                    newProgress
            }
            AppMethodBeat.o(8323)
        }

        override fun setFileUriCallBack(data: ValueCallback<Array<Uri>>?) {
            AppMethodBeat.i(9004)
            super.setFileUriCallBack(data)
            // Stored before permission is requested, because the picker result comes back later in
            // onActivityResult and must be handed to this callback.
            uploadMessageAboveL = data

            PermissionMediator.ensurePermissions(
                this@FeedbackActivity, Manifest.permission.READ_EXTERNAL_STORAGE,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), "选择图片反馈", SDCARD_PERMISSION_CODE
            ) {
                AppMethodBeat.i(8342)
                openImageChooserActivity()
                AppMethodBeat.o(8342)
            }
            AppMethodBeat.o(9004)
        }

    }

    private fun initCookie(url: String) {
        AppMethodBeat.i(8927)
        try {
            CookieSyncManager.createInstance(this)
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            // Session and stored cookies are cleared so that only the token cookie set next
            // remains, and flush writes it out before the page loads.
            cookieManager.removeSessionCookie()
            cookieManager.removeAllCookie()
            // If there is no user info or token, the cookie value after token= is empty.
            cookieManager.setCookie(url, "token=${LoginManagerUtils.getUserInfo()?.accessToken ?: ""}")
            cookieManager.flush()
        } catch (e: Exception) {
            // When a cookie call throws, the trace is printed and the page still loads, but
            // without the token cookie.
            e.printStackTrace()
        }
        AppMethodBeat.o(8927)
    }

    private fun openImageChooserActivity() {
        AppMethodBeat.i(8932)
        // Asks for openable images and allows picking more than one, with the result returned
        // under FILE_CHOOSER_RESULT_CODE.
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "image/*"
        i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE)
        AppMethodBeat.o(8932)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppMethodBeat.i(8938)
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result under the permission code opens the picker. Handling then continues
        // to the checks below.
        if (Activity.RESULT_OK == resultCode && requestCode == SDCARD_PERMISSION_CODE) {
            openImageChooserActivity()

        }
        if (requestCode != FILE_CHOOSER_RESULT_CODE) {
            AppMethodBeat.o(8938)
            return
        }
        // With no pending callback, the picker result has no receiver and is dropped.
        if (uploadMessageAboveL == null) {
            AppMethodBeat.o(8938)
            return
        }
        var uri: Uri? = null
        if (data != null && resultCode == RESULT_OK) {
            uri = data.data
        }
        if (uploadMessageAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, data)
        }
        AppMethodBeat.o(8938)
    }

    // Hands the picked image URIs (or null when nothing was picked) back to the web page's file chooser.
    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        AppMethodBeat.i(8949)
        // Repeats the caller's checks so this method stands on its own.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) {
            AppMethodBeat.o(8949)
            return
        }

        var results: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                val dataString = intent.dataString
                val clipData = intent.clipData
                if (clipData != null) {
                    // For two picked images, clipData holds two items and results becomes a
                    // two-element array.
                    results = Array(clipData.itemCount) { i ->
                        clipData.getItemAt(i).uri
                    }
                }
                // A non-null dataString replaces any clipData array with a single URI.
                if (dataString != null)
                    results = arrayOf(Uri.parse(dataString))
            }
        }
        if (results != null) {
            uploadMessageAboveL?.onReceiveValue(results)
        }
        if (results == null) {
            // On cancel or empty data, the callback still gets null, so the page's chooser is
            // answered.
            uploadMessageAboveL?.onReceiveValue(null)
        }
        // Clearing the field makes later results return early instead of reaching the same
        // callback twice.
        uploadMessageAboveL = null
        AppMethodBeat.o(8949)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_feedback
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reports the focus change to the tracer after the normal handling.
        AppMethodBeat.at(this, hasFocus)
    }
}
