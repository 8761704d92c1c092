/*
 * Contract for hosting a web page's full-screen video view and handling back presses while it
 * shows.
 */
package com.xh.module.taskrewardpar.widget.webview

import android.view.View
import android.webkit.WebChromeClient

interface IVideo {
    fun  isVideoState():Boolean
    fun onBack(): Boolean

    fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback)

    fun onHideCustomView()
}
