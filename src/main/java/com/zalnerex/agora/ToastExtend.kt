/*
 * Short and long toast helpers that use the application context from XhBaseApplication, so no
 * Activity is needed. The Int versions treat the receiver as a string resource id and resolve it
 * first. showToastShort(text) is a plain-function form of the String extension.
 */
package com.zalnerex.agora

import android.widget.Toast
import com.xh.view.ToastUtil
import com.xh.xhcore.common.base.XhBaseApplication

fun Int.showToastShort() {
    ToastUtil.showToast(XhBaseApplication.mContext, XhBaseApplication.mContext.getText(this).toString(), Toast.LENGTH_SHORT)
}

fun String.showToastShort() {
    ToastUtil.showToast(XhBaseApplication.mContext, this, Toast.LENGTH_SHORT)
}


fun Int.showToastLong() {
    ToastUtil.showToast(XhBaseApplication.mContext, XhBaseApplication.mContext.getText(this).toString(), Toast.LENGTH_LONG)
}

fun String.showToastLong() {
    ToastUtil.showToast(XhBaseApplication.mContext, this, Toast.LENGTH_LONG)
}

/**
 * The short toast called as a plain function, e.g. showToastShort("…"), as the callers write it.
 */
@JvmName("showToastShortText")
fun showToastShort(text: String) = text.showToastShort()
