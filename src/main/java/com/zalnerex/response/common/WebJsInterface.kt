/*
 * Exposes native functions to JavaScript running in the WebView. The page calls each
 * @JavascriptInterface method on a WebView background thread, not the UI thread. Most methods
 * compute a value from login state, local storage or request signing. Many both return it
 * synchronously and push it back by posting a javascript: URL to the main thread, where loadUrl
 * must run. The WebEventCallback supplies the page URL and current student id and receives the
 * close request. Methods that hand out signatures or the access token first check callback.pageUrl
 * with isOwnPage.
 */
package com.zalnerex.response.common

import android.Manifest
import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.sydalor.lib.EnvironmentManager
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xh.cloudbeanviewer.CloudBeanViewerActivity
import com.xh.response.libcommon.extension.toast
import com.xh.xhcore.common.base.XhBaseApplication
import com.xh.xhcore.common.http.strategy.okhttp.interceptors.RequestSignUtil
import com.xh.xhcore.jni.XHCoreJniCache
import com.zalnerex.response.app.ResponseApplication
import com.zalnerex.response.ext.showToastShort
import com.zalnerex.response.log.OLog
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.permission.PermissionMediator
import com.zalnerex.response.util.ContextMessage
import com.zalnerex.response.util.GsonUtil
import com.zalnerex.response.util.MMKVUtil
import com.zalnerex.response.util.ResponseWeChatUtils
import com.zalnerex.response.util.RouteManager
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WebJsInterface(
    private val webView: WebView,
    private val callback: WebEventCallback) {

    /**
     * 关闭当前web页面
     */
    @JavascriptInterface
    fun finishView(){
        callback.finishPage()
    }

    /**
     * RESTing 请求参数加签
     * @param method 请求方法
     * @param url 请求链接
     * @param requestBody 请求 body
     */
    @JavascriptInterface
    fun addRestfulVerifyData(method: String, url: String, requestBody: String): String {
        // If isOwnPage rejects the current page URL, an empty string is returned without signing,
        // and the page gets no nativeNotify call.
        if (!isOwnPage(callback.pageUrl)) return ""
        // Signs with the key held by XHCoreJniCache and a "Bearer <token>" value. With no user or
        // token, this becomes "Bearer " followed by nothing.
        val newUrl = RequestSignUtil
            .addRestfulVerifyData(
                method,
                url,
                XHCoreJniCache.getXhSignatureKey(),
                requestBody,
                String.format(Locale.getDefault(), "Bearer %s",
                    LoginManagerUtils.getUserInfo()?.accessToken?:""),
                null
            )
        // loadUrl has to run on the main thread, so the script is posted to the main handler. The
        // signed URL goes through GsonUtil.toJsonStr before it is spliced into the script.
        XhBaseApplication.mMainHandler.post{
            webView.loadUrl("javascript:nativeNotify('addRestfulVerifyData' , ${GsonUtil.toJsonStr(newUrl)})")
        }
        return newUrl
    }

    /**
     * Signs the same way as addRestfulVerifyData, but upper-cases the method first, so "post"
     * becomes "POST". The result is delivered to a page function named addRestfulVerifyData as an
     * object {"newUrl": ...} instead of through nativeNotify.
     */
    @JavascriptInterface
    fun addRestfulVerifyDataMap(method: String, url: String, requestBody: String): String {
        if (!isOwnPage(callback.pageUrl)) return ""
        val newUrl = RequestSignUtil
            .addRestfulVerifyData(
                method.uppercase(),
                url,
                XHCoreJniCache.getXhSignatureKey(),
                requestBody,
                String.format(Locale.getDefault(), "Bearer %s",
                    LoginManagerUtils.getUserInfo()?.accessToken?:""),
                null
            )
        val args = HashMap<String, String>()
        args["newUrl"] = newUrl
        // Dispatchers.Main puts loadUrl on the main thread, like the mMainHandler posts in the
        // other methods.
        GlobalScope.launch(Dispatchers.Main){
            webView?.run {
                loadUrl("javascript:addRestfulVerifyData(" + GsonUtil.toJsonStr(args) + ")")
            }
        }
        return newUrl
    }



    @JavascriptInterface
    fun saveLearningScreenToLocal(json:String){
        // The key is per user: for user id 42 it is screen_learning_local_42.
        MMKVUtil.put("screen_learning_local_"+LoginManagerUtils.getUserId(), json)
    }

    @JavascriptInterface
    fun getLearningScreenFromLocal(): String {
        // Reads back what saveLearningScreenToLocal stored for the same user id, or an empty
        // string if nothing was stored. The stored text is inserted into the script as a raw
        // argument.
        val data = MMKVUtil.getString("screen_learning_local_"+LoginManagerUtils.getUserId(), "")
        XhBaseApplication.mMainHandler.post{
            webView.loadUrl("javascript:nativeNotify('getLearningScreenFromLocal' , $data)")
        }
        return data
    }

    /**
     * Sets isCurrentSelect on the repository's cached children so that entries whose id equals
     * getCurrStuId are true and the rest are false, then returns the list as JSON.
     */
    @JavascriptInterface
    fun finAllChildren():String{
        val selectId = callback.getCurrStuId()
        var find = false
        // apply changes the cached items in place and yields the same list. A null value leaves
        // list null, and that null is what gets serialized.
        val list = BindChildrenRepository.sInstance().childrenAllData.value?.apply {
            forEach {
                if (it.id == selectId){
                    find = true
                    it.isCurrentSelect = true
                }else{
                    it.isCurrentSelect = false
                }
            }
        }
        // When no id matches, the first child is marked instead. For example, with ids [5, 7] and
        // current id 9, both are set false by the loop, then 5 is set true. An empty list stays
        // unchanged.
        if (!find) {
            list?.run {
                firstOrNull()?.run {
                    isCurrentSelect = true
                }
            }
        }
        val json = GsonUtil.toJsonStr(list)
        XhBaseApplication.mMainHandler.post{
            webView.loadUrl("javascript:nativeNotify('finAllChildren' , $json)")
        }
        return json
    }

    @JavascriptInterface
    fun gotoNextPage(url:String){
        RouteManager.toWebAct("", url, false)
    }

    @JavascriptInterface
    fun getSelfId():String{
        // The id is placed in the script without quotes.
        val id= LoginManagerUtils.getUserId().toString()
        XhBaseApplication.mMainHandler.post{
            webView.loadUrl("javascript:nativeNotify('getSelfId' , $id)")
        }
        return id
    }

    @JavascriptInterface
    fun gotoBaifenPdf(json:String){
        // If the WebView's context is not an Activity, null is passed to open.
        CloudBeanViewerActivity.open(webView.context as? Activity, json)
    }

    @JavascriptInterface
    fun getUserToken():String{
        // The token is only returned when isOwnPage accepts the page URL. It is wrapped in single
        // quotes in the script.
        if (!isOwnPage(callback.pageUrl)) return ""
        val data = LoginManagerUtils.getUserInfo()?.accessToken ?: ""
        XhBaseApplication.mMainHandler.post{
            webView.loadUrl("javascript:nativeNotify('getUserToken' , '$data')")
        }
        return data
    }

    @JavascriptInterface
    fun getAppCode():String{
        // Falls back to an empty string when the application instance or its app id is null.
        val data = ResponseApplication.sInstance?.getAppId() ?: ""
        XhBaseApplication.mMainHandler.post{
            webView.loadUrl("javascript:nativeNotify('getAppCode' , '$data')")
        }
        return data
    }

    @JavascriptInterface
    fun launchWxMini(selfAppId: String, lauchAppId: String, path: String) {
        // Without WeChat installed, only a toast asking the user to install it is shown.
        if(ResponseWeChatUtils.isWeChatAppInstalled(webView.context)) {
            OLog.d("xhhyj", "selfAppId : $selfAppId ------- lauchAppId : $lauchAppId --------- path : $path")
            val api: IWXAPI = WXAPIFactory.createWXAPI(webView.context, selfAppId)
            val req = WXLaunchMiniProgram.Req()
            req.userName = lauchAppId
            req.path = path
            // The mini program type follows the environment: PRODUCTION uses release, DEVELOP uses
            // test, and any other environment uses preview.
            req.miniprogramType = if(EnvironmentManager.getEnvironment() == EnvironmentManager.Environment.PRODUCTION) {
                WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            } else if(EnvironmentManager.getEnvironment() == EnvironmentManager.Environment.DEVELOP) {
                WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST
            } else {
                WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW
            }
            api.sendReq(req)
        } else {
            "请先安装微信".showToastShort()
        }
    }

    @JavascriptInterface
    fun saveToAlbum(base64: String) {
        // Blank input, including whitespace only, shows a toast and returns before any permission
        // request.
        if (base64.isBlank()) {
            "图片不能为空".toast()
            return
        }
        val activity = ContextMessage.getTopActivity()
        // With no top activity, nothing happens, because the permission request needs one.
        if (activity != null) {
            PermissionMediator.ensurePermissions(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                "保存到相册",
                10003
            ){
                // save runs only from the ensurePermissions callback, which uses request code
                // 10003 and the write and read storage permissions.
                save(base64)
            }
        }
    }

}
