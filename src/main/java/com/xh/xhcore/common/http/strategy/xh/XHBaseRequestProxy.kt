package com.xh.xhcore.common.http.strategy.xh

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.xh.logutils.issue.NetworkErrorHandler
import com.xh.xhcore.common.http.strategy.LogUtils
import com.xh.xhcore.common.http.strategy.xh.config.AllowUploadNetworkError
import com.xh.xhcore.common.http.strategy.xh.config.msg.INetworkErrorMessage
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * What the request, upload and download proxies share: url, sync or async run, callback delivery,
 * timeout, tags, anti-shake and cancel. P is the proxy's own type (every setter returns it), C its
 * callback, T the kind of data it sends.
 *
 * request() runs [execute] on the calling thread when not async; otherwise on a worker thread, and
 * then callbacks are posted to the main thread unless exchangeToMainThread is false.
 */
abstract class XHBaseRequestProxy<P : XHBaseRequestProxy<P, C, T>, C, T> {

    @Suppress("UNCHECKED_CAST")
    protected val self: P
        get() = this as P

    val id: Int = NEXT_ID.incrementAndGet()

    var url: String? = null
        @JvmName("assignUrl") set

    /** Which server the request is for; kept in the network error log. */
    var serverType: String? = null
        private set

    var isAsync = true
        private set

    var exchangeToMainThread = true
        @JvmName("assignExchangeToMainThread") set

    /** JSON options of the request, e.g. {"timeout":30000} (ms); a timeout in it sets [timeout]. */
    var requestJsonParams: String? = null
        @JvmName("assignRequestJsonParams") set(json) {
            field = json
            val options = json?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }
            options?.get("timeout")?.takeIf { it.isJsonPrimitive }?.let { timeout = it.asLong }
        }

    var callback: C? = null
        @JvmName("assignCallback") set

    /** Connect, read and write timeout in ms. */
    var timeout: Long = DEFAULT_TIMEOUT
        private set

    protected var interceptors: List<Interceptor> = emptyList()
    protected val tags = LinkedHashMap<Class<*>, Any?>()
    private var antiShakeIdentity: String? = null

    @Volatile
    private var call: Call? = null

    @Volatile
    var isCanceled = false
        private set

    fun setUrl(url: String?): P = self.also { this.url = url }

    fun setServerType(serverType: String?): P = self.also { this.serverType = serverType }

    fun setIsAsync(async: Boolean): P = self.also { isAsync = async }

    fun setExchangeToMainThread(exchange: Boolean): P = self.also { exchangeToMainThread = exchange }

    fun setRequestJsonParams(json: String?): P = self.also { requestJsonParams = json }

    fun setTimeout(timeoutMs: Long): P = self.also { timeout = timeoutMs }

    fun setInterceptors(interceptors: List<Interceptor>?): P = self.also { this.interceptors = interceptors ?: emptyList() }

    fun setCallback(callback: C?): P = self.also { this.callback = callback }

    /** Attaches [value] to the request under [type]. */
    fun <V> tag(type: Class<in V>, value: V?): P = self.also { tags[type] = value }

    /** While a request with this identity is running, a new one with it is dropped. */
    fun setRequestIdentityForAntiShake(identity: String?): P = self.also { antiShakeIdentity = identity }

    fun request(): P {
        val identity = antiShakeIdentity
        if (identity != null && !RUNNING.add(identity)) {
            LogUtils.d(TAG, "dropped, same request running: $identity")
            return self
        }
        val task = Runnable {
            try {
                if (!isCanceled) execute()
            } finally {
                if (identity != null) RUNNING.remove(identity)
            }
        }
        if (isAsync) WORKERS.execute(task) else task.run()
        return self
    }

    fun cancel() {
        isCanceled = true
        call?.cancel()
    }

    /** Runs the whole request on the current thread and reports through [deliver]. */
    protected abstract fun execute()

    protected fun deliver(block: () -> Unit) {
        if (isAsync && exchangeToMainThread) MAIN.post(block) else block()
    }

    /** A call of [request] with this proxy's timeout and interceptors; cancel() cancels it. */
    protected fun newCall(request: Request): Call {
        val client = CLIENT.newBuilder()
            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .readTimeout(timeout, TimeUnit.MILLISECONDS)
            .writeTimeout(timeout, TimeUnit.MILLISECONDS)
            .apply { interceptors.forEach { addInterceptor(it) } }
            .build()
        return client.newCall(request).also {
            call = it
            if (isCanceled) it.cancel()
        }
    }

    /**
     * Writes a failed request to the network error log, unless its AllowUploadNetworkError tag says
     * no. INetworkErrorMessage tags go along as JSON.
     */
    protected fun recordNetworkError(method: String, code: Int, msg: String?) {
        val allow = tags[AllowUploadNetworkError::class.java] as AllowUploadNetworkError?
        if (allow?.allowUpload == false) return
        runCatching {
            val json = JSONObject()
                .put("url", url)
                .put("serverType", serverType)
                .put("method", method)
                .put("code", code)
                .put("msg", msg)
                .put("time", System.currentTimeMillis())
            tags.values.filterIsInstance<INetworkErrorMessage>().forEach {
                json.accumulate("messages", JSONObject(GSON.toJson(it)))
            }
            NetworkErrorHandler(json).save()
        }.onFailure { LogUtils.w(TAG, "network error not recorded: ${it.message}") }
    }

    companion object {
        private const val TAG = "XHRequest"
        const val DEFAULT_TIMEOUT = 30_000L
        private val NEXT_ID = AtomicInteger()
        private val RUNNING: MutableSet<String> = Collections.synchronizedSet(HashSet())
        private val MAIN = Handler(Looper.getMainLooper())
        private val CLIENT = OkHttpClient()
        internal val GSON = Gson()
        private val WORKERS: ExecutorService = Executors.newCachedThreadPool { r ->
            Thread(r, "xh-request").apply { isDaemon = true }
        }
    }
}
