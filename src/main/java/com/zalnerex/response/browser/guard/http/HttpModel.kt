/*
 * Checks a raw response body for success and reports any failure as a short toast.
 * isResponseSuccess parses the body into ResponseBean and accepts only a non-null code of 200.
 * Each failure path passes a message to showToast, which posts the toast on the main dispatcher
 * through a weak context reference, so callers on any thread can use it. The isResponseSuccessOf
 * and showToastOf wrappers expose the same logic as plain functions.
 */
package com.zalnerex.response.browser.guard.http

import android.content.Context
import android.widget.Toast
import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.xhcore.common.util.XmJsonUtil
import com.zalnerex.response.browser.guard.http.bean.ResponseBean
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * url() reads this field on every call, so a new value applies to every later url() call.
 */
var baseUrl: String = "https://service.example"
    set(value) {
        AppMethodBeat.i(23625);
        field = value;
        AppMethodBeat.o(23625)
    }

@Suppress("NOTHING_TO_INLINE")
inline fun url(): String {
    return baseUrl
}

/**
 * 请求成功
 */
fun String?.isResponseSuccess(context: WeakReference<Context>?): Boolean {
    AppMethodBeat.i(23635)
    if (this.isNullOrBlank()) {
        "数据异常".showToast(context)
        AppMethodBeat.o(23635);
        return false
    }

    val responseBean: ResponseBean? = XmJsonUtil.parseJson(this, ResponseBean::class.java)
    if (responseBean == null) {
        "数据异常".showToast(context)
        AppMethodBeat.o(23635);
        return false
    }

    // Example: code 500 with a blank msg shows a toast ending in "code = 500" and returns false; a
    // missing code shows "code = null".
    if (responseBean.code == null || responseBean.code != 200) {
        if (responseBean.msg.isNullOrBlank()) {
            "请求失败 code = ${responseBean.code}".showToast(context)
        } else {
            responseBean.msg.showToast(context)
        }
        AppMethodBeat.o(23635);
        return false
    }

    AppMethodBeat.o(23635);
    return true
}

fun String?.showToast(context: WeakReference<Context>?) {
    AppMethodBeat.i(23640)
    // A null reference or blank text skips the toast silently, and the tracing exit call still
    // runs before returning so enter and exit stay paired.
    if (this.isNullOrBlank() || context == null) {
        AppMethodBeat.o(23640);
        return
    }

    val message = this
    CoroutineScope(Dispatchers.Main).launch {
        // The context may be collected before the coroutine runs; in that case no toast is shown.
        context.get()?.run {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }
    AppMethodBeat.o(23640);
}

/**
 * JvmName gives these wrappers their own JVM names, because the extension functions compile to
 * static methods with the same parameter types and would otherwise clash.
 */
@JvmName("isResponseSuccessOf")
fun isResponseSuccess(body: String?, context: WeakReference<Context>?): Boolean = body.isResponseSuccess(context)

@JvmName("showToastOf")
fun showToast(message: String?, context: WeakReference<Context>?) = message.showToast(context)
