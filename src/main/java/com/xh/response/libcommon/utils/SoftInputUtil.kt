package com.xh.response.libcommon.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.inputmethod.InputMethodManager

object SoftInputUtil {

    /** Hides the soft keyboard of [activity]'s window. */
    fun hideKeyBoard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        inputMethodManager(activity).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Hides the soft keyboard of the activity [context] belongs to, if any. */
    fun hideSoftInput(context: Context) {
        var ctx: Context? = context
        while (ctx is ContextWrapper && ctx !is Activity) {
            ctx = ctx.baseContext
        }
        (ctx as? Activity)?.let { hideKeyBoard(it) }
    }

    /** Shows the soft keyboard when hidden, hides it when shown. */
    fun toggleSoftInput(context: Context) {
        @Suppress("DEPRECATION")
        inputMethodManager(context).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    private fun inputMethodManager(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
