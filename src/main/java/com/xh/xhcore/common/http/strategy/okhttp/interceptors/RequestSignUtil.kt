package com.xh.xhcore.common.http.strategy.okhttp.interceptors

import com.xh.xhcore.common.util.XhSecretKeyUtils
import java.security.MessageDigest
import java.util.UUID
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The V2 request signature: SHA-256 (hex) over the key, the login secret (randomStr), the method, the
 * path, the sorted query, the body, the token, a timestamp and a nonce. It signs with whatever key it
 * is given, an empty one included.
 */
object RequestSignUtil {

    /**
     * [url] with timestamp, nonce and sign appended as query parameters, for pages that call the
     * server themselves; [extraParams] go into the signature and the url too.
     */
    @JvmStatic
    fun addRestfulVerifyData(
        method: String,
        url: String,
        key: String?,
        requestBody: String?,
        token: String?,
        extraParams: Map<String, String>?
    ): String {
        val builder = url.toHttpUrl().newBuilder()
        extraParams?.forEach { (name, value) -> builder.addQueryParameter(name, value) }
        val timestamp = System.currentTimeMillis().toString()
        val nonce = UUID.randomUUID().toString()
        val sign = sign(method, builder.build().toString(), key, requestBody, token, timestamp, nonce)
        return builder.addQueryParameter("timestamp", timestamp)
            .addQueryParameter("nonce", nonce)
            .addQueryParameter("sign", sign)
            .build().toString()
    }

    /** The signature headers of a request. */
    @JvmStatic
    fun signHeaders(method: String, url: String, key: String?, requestBody: String, signSource: String?): Map<String, String> {
        val timestamp = System.currentTimeMillis().toString()
        val nonce = UUID.randomUUID().toString()
        return linkedMapOf(
            "Xh-Timestamp" to timestamp,
            "Xh-Nonce" to nonce,
            "Xh-Sign-Source" to (signSource ?: ""),
            "Xh-Uv" to XhSecretKeyUtils.readSecret().first,
            "Xh-Sign" to sign(method, url, key, requestBody, null, timestamp, nonce)
        )
    }

    private fun sign(method: String, url: String, key: String?, body: String?, token: String?, timestamp: String, nonce: String): String {
        val httpUrl = url.toHttpUrl()
        val query = httpUrl.queryParameterNames.sorted().joinToString("&") { name ->
            httpUrl.queryParameterValues(name).joinToString("&") { "$name=${it ?: ""}" }
        }
        val text = listOf(
            key ?: "", XhSecretKeyUtils.readSecret().second, method.uppercase(), httpUrl.encodedPath,
            query, body ?: "", token ?: "", timestamp, nonce
        ).joinToString("\n")
        return MessageDigest.getInstance("SHA-256").digest(text.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
