package com.zalnerex.response.common

import android.net.Uri
import android.webkit.ValueCallback

/** Callbacks for web page events */
abstract class WebEventCallback {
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
