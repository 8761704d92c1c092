/*
 * Sends an HTTP request through XHRequestProxy and, on each error, schedules a resend on the main
 * looper one second later, counting down the retry budget stored in the shared params object. The
 * single instance owns that Handler. On success the raw response text goes to the callback
 * unchanged when the target type is String, and is otherwise parsed with Gson into the class type.
 */
package com.zalnerex.agora.utils

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.Gson
import com.xh.xhcore.common.http.strategy.xh.request.XHRequestProxy
import com.zalnerex.agora.NetRequestCallback
import java.lang.reflect.Type

class RetryRequestUtils private constructor(){
    companion object {
        val instance = SingletonHolder.holder

        private object SingletonHolder {
            val holder = RetryRequestUtils()
        }
    }
    val TAG = "RetryRequestUtils"

    lateinit var handler: Handler

    init {
        handler = RetryHandler(Looper.getMainLooper())
    }

    private inner class RetryHandler(looper: Looper) : Handler(looper)

    fun <T> retryRequest(params: XHRetryRequestParams<T>) {
        val proxy = XHRequestProxy.createOkHttp().setUrl(params.url).setMethod(params.method)
        /**
         * A body is attached only for POST or PATCH with a non-null body, so a POST without a body
         * falls back to the query map.
         */
        if (params.postBody != null && (params.method == "POST" || params.method == "PATCH")) {
            proxy.requestBody = params.postBody
        } else {
            proxy.queryParams = params.queryMap
        }
        proxy.setCallback(object : NetRequestCallback<String>() {
            override fun onError(code: Int, msg: String) {
                Log.d(TAG, "重试中")
                // The counter is decremented inside the delayed task, so a count of 3 allows
                // retries at 3, 2, 1 and 0: five requests in total before the count of -1 stops
                // it.
                if (params.defaultRetryCount < 0){
                    return
                }
                handler.postDelayed({
                    params.defaultRetryCount--
                    retryRequest(params)
                },1000)
            }
            override fun success(t: String) {
                if (isTypeString(params.classType)){
                    // This unchecked cast is only reached when T is String.
                    params.callback?.onSuccess(t as T)
                }else{
                    params.callback?.onSuccess(Gson().fromJson(t,params.classType))
                }
            }
        }).request()
    }



    /**
     * Only a plain Class whose canonical name is java.lang.String counts, so a null type or a
     * parameterized type gives false.
     */
    private fun isTypeString(type: Type?) : Boolean {
        return if(type != null && type is Class<*>) {
            "java.lang.String" == type.canonicalName
        } else false
    }
}
