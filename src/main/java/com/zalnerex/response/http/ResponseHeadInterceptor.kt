/*
 * Reads the "Online-Date" header from each response passing through this OkHttp interceptor, turns
 * it into a time with DateTimeUtils.getTimeFromStr and stores it in MMKV under "online_time".
 */
package com.zalnerex.response.http

import android.text.TextUtils

import com.zalnerex.response.control.util.DateTimeUtils
import com.zalnerex.response.util.MMKVManager

import okhttp3.Interceptor
import okhttp3.Response

class ResponseHeadInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val headers = response.headers
        val set = headers.names()
        if (set.isNotEmpty()) {
            for (key in set) {
                if (TextUtils.equals(key, "Online-Date")) {
                    val value = headers[key]
                    // A name from names() can still give no value, and then nothing is stored.
                    if (value != null) {
                       val time = DateTimeUtils.getTimeFromStr(value)
                        MMKVManager.put("online_time",time)
                    }
                }
            }
        }

        // The response is passed on untouched, so its body stays unread for the caller.
        return response

    }

}
