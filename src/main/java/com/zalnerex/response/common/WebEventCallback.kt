package com.zalnerex.response.common

import android.net.Uri
import android.webkit.ValueCallback
import com.sydalor.lib.EnvironmentManager

/** Whether [url] is one of the app's own pages, served from the origin of its platform. */
internal fun isOwnPage(url: String?): Boolean {
    val page = Uri.parse(url ?: return false)
    val own = Uri.parse(EnvironmentManager.PLATFORM_BASE_URL)
    return page.scheme == own.scheme && page.host == own.host && page.port == own.port
}

/** Callbacks for web page events */
abstract class WebEventCallback {
    /** The page shown now, as the web view client last started it; the JS bridges read it on their own thread. */
    @Volatile
    var pageUrl: String? = null

    /**
     * When the page title is loaded, you can use this method to set the title
     *
     * @param title title
     */
    open fun bindTitle(title: String) {}

    /** Called when the page starts loading */
    open fun onLoadStart() {}

    /** Process the uploading event of the file's system  */
    open fun setFileUriCallBack(uri: ValueCallback<Array<Uri>>?) {}

    /**
     * Close the page
     */
    open fun finishPage() {}


    /**
     * get current checked stuId
     */
    open fun getCurrStuId(): Long {
        // Subclasses that do not override this get 0.
        return 0
    }


    /**
     * progress change
     */
    open fun onProgressChanged(progress:Int) {}

    /**Network error*/
    open fun onNetError(){}
}
