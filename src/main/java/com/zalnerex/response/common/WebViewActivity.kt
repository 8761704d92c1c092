/*
 * Hosts a single WebView page opened through ARouter. onCreate injects the title, url and
 * needTitleBarAndProgress extras, and initView then hands the WebView to a WebViewController,
 * which loads the url and reports back through webViewCallback. The callback drives the title bar
 * and the progress bar, closes the page, and supplies the current student id from the view model.
 * The back key steps through the page history before leaving, and each change of currentStudent
 * reloads the page.
 */
package com.zalnerex.response.common

import android.os.Bundle
import android.text.Html
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.arespunc.share.js_interface.WebViewJsInterface
import com.zalnerex.response.R
import com.zalnerex.response.base.BaseVmActivity
import com.zalnerex.response.common.viewmodel.WebViewModel
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.util.onClick

import kotlinx.android.synthetic.main.activity_web_view.*

class WebViewActivity : BaseVmActivity<WebViewModel>() {
    @JvmField
    var title: String = ""

    @JvmField
    var url: String = ""

    @JvmField
    var needTitleBarAndProgress: Boolean = true

    // Receives page events from the WebView clients and JavaScript bridges that WebViewController
    // installs with this callback.
    private val webViewCallback = object : WebEventCallback() {
        override fun bindTitle(title: String) {
            AppMethodBeat.i(10343)
            title_bar.setTitleText(title)
            AppMethodBeat.o(10343)
        }

        override fun finishPage() {
            AppMethodBeat.i(10347)
            finish()
            AppMethodBeat.o(10347)
        }

        // At 100 the bar is hidden. Below 100 it is shown again only when needTitleBarAndProgress
        // allows, but its value is still updated, so with the flag false a progress of 40 leaves
        // the bar gone yet set to 40.
        override fun onProgressChanged(progress: Int) {
            AppMethodBeat.i(10352)
            if (progress == 100) {
                myProgressBar.visibility = View.GONE
            } else {

                if (needTitleBarAndProgress && View.GONE == myProgressBar.visibility) {
                    myProgressBar.visibility = View.VISIBLE
                }
                myProgressBar.progress = progress
            }
            AppMethodBeat.o(10352)
        }

        override fun getCurrStuId(): Long {
            AppMethodBeat.i(10356)
            // Falls back to 0L when no student is loaded.
            val id = mViewModel.currentStudent.value?.id ?: 0L
            AppMethodBeat.o(10356)
            return id
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(10541)
        // Injection runs before super.onCreate so the intent extras are already in the fields when
        // base-class creation code reads them.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        AppMethodBeat.o(10541)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_web_view
    }

    override fun initView() {
        AppMethodBeat.i(10552)
        // An empty url closes the page with a toast, and AppMethodBeat.o is called before the
        // early return so the trace stays paired.
        if (url.isEmpty()) {
            showToastShort(resources.getString(R.string.web_view_tip))
            finish()
            AppMethodBeat.o(10552)
            return
        } else {
            var reloadView = findViewById<RelativeLayout>(R.id.rl_net_error)
            val webViewController = WebViewController(web_view, webViewCallback, reloadView)
            webViewController.loadUrl(url)
            // The bridge named webView gets a check that runs isOwnPage against whatever page url
            // the callback holds at call time.
            web_view.addJavascriptInterface(WebViewJsInterface(this) { isOwnPage(webViewCallback.pageUrl) }, "webView")
            if (!needTitleBarAndProgress) {
                title_bar.visibility = View.GONE
                myProgressBar.visibility = View.GONE
            }
            // Falls back to 加载中 until bindTitle replaces it with the page's own title.
            title_bar.setTitleText(if (title.isEmpty()) "加载中" else title)
            tv_re_load.text = Html.fromHtml("加载异常，<font color='#08CC4D'>点击重试</font>")
            tv_re_load.onClick {
                web_view.reload()
                reloadView.visibility = View.GONE
            }
            // LiveData also delivers an already set value when the observer becomes active, so a
            // stored student causes one reload right after launch as well as on each later change.
            mViewModel.currentStudent.observe(this) {
                web_view.reload()
            }
        }
        AppMethodBeat.o(10552)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        AppMethodBeat.i(10555)
        // Back first walks the WebView history, and only when none is left is the key passed to
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && web_view.canGoBack()) {
            web_view.goBack()
            AppMethodBeat.o(10555)
            return true
        }
        val onKeyDown = super.onKeyDown(keyCode, event)
        AppMethodBeat.o(10555)
        return onKeyDown
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }
}
