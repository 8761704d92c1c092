/*
 * Shows a web page in a WebView and keeps injecting a script that strips the page down to its
 * video player. The base activity drives loading and calls the hooks overridden here. Each loadUrl
 * call runs hide(), and every evaluation callback calls hide() again while keepRunJS is true. That
 * loop ends once a post scheduled ten seconds after a page finishes clears the flag. The v_loading
 * overlay stays visible until onPageFinishedVal hides it, and turning back to portrait reruns the
 * script twice.
 */
package com.xh.module.taskrewardpar.modules.matter.ui

import android.content.res.Configuration
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseWebViewActivity
import com.xh.module.taskrewardpar.modules.matter.viewmodels.TreasureViewModel
import com.xh.response.libcommon.extension.show
import com.xh.xhcore.common.http.strategy.LogUtils

/**
 *    desc：详情
 */
class DailyRecommendLinkDetailAct: BaseWebViewActivity<TreasureViewModel>() {
    private val TAG = "DailyRecommendLinkDetailAct"
    override fun initView() {
        needTitleBarAndProgress = true
        // The listener only logs a message, so tapping the overlay never dismisses it.
        findViewById<View>(R.id.v_loading).setOnClickListener {
            LogUtils.i(TAG, "内容加载中，请稍后")
        }
        findViewById<View>(R.id.v_loading).show(true)
        super.initView()
    }

    override fun setXHContentView() {
        super.setXHContentView()
        // The screen stays on for as long as this activity's window is shown.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPageFinishedBindTitle(title: String?) {
        // An empty string is always passed, so the page's own title is never bound.
        super.onPageFinishedBindTitle("")
    }

    override fun initSetting(settings: WebSettings) {
        super.initSetting(settings)
        // Overview mode with a wide viewport scales a desktop-width page to fit the screen, and
        // media may start without a user gesture.
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.mediaPlaybackRequiresUserGesture = false
        settings.run {
            // A desktop browser user agent is reported, so servers that vary their layout by agent
            // send the desktop page.
            userAgentString = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/103.0.0.0 Safari/537.36"
        }
    }

    override fun initCookie(url: String) {
        // Intentionally sets no cookies.
    }


    override fun updateLoading(loading: Boolean) {
        super.updateLoading(loading)
        // Whatever loading value arrives, the overlay is shown again; only onPageFinishedVal hides
        // it.
        findViewById<View>(R.id.v_loading).show(true)
    }

    override fun loadFailedShowTitleBar(view: WebView?) {
        // The load is marked failed without calling the base implementation.
        setLoadWebFailed(true)
    }

    /**
     * While true, every finished script evaluation in runJs starts another one.
     */
    private var keepRunJS = true

    override fun onPageFinishedVal(view: WebView, url: String) {
        super.onPageFinishedVal(view, url)
        // A post is scheduled on every page finish, and 10000 ms later it stops the injection
        // loop. A chain still in flight ends at its next callback.
        findViewById<WebView>(R.id.web_view).postDelayed({
            keepRunJS = false
        },10000)
        findViewById<View>(R.id.v_loading).show(false)
    }

    override fun onShouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if(!url.startsWith("http")){
            return true
        }
        if (isLoading()) {
            return false
        }
        return true
    }

    override fun loadUrl(url: String) {
        super.loadUrl(url)
        // The script starts right after the load request and keeps rerunning, so it also reaches
        // the new document once that replaces the old one.
        hide()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The 500 ms and 1000 ms runs reapply the hiding after the layout changes. If keepRunJS is
        // still true, each of them starts its own repeating chain alongside any existing one.
        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            findViewById<WebView>(R.id.web_view).postDelayed({
                hide()
            },500)
            findViewById<WebView>(R.id.web_view).postDelayed({
                hide()
            },1000)
        }
    }

    private fun hide(){
        // The script unchecks the danmaku switches and sets the autoplay keys in localStorage. It
        // then collects the player element and all its ancestors, and hides every other branch
        // under #app. Next it clicks the web-fullscreen control unless that control already has
        // its entered/active class. The style tag is added only once, because its XHStyle id is
        // checked first.
        runJs(
            """
function XHBilibili() {
    // 关闭弹幕
    const danmakuSwitchDOM1 = document.querySelector('.bui-danmaku-switch-input')
    if (danmakuSwitchDOM1 && danmakuSwitchDOM1.checked) {
        document.querySelector('.bui-danmaku-switch-input').click()
    }
    const danmakuSwitchDOM2 = document.querySelector('.bui-switch-input')
    if (danmakuSwitchDOM2 && danmakuSwitchDOM2.checked) {
        document.querySelector('.bui-switch-input').click()
    }
    //关闭自动联播
    localStorage.setItem('recommend_auto_play', 'close')
    localStorage.setItem('squirtleAutoChange', '0')
    // const auto = document.querySelector('.switch-button.on')
    // if(auto){
    //     auto.click()
    // }
    // 解除默认静音
    // const jyICon = document.querySelector('.bpx-player-ctrl-muted-icon')
    // if(jyICon){
    //     if(jyICon.style.display !== 'none'){
    //         jyICon.click()
    //
    //     }
    // }
    // const epjyIcon = document.querySelector('.squirtle-volume-mute-state')
    // if(epjyIcon){
    //     epjyIcon.click()
    //
    // }



    // 隐藏元素
    const videoXH = document.querySelector('.bpx-player-video-area') || document.querySelector('.bilibili-player-video')
    const showNodeXH = []
// getShowChildrenNode(video.children)
    getShowParentNode(videoXH)

    // function getShowChildrenNode(children){
    //     for(dom of children){
    //         showNodeXH.push(dom)
    //         getShowChildrenNode(dom.children)
    //     }
    // }
    function getShowParentNode(dom) {
        showNodeXH.push(dom)
        if (dom.parentElement) {
            getShowParentNode(dom.parentElement)
        }
    }


    removeMustEle()

    const appXH = document.querySelector('#app')
    hideAllDoc(appXH.children)

    function hideAllDoc(children) {
        for (dom of children) {
            if (dom === videoXH) {
                continue
            }
            if (!showNodeXH.includes(dom)) {
                dom.style.display = 'none'
            } else {
                hideAllDoc(dom.children)
            }
        }
    }

    //网页全屏
    const bvwebScreen = document.querySelector('.bpx-player-ctrl-web')
    if(bvwebScreen){
        if(!bvwebScreen.classList.contains('bpx-state-entered')){
            bvwebScreen.children[0].click()
            // setTimeout(() => {
            //     if(document.querySelector('.bpx-player-ctrl-play'))
            //         document.querySelector('.bpx-player-ctrl-play').click()
            // },100)
        }
    }
    const webScreen = document.querySelector('.squirtle-video-pagefullscreen')
    if(webScreen ){
        if(!webScreen.classList.contains('active')){
            document.querySelector('.squirtle-video-pagefullscreen').click()
            // setTimeout(() => {
            //     if(document.querySelector('.squirtle-iconfont-start'))
            //         document.querySelector('.squirtle-iconfont-start').click()
            // },100)
        }
    }
    // 移除顽固元素
    function removeMustEle() {
        if(document.getElementById('XHStyle')){
            return
        }
        const XHstyle = document.createElement('style')
        XHstyle.id = 'XHStyle'
        XHstyle.innerHTML = `
    .squirtle-next-wrap,.bpx-player-ctrl-next,.bpx-player-ctrl-prev,.unlogin-popover-avatar,.lt-row,#ogvVideoHeader,.bpx-player-ctrl-quality,.bpx-player-ctrl-setting,.bpx-player-ctrl-pip,.bpx-player-ctrl-wide,.bpx-player-top-issue,.bpx-player-top-left,.bpx-player-control-bottom-center,.plp-r, .bpx-player-dm-root, .squirtle-widescreen-wrap, .squirtle-pip-wrap,.squirtle-setting-wrap,.squirtle-speed-wrap,.squirtle-quality-wrap,.bpx-player-ctrl-eplist{
        display: none!important;
    }
   .bpx-player-ending-wrap,.bpx-player-sending-area,.bpx-player-toast-wrap,.bpx-player-ctrl-subtitle,.bpx-player-ctrl-playbackrate,.squirtle-pagelist-wrap,.squirtle-widescreen-wrap,.bpx-player-top-follow,.bpx-player-top-title,.bpx-player-top-left {
     display: none!important;
   }
   .twp-mask.twp-float{
     display: none!important;
   }
    `
        document.head.append(XHstyle)

    }
}

XHBilibili()

"""
        )
    }

    // Re-runs the script after each evaluation until keepRunJS is cleared.
    private fun runJs(js:String){
        // evaluateJavascript is asynchronous and calls back on the UI thread once the script has
        // finished. Calling hide() from that callback reruns the script back to back, without
        // recursion on the stack.
        getWebView()?.evaluateJavascript(js){
            if(keepRunJS){
                hide()
            }
        }
    }


    override fun getCacheMode(): Int {
        // LOAD_DEFAULT uses the cache according to the page's normal HTTP caching rules.
        return WebSettings.LOAD_DEFAULT
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    override fun openVideoFull(): Boolean {
        return true
    }


}
