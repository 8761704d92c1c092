package com.xh.response.libcommon.helper

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import com.xh.xhcore.common.base.XhBaseApplication

object ToastHelper {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Shows [msg] on the main thread; blank text shows nothing.
     */
    fun showToast(msg: String?, long: Boolean = false, center: Boolean = false) {
        if (msg.isNullOrBlank()) return
        mainHandler.post {
            Toast.makeText(XhBaseApplication.mContext, msg, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
                .apply { if (center) setGravity(Gravity.CENTER, 0, 0) }
                .show()
        }
    }
}
