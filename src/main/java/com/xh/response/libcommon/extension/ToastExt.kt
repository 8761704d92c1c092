package com.xh.response.libcommon.extension

import com.xh.response.libcommon.helper.ToastHelper

/**
 * Shows [msg] shortly; [center] puts it in the middle of the screen. Blank text shows nothing.
 */
fun toast(msg: String?, center: Boolean = false) = ToastHelper.showToast(msg, center = center)

@JvmName("toastOf")
fun String?.toast(center: Boolean = false) = toast(this, center)

fun longToast(msg: String?) = ToastHelper.showToast(msg, long = true)

@JvmName("longToastOf")
fun String?.longToast() = longToast(this)
