/*
 * Shows toasts through the application context, on the main thread whether or not the caller is on
 * it.
 */
package com.xh.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Toasts from any thread (shown on the main thread); empty texts are not shown.
 */
object ToastUtil {
    /**
     * Bound to the main looper, so posted toasts run there.
     */
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun showToast(context: Context?, text: String?, duration: Int) {
        if (context == null || text.isNullOrEmpty()) return
        // The application context keeps the toast from holding an activity; the given context is
        // used if it has none.
        val appContext = context.applicationContext ?: context
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, duration).show()
        } else {
            main.post { Toast.makeText(appContext, text, duration).show() }
        }
    }

    @JvmStatic
    fun showShort(context: Context?, text: String?) = showToast(context, text, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showLong(context: Context?, text: String?) = showToast(context, text, Toast.LENGTH_LONG)
}
