/*
 * Maps any throwable to an AppException by its type. Parse failures, refused connections, SSL
 * errors, and timeouts or unknown hosts each get an Error category. An existing AppException
 * passes through unchanged, and anything else, including null, becomes UNKNOWN. BusinessCallBack
 * prefers a code and message parsed as JSON from the business error body over the transport-level
 * ones.
 */
package com.zalnerex.response.http

import android.net.ParseException
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.xh.xhcore.common.http.XHRequestCallBack
import com.xh.xhcore.common.http.strategy.LogUtils
import java.net.ConnectException
import kotlin.jvm.JvmStatic
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException

object ExceptionHandle {
    fun handleException(e: Throwable?): AppException {
        if (e == null) {
            return AppException(
                Error.UNKNOWN,
                e
            )
        }
        // Checks run in order and the first match wins; an AppException is returned as it is
        // rather than wrapped again.
        return if (e is JsonParseException
            || e is JSONException
            || e is ParseException
            || e is MalformedJsonException
        ) {
            AppException(
                Error.PARSE_ERROR,
                e
            )
        } else if (e is ConnectException) {
            AppException(
                Error.NETWORK_ERROR,
                e
            )
        } else if (e is javax.net.ssl.SSLException) {
            AppException(
                Error.SSL_ERROR,
                e
            )
        } else if (e is ConnectTimeoutException) {
            AppException(
                Error.TIMEOUT_ERROR,
                e
            )
        } else if (e is java.net.SocketTimeoutException) {
            AppException(
                Error.TIMEOUT_ERROR,
                e
            )
        } else if (e is java.net.UnknownHostException) {
            AppException(
                Error.TIMEOUT_ERROR,
                e
            )
        } else if (e is AppException) {
            e
        } else {
            AppException(
                Error.UNKNOWN,
                e
            )
        }
    }

    /**
     * 获取业务异常
     * @param businessErrorMsg 异常信息
     * @return 没拿到异常返回null
     */
    @JvmStatic
    fun getBusinessError(businessErrorMsg: String?): FailMsg? {
        // Stays null if parsing throws, and Gson returns null for a null input, so callers get
        // null instead of an exception.
        var msg: FailMsg? = null
        try {
            msg = Gson().fromJson(businessErrorMsg,
                FailMsg::class.java)
        } catch (e: Exception) {
            LogUtils.e("NetworkReqCompact", e.message)
        }
        return msg
    }

    /**
     * 错误信息返回
     * code 错误code
     * msg  错误信息
     */
    data class FailMsg(    val traceId : String,
                           val code: Long,
                           val msg: String)

    /**
     * Subclasses implement only onError; failed() always calls it with a non-null message.
     */
    abstract class BusinessCallBack<T> : XHRequestCallBack.HttpCallBack<T>() {
        override fun failed(code: Int, msg: String?) {
            // The msg null check is needed because Gson can leave non-null Kotlin fields null when
            // the JSON lacks them. For example, {"code":401,"msg":"x"} gives onError(401, "x");
            // without a msg, the transport code is used.
            val fail: FailMsg? = getBusinessError(getBusinessErrorMsg())
            val errorMsg = fail?.msg
            if (errorMsg != null) {
                // The parsed code is a Long; toInt() keeps only its low 32 bits.
                onError(fail.code.toInt(), errorMsg)
            } else {
                onError(code, msg ?: "未知网络错误")
            }
        }

        abstract fun onError(code: Int, msg: String)
    }
}
