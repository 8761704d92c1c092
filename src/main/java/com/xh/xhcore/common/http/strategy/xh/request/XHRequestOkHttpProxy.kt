/*
 * Builds and runs one blocking OkHttp call from values stored by the chained setters. The setters
 * only store values, so their order does not matter; buildRequest reads them all when execute
 * runs. buildRequest adds query parameters, headers, the user's token, optional signature headers,
 * tags and a body. execute then runs the call on the calling thread and hands the outcome to the
 * callback through deliver. A missing or malformed url becomes a failed callback instead of an
 * exception, and answers with status 500 or above are recorded as network errors but still reach
 * onResponse.
 */
package com.xh.xhcore.common.http.strategy.xh.request

import com.xh.xhcore.common.base.XhBaseApplication
import com.xh.xhcore.common.config.XHAppConfigProxy
import com.xh.xhcore.common.http.strategy.okhttp.interceptors.RequestSignUtil
import com.xh.xhcore.common.http.strategy.xh.XHBaseRequestProxy
import com.xh.xhcore.common.http.strategy.xh.callback.BaseNetworkFailedHandlerCallback
import com.xh.xhcore.jni.XHCoreJniCache
import com.zalnerex.provider.core.db.CPVDUserData
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPOutputStream
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * One HTTP request over OkHttp: method, url, query parameters, headers and a JSON body (a String is
 * sent as it is, anything else as Gson JSON, gzipped on demand). Each request carries
 * "Authorization: Bearer <token>" of the logged-in user and, when the app config asks for V2 signing,
 * the signature headers of RequestSignUtil. The answer goes to the callback's onResponse (or
 * onFailure when there is none).
 */
class XHRequestOkHttpProxy : XHBaseRequestProxy<XHRequestOkHttpProxy, BaseNetworkFailedHandlerCallback<*>, Any>() {

    /**
     * The setter gets another JVM name so it does not share the name setMethod with the chained
     * setter below. A direct assignment keeps the text as given; only setMethod uppercases it, and
     * requestBodyOf compares against uppercase names.
     */
    var method: String = "GET"
        @JvmName("assignMethod") set

    /**
     * Entries with a null value are left out of the url, and the rest go in before the
     * addQueryParam entries.
     */
    var queryParams: Map<String, Any?>? = null
        @JvmName("assignQueryParams") set

    /**
     * When this is null there is no body text; requestBodyOf decides whether an empty body is
     * still sent.
     */
    var requestBody: Any? = null
        @JvmName("assignRequestBody") set

    /**
     * Insertion order is kept, and a repeated name replaces the earlier value. Values pass through
     * toString, so a null value becomes the text "null".
     */
    private val headers = LinkedHashMap<String, String>()
    /**
     * These survive setQueryParams. A name that is also in queryParams appears twice in the url,
     * because both maps are added with addQueryParameter.
     */
    private val extraQueryParams = LinkedHashMap<String, String>()
    private var gzip = false

    /** The HTTP status of the answer, 0 before one has come. */
    var responseStatusCode = 0
        /**
         * execute sets this when an answer arrives, and it stays 0 when the call fails before one
         * does.
         */
        private set

    /**
     * For example "post" becomes "POST", and null becomes "GET".
     */
    fun setMethod(method: String?): XHRequestOkHttpProxy = also { this.method = (method ?: "GET").uppercase() }

    fun addHeader(name: String, value: Any?): XHRequestOkHttpProxy = also { headers[name] = value.toString() }

    /**
     * This drops every earlier header, including those from addHeader.
     */
    fun setHeaders(headers: Map<String, Any?>?): XHRequestOkHttpProxy = also {
        this.headers.clear()
        headers?.forEach { (name, value) -> this.headers[name] = value.toString() }
    }

    /**
     * This replaces the whole map but leaves the addQueryParam entries in place.
     */
    fun setQueryParams(params: Map<String, Any?>?): XHRequestOkHttpProxy = also { queryParams = params }

    fun addQueryParam(name: String, value: Any?): XHRequestOkHttpProxy = also { extraQueryParams[name] = value.toString() }

    fun setRequestBody(body: Any?): XHRequestOkHttpProxy = also { requestBody = body }

    /**
     * This is the same as setRequestBody, under a second name.
     */
    fun setBodyData(body: Any?): XHRequestOkHttpProxy = setRequestBody(body)

    /** Sends the body gzipped, with Content-Encoding: gzip. */
    fun gzipRequestBody(): XHRequestOkHttpProxy = also { gzip = true }

    /**
     * Runs on the calling thread and returns only after the answer has been handed to deliver.
     */
    override fun execute() {
        // The callback is read once, so the delivery closures below all use this same object.
        val callback = callback
        // buildRequest throws IllegalArgumentException when the url is missing or cannot be
        // parsed, and when OkHttp's builder rejects the method and body pair.
        val request = try {
            buildRequest()
        } catch (e: IllegalArgumentException) {
            // This is recorded under the method name, with the message of the exception.
            recordNetworkError(method, BaseNetworkFailedHandlerCallback.CODE_NETWORK_ERROR, e.message)
            deliver { callback?.failed(BaseNetworkFailedHandlerCallback.CODE_NETWORK_ERROR, "请求地址错误: $url") }
            return
        }
        // The call comes from the base class, which also uses it for cancelling.
        val call = newCall(request)
        try {
            // use closes the response after the body has been read.
            call.execute().use { response ->
                responseStatusCode = response.code
                // The whole body is read into memory, and a missing body gives an empty text.
                val body = response.body?.string() ?: ""
                // Only 5xx answers are recorded, so 4xx answers go to onResponse without a log
                // entry.
                if (response.code >= 500) recordNetworkError(method, response.code, body)
                deliver { callback?.onResponse(body, call, response) }
            }
        } catch (e: IOException) {
            // Covers connection failures, timeouts and cancelled calls.
            recordNetworkError(method, BaseNetworkFailedHandlerCallback.CODE_NETWORK_ERROR, e.message)
            deliver { callback?.onFailure(call, e) }
        }
    }

    /**
     * The order of steps matters: requestBodyOf can still add a Content-Encoding header, so it
     * must run before build.
     */
    private fun buildRequest(): Request {
        // A null url throws here, and toHttpUrl throws IllegalArgumentException on a malformed
        // one; execute catches both.
        val httpUrl = (url ?: throw IllegalArgumentException("no url")).toHttpUrl().newBuilder().apply {
            // For example {page=2, q=null} gives "?page=2".
            queryParams?.forEach { (name, value) -> if (value != null) addQueryParameter(name, value.toString()) }
            extraQueryParams.forEach { (name, value) -> addQueryParameter(name, value) }
        }.build()
        // A String is taken as it is, for example text that is already JSON, and any other object
        // goes through GSON.
        val text = when (val body = requestBody) {
            null -> null
            is String -> body
            else -> GSON.toJson(body)
        }
        val builder = Request.Builder().url(httpUrl)
        // header replaces any value with the same name, so the steps that follow can override
        // these headers.
        headers.forEach { (name, value) -> builder.header(name, value) }
        // An Authorization header set by the caller wins. Without an application context, a stored
        // user or a token, no Authorization header is sent.
        if (!headers.containsKey("Authorization")) {
            val token = XhBaseApplication.mContext?.let { CPVDUserData.getUser(it)?.accessToken }
            if (!token.isNullOrEmpty()) builder.header("Authorization", "Bearer $token")
        }
        val config = XHAppConfigProxy.getInstance()
        // The signature covers the method, the final url with its query and the body text, with no
        // text signed as "". Because of that, the query and body must be final before this point.
        if (config.useV2Sign()) {
            RequestSignUtil.signHeaders(method, httpUrl.toString(), XHCoreJniCache.getXhSignatureKey(), text ?: "", config.signSource)
                .forEach { (name, value) -> builder.header(name, value) }
        }
        // Each tag is stored under its class, so a request can carry one value per class.
        tags.forEach { (type, value) -> tagRequest(builder, type, value) }
        builder.method(method, requestBodyOf(text, builder))
        return builder.build()
    }

    /**
     * OkHttp's tag takes a class and a value of that type. The cast lets a value of any type go in
     * under its stored class.
     */
    @Suppress("UNCHECKED_CAST")
    private fun tagRequest(builder: Request.Builder, type: Class<*>, value: Any?) {
        builder.tag(type as Class<Any>, value)
    }

    /**
     * Returns null when no body is sent: always for GET and HEAD, and for other methods when there
     * is no text. POST, PUT and PATCH without text get an empty body, because OkHttp requires a
     * body for them. DELETE with text keeps its body.
     */
    private fun requestBodyOf(text: String?, builder: Request.Builder): RequestBody? {
        if (method == "GET" || method == "HEAD") return null
        if (text == null && method != "POST" && method != "PUT" && method != "PATCH") return null
        var bytes = (text ?: "").toByteArray()
        if (gzip) {
            // use closes the gzip stream and writes its trailer before the bytes are taken.
            bytes = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(bytes) } }.toByteArray()
            builder.header("Content-Encoding", "gzip")
        }
        return bytes.toRequestBody(JSON)
    }

    companion object {
        /**
         * The JSON media type is also used when the bytes are gzipped; Content-Encoding marks the
         * compression.
         */
        private val JSON = "application/json; charset=utf-8".toMediaType()

        /**
         * Each call returns a new proxy with empty state.
         */
        @JvmStatic
        fun createOkHttp(): XHRequestOkHttpProxy = XHRequestOkHttpProxy()
    }
}
