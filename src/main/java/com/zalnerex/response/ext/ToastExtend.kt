package com.zalnerex.response.ext

import android.widget.Toast

import com.xh.view.ToastUtil
import com.xh.xhcore.common.base.XhBaseApplication

/**
 * 通用短提示
 *
 * the short toast
 * 拓展Int类型：直接传入int值会当成资源处理
 */
fun Int.showToastShort() {
    val context = XhBaseApplication.mContext
    // The Int is treated as a string resource id, so an unknown id throws
    // Resources.NotFoundException.
    val text = context.getText(this).toString()
    ToastUtil.showToast(context, text, Toast.LENGTH_SHORT)
}

fun String?.showToastShort() {
    // A null string shows nothing.
    if (null == this) {
        return
    }
    ToastUtil.showToast(XhBaseApplication.mContext, this, Toast.LENGTH_SHORT)
}

/**
 *  通用长提示
 *
 *  the long toast
 *  拓展Int类型：直接传入int值会当成资源处理
 */
fun Int.showToastLong() {
    val context = XhBaseApplication.mContext
    val text = context.getText(this).toString()
    ToastUtil.showToast(context, text, Toast.LENGTH_LONG)
}

/**
 * Unlike the short variant, this one accepts only non-null strings.
 */
fun String.showToastLong() {
    ToastUtil.showToast(XhBaseApplication.mContext, this, Toast.LENGTH_LONG)
}

/**
 * The same toasts called as plain functions, e.g. showToastShort("…") or
 * showToastShort(R.string.x), as most callers write them.
 */
@JvmName("showToastShortText")
fun showToastShort(text: String?) = text.showToastShort()

@JvmName("showToastShortRes")
fun showToastShort(resId: Int) = resId.showToastShort()

@JvmName("showToastLongText")
fun showToastLong(text: String) = text.showToastLong()
