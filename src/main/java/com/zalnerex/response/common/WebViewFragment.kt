/*
 * Hosts one web page in a WebView and bridges it to the app. onViewCreated configures the WebView,
 * subscribes to the current student, sets a token cookie for the start address and loads it. Pages
 * call native code through WebJsInterface, which is registered under three JavaScript names. Most
 * bridge methods compute a value and return it, and also post a main-thread loadUrl of
 * javascript:nativeNotify(name, value), so the page can read the result either way. pageUrl,
 * written by MyWebViewClient.onPageStarted, gates the token and signing calls. Image saving stores
 * the base64 in cache_data before asking for storage permission, so either the permission callback
 * or onActivityResult can finish the write.
 */
package com.zalnerex.response.common

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView

import androidx.annotation.Keep
import androidx.lifecycle.Observer

import com.sydalor.lib.EnvironmentManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xh.cloudbeanviewer.CloudBeanViewerActivity
import com.xh.response.libcommon.extension.toast
import com.xh.xhcore.common.base.XhBaseApplication
import com.xh.xhcore.common.http.strategy.LogUtils
import com.xh.xhcore.common.http.strategy.okhttp.interceptors.RequestSignUtil
import com.xh.xhcore.common.util.DensityUtil
import com.xh.xhcore.common.util.JsonUtil
import com.xh.xhcore.jni.XHCoreJniCache
import com.zalnerex.provider.core.CPVDProcess
import com.zalnerex.response.R
import com.zalnerex.response.app.ResponseApplication
import com.zalnerex.response.base.BaseVmFragment
import com.zalnerex.response.business.control.itembinder.GuideSwitchChildrenItemViewBinder
import com.zalnerex.response.business.period.ChoicePeriodActivity
import com.zalnerex.response.common.bean.XcxBean
import com.zalnerex.response.common.viewmodel.WebViewModel
import com.zalnerex.response.contact.widget.CommonMenuDialog
import com.zalnerex.response.dialog.CommonItemClickCallBack
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.permission.PermissionMediator
import com.zalnerex.response.util.ContextMessage
import com.zalnerex.response.util.GsonUtil
import com.zalnerex.response.util.MMKVUtil
import com.zalnerex.response.util.ResponseWeChatUtils
import com.zalnerex.response.util.RouteManager
import com.zalnerex.response.util.ToastUtil

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

import pub.devrel.easypermissions.AfterPermissionGranted

/**
 * The layout must contain a WebView with id web_view. Methods look it up by id each time instead
 * of keeping a reference, so calls made after the view is gone do nothing through the null-safe
 * chain.
 */
class WebViewFragment : BaseVmFragment<WebViewModel>() {

    companion object {
        /**
         * Sets url before the fragment is attached. onViewCreated reads it once, so changing url
         * later does not reload the page.
         */
        fun newInstance(
            url: String
        ): WebViewFragment {
            return WebViewFragment().apply {
                this.url = url
            }
        }
    }

    var url: String = ""
        get() = field
        set(value) {
            field = value
        }

    /**
     * Base64 image kept while the storage permission request is pending. saveToAlbum sets it, and
     * onActivityResult consumes and clears it for request code 10003.
     */
    var cache_data: String = ""
        get() = field
        set(value) {
            field = value
        }

    /** The page shown now, as MyWebViewClient last started it; WebJsInterface reads it on its own thread. */
    @Volatile
    private var pageUrl: String? = null

    override fun layoutId(): Int = R.layout.fragment_webview

    override fun initView() {
    }

    /**
     * Settings, clients and JavaScript interfaces are attached before the first loadUrl so the
     * first page already sees them. The cookie is also set before loading so the first request
     * carries the token.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWebView()
        initObserver()
        if (url.startsWith("www.")) {
            url = "http://$url"
        }
        // Uses the rewritten url, so the cookie belongs to the same address that is loaded next.
        initCookie(url)
        view.findViewById<WebView>(R.id.web_view)?.let {
            it.loadUrl(url)
            // Reports the same load to the analytics helper. Every loadUrl in this class is paired
            // with this call.
            SensorsDataAutoTrackHelper.loadUrl2(it, url)
        }
    }

    /**
     * Each time the current student changes, the page is told through
     * nativeNotify('switchChildren', id) while the view lifecycle is active. The id is
     * concatenated without quotes, so the page gets it as a JavaScript literal. A null entity
     * sends nothing.
     */
    private fun initObserver() {
        mViewModel.currentStudent.observe(
            viewLifecycleOwner,
            Observer { entity ->
                entity?.run {
                    view?.findViewById<WebView>(R.id.web_view)?.apply {
                        val url =
                            "javascript:nativeNotify('switchChildren' , " + entity?.id + ")"
                        loadUrl(url)
                        SensorsDataAutoTrackHelper.loadUrl2(
                            this,
                            url
                        )
                    }
                }
            })
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Settings are taken from the WebView found here. The later lines look the view up again
        // each time.
        val webSettings = view?.findViewById<WebView>(R.id.web_view)?.settings
        webSettings?.textZoom = 100
        // Automatic image loading is on only from KitKat. On older versions onPageFinished
        // switches it on, so images load once the first page has finished.
        webSettings?.loadsImagesAutomatically = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an HTTPS page load some plain-HTTP content, with the platform choosing which
            // kinds.
            webSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A later call in this method sets a hardware layer on the same view, so hardware is
            // the layer type in effect once initWebView returns.
            view?.findViewById<WebView>(R.id.web_view)
                ?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        webSettings?.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings?.domStorageEnabled = true
        webSettings?.javaScriptEnabled = true
        webSettings?.defaultTextEncodingName = "UTF-8"
        webSettings?.javaScriptCanOpenWindowsAutomatically = true
        view?.findViewById<WebView>(R.id.web_view)?.webViewClient = (MyWebViewClient())
        view?.findViewById<WebView>(R.id.web_view)?.webChromeClient = (MyWebChromeClient())
        view?.findViewById<WebView>(R.id.web_view)
            ?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Returning true consumes every long press, so the WebView's own long-press handling does
        // not run.
        view?.findViewById<WebView>(R.id.web_view)?.setOnLongClickListener {
            true
        }
        // The bridge is exposed under three names, e.g. zalnerex.getUserToken() and
        // XHShare.getUserToken() reach the same code. Each name gets its own instance, but all of
        // them read and write this fragment's state.
        view?.findViewById<WebView>(R.id.web_view)
            ?.addJavascriptInterface(WebJsInterface(), "zalnerex")
        view?.findViewById<WebView>(R.id.web_view)
            ?.addJavascriptInterface(WebJsInterface(), "XHShare")
        view?.findViewById<WebView>(R.id.web_view)
            ?.addJavascriptInterface(WebJsInterface(), "LauncherJs")
    }

    /**
     * Only forwards progress to the base class.
     */
    private inner class MyWebChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }
    }

    /**
     * Clears every existing cookie, then sets token=<accessToken> for url. With no user info the
     * cookie is "token=" with an empty value. Exceptions are printed and ignored, e.g. when
     * requireContext throws because the fragment is detached, and the page then loads without the
     * cookie.
     */
    private fun initCookie(url: String?) {
        try {
            CookieSyncManager.createInstance(requireContext())
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.removeSessionCookie()
            cookieManager.removeAllCookie()
            cookieManager.setCookie(
                url,
                "token=${LoginManagerUtils.getUserInfo()?.accessToken ?: ""}"
            )
            // Writes the cookie store out to storage right away.
            cookieManager.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    public inner class MyWebViewClient : WebViewClient() {

        /**
         * Returning false lets the WebView load every link the page navigates to itself, instead
         * of handing it to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Recorded when loading starts rather than when it finishes, so bridge calls made
            // while the page loads already check against the new address.
            pageUrl = url
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            if (!view.settings.loadsImagesAutomatically) {
                view.settings.loadsImagesAutomatically = true
            }
        }

        /**
         * Logs every failed request, subresources included, without showing anything to the user.
         */
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
            LogUtils.e(
                "onReceivedError, url = ${request.url}, errorCode = ${error.errorCode}, description = ${error.description}"
            )
        }

        /**
         * The base implementation of the request-based overload calls this one for main-frame
         * failures. A failed page is therefore logged twice and also shows the description as a
         * toast.
         */
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            LogUtils.e(
                "onReceivedError, failingUrl = $failingUrl, errorCode = $errorCode, description = $description"
            )
            showToastShort(description)
        }

        /**
         * No log or toast is produced. The page simply fails to load.
         */
        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            // 证书校验失败时不继续加载
            handler.cancel()
        }
    }

    /**
     * Request code 10003 matches the one saveToAlbum passes to the permission request. On
     * RESULT_OK the pending image is written and cache_data is cleared so it is not saved again.
     * Any other code or result leaves cache_data unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            10003 -> {
                if (resultCode == Activity.RESULT_OK) {
                    //获取文件权限
                    save(cache_data)
                    cache_data = ""
                }
            }
        }
    }

    /**
     * Accepts plain base64 or a data URL. When a comma is present, the second comma-separated part
     * is decoded, e.g. "data:image/png;base64,AAAA" uses "AAAA". The bytes are decoded to a bitmap
     * and re-encoded as PNG, so every saved file is a .png. If no bitmap can be decoded, nothing
     * is written and no message is shown.
     */
    @AfterPermissionGranted(10003)
    fun save(base64: String) {
        val dspStr = if (base64.contains(",")) base64.split(",")[1] else base64
        val decode: ByteArray = Base64.decode(dspStr, Base64.DEFAULT)
        val decodeBitmap = BitmapFactory.decodeByteArray(decode, 0, decode.size) ?: return
        val baos = ByteArrayOutputStream()
        decodeBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val buffer = baos.toByteArray()
        // Files go to a picture folder at the root of external storage. mkdir runs whenever that
        // path is not a regular file, and it leaves an existing directory as it is.
        val sdCardPath = Environment.getExternalStorageDirectory().absolutePath
        val dirName = "$sdCardPath/picture"
        val file = File(dirName)
        if (!file.isFile) {
            file.mkdir() //若文件不存在，则创建。
        }
        // 保存图片的完整路径
        val fileName = "IMG_" + System.currentTimeMillis() + ".png"
        val saveImgFile = File(file, fileName)
        OLog.d("xhhyj", "保存图片：${saveImgFile.absolutePath}")

        try {
            FileOutputStream(saveImgFile).use { fos ->
                fos.write(buffer, 0, buffer.size)
                fos.flush()
            }

            // Asks the media scanner to index the new file so gallery apps can list it. The
            // broadcast uses the application context rather than the fragment's.
            val scannerToGallery =
                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                    data =
                        Uri.fromFile(
                            File(saveImgFile.absolutePath)
                        )
                }
            CPVDProcess.sendBroadcast(XhBaseApplication.mContext, scannerToGallery)

            // Shown only after the write and the broadcast have both run. A failure to open or
            // write the file shows the failure toast instead.
            ToastUtil.showToastMessage("已保存到相册")
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            ToastUtil.showToastMessage("保存失败")
        } catch (e: IOException) {
            e.printStackTrace()
            ToastUtil.showToastMessage("保存失败")
        }
    }

    /**
     * Appends the current milliseconds to the type, e.g. "webpage" at 1234 gives "webpage1234". A
     * null type gives just the digits.
     */
    private fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    /**
     * Created on first use and reused afterwards. It is kept so that a second call while it is
     * showing does nothing.
     */
    private var commonMenuDialog: CommonMenuDialog? = null
    /**
     * Shows all bound children in a menu under the header avatar so one can be picked. With a null
     * list or fewer than two children it returns without showing. It creates and shows a dialog,
     * so it must run on the main thread, which is why switchChildren posts it.
     */
    fun showStudentPopWindow() {
        val allChildren = BindChildrenRepository.sInstance().childrenAllData.value
        if (allChildren == null || allChildren.size < 2) {
            // 少于2个孩子默认不展示popwindow
            return
        }
        if (null == commonMenuDialog || !commonMenuDialog!!.isShowing) {
            if (null == commonMenuDialog) {
                commonMenuDialog = CommonMenuDialog(this.requireContext())
            }

            // For a customer child with no service version code, this opens the period choice
            // screen instead of switching. Every other item is passed to mViewModel.changeStudent.
            // The dialog is dismissed in both cases.
            val itemViewBinder = GuideSwitchChildrenItemViewBinder(CommonItemClickCallBack { item, postion, view ->
                val mDialog = commonMenuDialog
                if (item.customer == true) {
                    if (item.serviceVersionCode.isNullOrEmpty()){
                        this@WebViewFragment.requireContext().let { ChoicePeriodActivity.launch(it, item) }
                    }else{
                        mViewModel.changeStudent(item)
                    }
                } else {
                    mViewModel.changeStudent(item)
                }
                mDialog?.dismiss()
            })


            val width = resources.getDimensionPixelOffset(R.dimen.dp_226)
            // With TOP|LEFT gravity, lp.x and lp.y are offsets from the top-left corner. The
            // dialog's corner is placed at the avatar's left and bottom edges, which are measured
            // relative to the avatar's parent.
            commonMenuDialog?.window?.let { win ->
                val lp = win.attributes
                win.setGravity(Gravity.TOP or Gravity.LEFT)
                // 显示位置
                val view =
                    view?.findViewById<ImageView>(R.id.iv_header_avatar)!!
                view.run {
                    lp.x = left
                    lp.y = bottom
                }
                win.attributes = lp
            }

            commonMenuDialog?.setCanceledOnTouchOutside(true) //dialog 以外的地方可以点击取消
            // The dialog is shown first. The list height is then capped at 330dp in pixels, and
            // the children are bound to the adapter and refreshed.
            commonMenuDialog?.show()

            commonMenuDialog?.menuLayout?.changeMaxHeight(
                DensityUtil.dp2px(
                    330f
                )
            )
            commonMenuDialog?.adapter?.register(ChildrenInfoEntity::class.java, itemViewBinder)
            commonMenuDialog?.adapter?.items = allChildren
            commonMenuDialog?.adapter?.notifyDataSetChanged()

            // Zero dim leaves the page behind the menu undarkened.
            commonMenuDialog?.window?.setDimAmount(0f)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Calls the page's pageActivated() every time the fragment resumes, including the first time
     * after the initial load is started.
     */
    override fun onResume() {
        super.onResume()
        view?.findViewById<WebView>(R.id.web_view)?.apply {
            loadUrl("javascript:pageActivated()") // 页面激活回调
            SensorsDataAutoTrackHelper.loadUrl2(
                this,
                "javascript:pageActivated()"
            )
        }
    }

    @Keep
    inner class WebJsInterface {
        /**
         * Marks the current child in the repository's list: the one whose id matches
         * currentStudent, or the first child when none match. It then serializes the whole list.
         * With no current student the result is an empty string. The isCurrentSelect flags are
         * changed on the list's own objects, so other readers of childrenAllData see them too.
         */
        @JavascriptInterface
        fun finAllChildren(): String {
            var finalChildren: String = ""
            mViewModel.currentStudent.value?.run {
                val allChildren =
                    BindChildrenRepository.sInstance().childrenAllData.value
                var hasThisChildren = false
                allChildren?.forEach {
                    if (it.id == this.id) {
                        it.isCurrentSelect = true
                        hasThisChildren = true
                    } else {
                        it.isCurrentSelect = false
                    }
                }
                if (!hasThisChildren) {
                    allChildren?.firstOrNull()?.isCurrentSelect = true
                }
                finalChildren = GsonUtil.toJsonStr(allChildren)
            }
            XhBaseApplication.mMainHandler.post {
                view?.findViewById<WebView>(R.id.web_view)?.apply {
                    val url =
                        "javascript:nativeNotify('finAllChildren' , " + finalChildren + ")"
                    loadUrl(url)
                    SensorsDataAutoTrackHelper.loadUrl2(
                        this,
                        url
                    )
                }
            }
            return finalChildren
        }
        @JavascriptInterface
        fun saveLearningScreenToLocal(json: String) {
            // The key includes the user id, so each account keeps its own string, and a later save
            // for the same user overwrites the earlier one.
            MMKVUtil.put(
                "screen_learning_local_" + LoginManagerUtils.getUserId(),
                json
            )
        }

        @JavascriptInterface
        fun getLearningScreenFromLocal(): String {
            // Returns "" when nothing was saved for this user. The stored text is put unquoted
            // into nativeNotify, so the page receives it as a JavaScript value, such as a saved
            // object literal.
            val json = MMKVUtil.getString(
                "screen_learning_local_" + LoginManagerUtils.getUserId(),
                ""
            )
            XhBaseApplication.mMainHandler.post {
                view?.findViewById<WebView>(R.id.web_view)?.apply {
                    val url =
                        "javascript:nativeNotify('getLearningScreenFromLocal' , " + json + ")"
                    loadUrl(url)
                    SensorsDataAutoTrackHelper.loadUrl2(
                        this,
                        url
                    )
                }
            }
            return json
        }

        @JavascriptInterface
        fun gotoNextPage(url: String) {
            // Passes the page-given url to RouteManager.toWebAct, with an empty string and false
            // as the other arguments.
            RouteManager.toWebAct("", url, false)
        }

        @JavascriptInterface
        fun switchChildren() {
            // 切换孩子
            XhBaseApplication.mMainHandler.post {
                // Posted because the bridge thread cannot create or show dialogs.
                this@WebViewFragment.showStudentPopWindow()
            }
        }

        @JavascriptInterface
        fun addRestfulVerifyData(method: String, url: String, requestBody: String): String {
            // Returns "" unless isOwnPage accepts the address recorded in onPageStarted. Otherwise
            // it signs the request with the key from XHCoreJniCache and a "Bearer <token>" value;
            // a missing token gives "Bearer ". The signed data is returned, and it is also sent
            // JSON-encoded through nativeNotify.
            if (!isOwnPage(pageUrl)) return ""
            val userToken = String.format(
                Locale.getDefault(), "Bearer %s", LoginManagerUtils.getUserInfo()?.accessToken ?: ""
            )
            val addRestfulVerifyData =
                RequestSignUtil.addRestfulVerifyData(
                    method,
                    url,
                    XHCoreJniCache.getXhSignatureKey(), requestBody, userToken, null
                )
            XhBaseApplication.mMainHandler.post {
                view?.findViewById<WebView>(R.id.web_view)?.apply {
                    val url =
                        "javascript:nativeNotify('addRestfulVerifyData' , " + GsonUtil.toJsonStr(addRestfulVerifyData) + ")"
                    loadUrl(url)
                    SensorsDataAutoTrackHelper.loadUrl2(
                        this,
                        url
                    )
                }
            }
            return addRestfulVerifyData
        }

        @JavascriptInterface
        fun getSelfId(): String {
            // A null user id becomes the text "null". The id goes into the script unquoted, so the
            // page gets a number or null.
            val selfId = "${LoginManagerUtils.getUserId()}"
            XhBaseApplication.mMainHandler.post {
                view?.findViewById<WebView>(R.id.web_view)?.apply {
                    val url = "javascript:nativeNotify('getSelfId' , " + selfId + ")"
                    loadUrl(url)
                    SensorsDataAutoTrackHelper.loadUrl2(
                        this,
                        url
                    )
                }
            }
            return selfId
        }

        @JavascriptInterface
        fun gotoBaifenPdf(json: String) {
            // requireActivity throws if the fragment is detached when the page calls this.
            CloudBeanViewerActivity.open(requireActivity(), json)
        }

        @JavascriptInterface
        fun getUserToken(): String {
            // Uses the same page check as addRestfulVerifyData. It returns the raw access token,
            // or "" with no user info, and sends it wrapped in single quotes.
            if (!isOwnPage(pageUrl)) return ""
            var token = LoginManagerUtils.getUserInfo()?.accessToken ?: ""
            XhBaseApplication.mMainHandler.post {
                view?.findViewById<WebView>(R.id.web_view)?.apply {
                    val url = "javascript:nativeNotify('getUserToken' , '" + token + "')"
                    loadUrl(url)
                    SensorsDataAutoTrackHelper.loadUrl2(
                        this,
                        url
                    )
                }
            }
            return token
        }

        @JavascriptInterface
        fun getAppCode(): String {
            // Empty when ResponseApplication.sInstance is not set. The value is sent quoted, like
            // the token.
            var appCode = ResponseApplication.sInstance?.getAppId() ?: ""
            XhBaseApplication.mMainHandler.post {
                view?.findViewById<WebView>(R.id.web_view)?.apply {
                    val url = "javascript:nativeNotify('getAppCode' , '" + appCode + "')"
                    loadUrl(url)
                    SensorsDataAutoTrackHelper.loadUrl2(
                        this,
                        url
                    )
                }
            }
            return appCode
        }

        /***
         * @param selfAppId 自己的appId
         * @param lauchAppId 启动的小程序appId
         * @param path 小程序页面路径
         */
        @JavascriptInterface
        fun launchWxMini(
            selfAppId: String,
            lauchAppId: String,
            path: String
        ) {
            // Runs only when WeChat is installed. It builds a launch request for the given mini
            // program id and page path, using an API object created with selfAppId.
            if (ResponseWeChatUtils.isWeChatAppInstalled(context)) {
                OLog.d("xhhyj", "selfAppId : $selfAppId ------- lauchAppId : $lauchAppId --------- path : $path")
                val iwxapi = WXAPIFactory.createWXAPI(context, selfAppId)
                val req = WXLaunchMiniProgram.Req()
                req.userName = lauchAppId // 填小游戏appId
                req.path = path
                // The production environment opens the release build. Every other environment,
                // develop included, opens the preview build.
                if (EnvironmentManager.getEnvironment() === EnvironmentManager.Environment.PRODUCTION) {
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                } else if (EnvironmentManager.getEnvironment() === EnvironmentManager.Environment.DEVELOP) {
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW
                } else {
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW
                }      // 可选打开 开发版，体验版和正式版
                iwxapi.sendReq(req)
            } else {
                showToastShort("请先安装微信")
            }
        }

        @Keep
        @JavascriptInterface
        fun shareUrl(data: String?) {
            // A null data, or a parsed object without type or url, ends the call silently.
            if (data == null)
                return
            val shareUrlParam = JsonUtil.parseObject(
                data,
                ShareUrlParam::class.java
            )
            val type = shareUrlParam.type ?: return
            val url = shareUrlParam.url ?: return
            if (ResponseWeChatUtils.isWeChatAppInstalled(context)) {
                val iwxapi =
                    WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
                val webpage = WXWebpageObject().apply {
                    webpageUrl = url
                }
                val msg = WXMediaMessage(webpage).apply {
                    title = shareUrlParam.title
                    description = shareUrlParam.des
                }
                val req = SendMessageToWX.Req().apply {
                    transaction = buildTransaction("webpage")
                    message = msg
                    // Type 2 shares to a chat session. Any other number shares to the timeline.
                    scene = when (type) {
                        2 -> SendMessageToWX.Req.WXSceneSession
                        else -> SendMessageToWX.Req.WXSceneTimeline
                    }
                }
                iwxapi.sendReq(req)
            } else {
                showToastShort("请先安装微信")
            }
        }

        /**
         * 保存图片到相册
         * @param base64 图片的base64值
         */
        @JavascriptInterface
        fun saveToAlbum(base64: String) {
            // Blank input, including only whitespace, shows a toast and stops. Nothing happens if
            // the fragment has no context.
            if (base64.isBlank()) {
                "图片不能为空".toast()
                return
            }
            context?.let {
                // Stored before the permission request, so onActivityResult can still save the
                // image if the flow returns there. The trailing lambda passed to
                // PermissionMediator calls save with the same data.
                cache_data = base64
                PermissionMediator.ensurePermissions(
                    it,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ),
                    "保存到相册",
                    10003
                ) {
                    save(base64)
                }
            }
        }

        @JavascriptInterface
        fun doFinish() {
            // Only posts the "WebViewFragment_back" message. Closing is left to whatever receives
            // it.
            ContextMessage.sendMsg("WebViewFragment_back")
        }

        /**
         * 调起有效学习小程序
         */
        @Keep
        @JavascriptInterface
        fun launchResponsiveLearnerWxMini(infoStr: String) {
            // Reads appId and path from infoStr and checks for WeChat here. launchWxMini then
            // checks again before building its request.
            val info = GsonUtil.fromJson(infoStr, XcxBean::class.java)
            if (ResponseWeChatUtils.isWeChatAppInstalled(context)) {
                launchWxMini(
                    "YOUR_WECHAT_APP_ID",
                    info.appId,
                    info.path,
                )
            } else {
                showToastShort("请先安装微信")
            }
        }

    }

    /**
     * Every field is nullable so JSON with missing keys still parses. shareUrl needs type and url,
     * while title and des may stay null.
     */
    data class ShareUrlParam(
        val type: Int?,
        val url: String?,
        val title: String?,
        val des: String?
    )
}
