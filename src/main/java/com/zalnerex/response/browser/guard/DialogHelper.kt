/*
 * Builds and shows three kinds of dialog from inflated layouts: a detail dialog that previews a
 * URL in a WebView, with buttons chosen by the item's type; an add-bookmark form that checks its
 * fields as they are edited; and a general confirm dialog. Each public show method inflates its
 * layout, shows an AlertDialog, then finds and wires the views inside it. URLs go through the
 * private completionUrl extension before they are loaded or returned to a caller. Every click
 * listener here also passes the clicked view to the analytics helper.
 */
package com.zalnerex.response.browser.guard

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import kotlin.math.roundToInt

/**
 * Stateless singleton whose only stored value is the height factor below, so its methods can be
 * called from any screen with that screen's Context.
 */
object DialogHelper {
    /**
     * Fraction of the display height given to the WebView's container. For a 2000 px display the
     * container becomes 1100 px tall.
     */
    private const val dialogHeightScale = 0.55f


    /**
     * leftClick and rightClick receive the shown dialog, and the item type decides whether the
     * dialog is closed before a callback runs or the callback must close it.
     */
    fun showBrowseDetail(
        context: Context,
        info: IBrowseInfo?,
        leftClick: ((Dialog) -> Unit)? = null,
        rightClick: ((Dialog) -> Unit)? = null,
    ) {
        // A null info shows nothing and loads nothing.
        if (info == null) return
        // Completes the URL once, so the WebView and the open-in-browser button both use the same
        // address.
        val url = info.url.completionUrl()
        val inflate = LayoutInflater.from(context)
        val layout = R.layout.browser_guard_dialog_browse_detail
        val view = inflate.inflate(layout, null, false)
        // The dialog is shown before the views are looked up. The views come from the inflated
        // view, so this order does not affect the lookups.
        val dialog = AlertDialog.Builder(context).setView(view).show()
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvSecond: TextView = view.findViewById(R.id.tvSecond)
        val tvLeft: TextView = view.findViewById(R.id.tvLeft)
        val tvRight: TextView = view.findViewById(R.id.tvRight)
        val line = view.findViewById<View>(R.id.line)
        bindData(dialog, info, tvTitle, tvSecond, tvLeft, tvRight, line, leftClick, rightClick)


        // The progress view is shared with the client below, which shows it when a page starts and
        // hides it when the page finishes.
        val pbLoading: View = view.findViewById(R.id.pbLoading)
        view.findViewById<View>(R.id.tvOpenBrowser).setOnClickListener {
            openBrowser(context, url)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        val webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                pbLoading.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                pbLoading.visibility = View.GONE
            }
        }
        val webView: WebView = view.findViewById(R.id.webView)

        // Only the WebView's parent is resized. If the parent is not a ViewGroup, the layout
        // height is left unchanged.
        updateHeight(dialog, webView.parent as? ViewGroup)

        //加载WebView
        webView.webViewClient = webViewClient
        webView.settings.apply {
            domStorageEnabled = true
        }

        // The page loads with DOM storage on, and the analytics hook is called after loadUrl with
        // the same URL.
        webView.loadUrl(url)
        SensorsDataAutoTrackHelper.loadUrl2(webView, url)
    }

    /**
     * Display height is read through the parent's context on API 30 and up, and through the dialog
     * window's display below that.
     */
    private fun updateHeight(dialog: Dialog, parent: ViewGroup?) {
        val height: Int? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            parent?.context?.display?.height
        } else
            dialog.window?.windowManager?.defaultDisplay?.height

        // A missing or zero display height returns early, so the layout never gets a zero height.
        if (height == null || height <= 0) return
        val layoutParams = parent?.layoutParams ?: return
        // Rounds to the nearest pixel, so 1333 × 0.55 = 733.15 becomes 733.
        layoutParams.height = (height * dialogHeightScale).roundToInt()
        parent.layoutParams = layoutParams
    }

    /**
     * 使用系统浏览器打开网页
     */
    private fun openBrowser(context: Context, url: String) {
        // Any exception from parsing or starting the activity, such as no app to handle
        // ACTION_VIEW, is printed and swallowed, so the dialog stays open.
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(intent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Sets the visibility, text, colour and listeners of the title, message and button views for
     * each item type. Any other type leaves the layout as inflated and sets no listeners.
     */
    private fun bindData(
        dialog: AlertDialog,
        info: IBrowseInfo,
        tvTitle: TextView,
        tvSecond: TextView,
        tvLeft: TextView,
        tvRight: TextView,
        line: View,
        leftClick: ((Dialog) -> Unit)?,
        rightClick: ((Dialog) -> Unit)?,
    ) {
        // Each branch sets every visibility it depends on, so the result does not rest on the
        // layout's defaults.
        when (info.type) {
            BrowseInfoItemType.WAITING_AUDIT -> {
                tvLeft.setTextColor(Color.parseColor("#3C3C3C"))
                tvRight.setTextColor(Color.parseColor("#08CC4D"))
                tvTitle.visibility = View.VISIBLE
                tvSecond.visibility = View.VISIBLE
                line.visibility = View.VISIBLE
                tvRight.visibility = View.VISIBLE

                tvTitle.text = "提示"
                tvSecond.text = "在允许访问之前，请先确认此网址健康，无涉黄、涉暴内容"
                tvLeft.text = "禁止"
                tvRight.text = "允许"
                // For items waiting for approval, a supplied callback replaces dismissal, so the
                // caller must close the dialog itself. With no callback, the button just
                // dismisses.
                tvLeft.setOnClickListener {
                    if (leftClick == null) dialog.dismiss()
                    else leftClick(dialog)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                tvRight.setOnClickListener {
                    if (rightClick == null) dialog.dismiss()
                    else rightClick(dialog)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }

            // Only the title and a single close button are shown, so no listener is set on
            // tvRight.
            BrowseInfoItemType.AGREED -> {
                tvLeft.setTextColor(Color.parseColor("#333333"))
                tvTitle.visibility = View.VISIBLE
                tvSecond.visibility = View.GONE
                line.visibility = View.GONE
                tvRight.visibility = View.GONE

                tvTitle.text = info.title
                tvLeft.text = "关闭"
                // Here the dialog is dismissed first, and the callback runs after it with the
                // already dismissed dialog.
                tvLeft.setOnClickListener {
                    dialog.dismiss()
                    if (leftClick != null) leftClick(dialog)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }

            // Both buttons dismiss the dialog first and then call their own callback if one was
            // given.
            BrowseInfoItemType.BOOKMARKS -> {
                tvLeft.setTextColor(Color.parseColor("#FF7172"))
                tvRight.setTextColor(Color.parseColor("#333333"))
                tvTitle.visibility = View.VISIBLE
                tvSecond.visibility = View.GONE
                line.visibility = View.VISIBLE
                tvRight.visibility = View.VISIBLE

                tvTitle.text = info.title
                tvLeft.text = "删除"
                tvRight.text = "关闭"
                tvLeft.setOnClickListener {
                    dialog.dismiss()
                    if (leftClick != null) leftClick(dialog)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                tvRight.setOnClickListener {
                    dialog.dismiss()
                    if (rightClick != null) rightClick(dialog)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }

            else -> {}
        }
    }

    /**
     * onClick runs only when both fields pass the checks. It gets the trimmed name and the
     * completed URL, and does not dismiss the dialog.
     */
    fun showAddBookmarks(context: Context, onClick: (Dialog, name: String, url: String) -> Unit) {
        val inflate = LayoutInflater.from(context)
        val layout = R.layout.browser_guard_dialog_add_bookmarks
        val view = inflate.inflate(layout, null, false)
        // Not cancelable, so back presses and outside taps do nothing. Only the left button or the
        // caller's callback closes the dialog.
        val dialog = AlertDialog.Builder(context)
            .setView(view)
            .setCancelable(false)
            .show()
        val tvTip: TextView = view.findViewById(R.id.tvTip)

        val etName: EditText = view.findViewById(R.id.etName)
        val etWebAddress: EditText = view.findViewById(R.id.etWebAddress)

        // Both fields write to the one tip view, so the message shown is from whichever field
        // changed last.
        etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val name = s?.trim()?.toString()
                verifyName(name, tvTip)
            }
        })
        etWebAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val webUrl = s?.trim()?.toString()
                verifyWebUrl(webUrl, tvTip)
            }
        })

        view.findViewById<View>(R.id.tvLeft).setOnClickListener {
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        view.findViewById<View>(R.id.tvRight).setOnClickListener {
            // Reads and trims the fields again instead of relying on the watchers, so an untouched
            // field is still checked.
            val name = etName.text.trim().toString()
            val webUrl = etWebAddress.text.trim().toString()
            // && stops at the first failure. An empty name shows only the name message, even when
            // the URL is also invalid.
            if (verifyName(name, tvTip) && verifyWebUrl(webUrl, tvTip)) onClick(
                dialog,
                name,
                webUrl.completionUrl()
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Returns true for any non-blank name and clears the tip. A blank name sets the tip message
     * and returns false.
     */
    private fun verifyName(str: String?, tipView: TextView): Boolean {
        val verify = str.isNullOrBlank()
        if (verify) tipView.text = "请填写名称"
        else tipView.text = ""
        return !verify
    }


    /**
     * Blank input gets one message and input that fails Patterns.WEB_URL gets another. Only a
     * match clears the tip and returns true.
     */
    private fun verifyWebUrl(str: String?, tipView: TextView): Boolean {
        return if (str.isNullOrBlank() || str.trim().isBlank()) {
            tipView.text = "请填写网址"
            false
        } else {
            if (Patterns.WEB_URL.matcher(str).matches()) {
                tipView.text = ""
                true
            } else {
                tipView.text = "网址无效"
                false
            }
        }
    }

    /**
     * 补全URL
     * 以http或者https开头则原样返回，或以www开头则在字符串前加https://，否则在字符串前加https://www.
     */

    private fun String.completionUrl(): String {
        // Blank strings come back unchanged, so an empty address is never given a prefix.
        if (isBlank()) return this
        if (this.trim().isBlank()) return ""
        val prefix =
            if (this.startsWith("http://", true) or this.startsWith(
                    "https://",
                    true
                )
            ) return this
            else if (startsWith("www.")) "https://"
            else "https://www."
        return "$prefix$this"
    }

    /**
     * The left button only dismisses. The right button hands the dialog to onClick.
     */
    fun showGeneral(context: Context, msg: String, onClick:  (Dialog)->Unit) {
        val inflate = LayoutInflater.from(context)
        val view = inflate.inflate(R.layout.browser_guard_dialog_general, null, false)
        val dialog = AlertDialog.Builder(context).setView(view).show()
        view.findViewById<TextView>(R.id.tvMessage).text = msg
        view.findViewById<View>(R.id.tvLeft).setOnClickListener {
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Does not dismiss, so onClick decides whether the dialog closes.
        view.findViewById<View>(R.id.tvRight).setOnClickListener {
            onClick(dialog)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

}
