/*
 * Holds the mutable settings for one retried request, which RetryRequestUtils reads and updates
 * across its attempts.
 */
package com.zalnerex.agora.utils

class XHRetryRequestParams<T> {

    var callback: RetryCallback<T>? = null

    var classType:Class<T>? = null

    /**
     * RetryRequestUtils lowers this field on each retry, so one instance should not be reused for
     * a new request.
     */
    var defaultRetryCount = 3

    var postBody: Any? = null

    var method: String = "GET"

    var url: String = ""

    var serviceType: String = ""

    var queryMap: HashMap<String, String> = HashMap()

    var headers: HashMap<String, Any> = HashMap()

    /**
     * Uses the same POST/PATCH test that decides whether a body is sent.
     */
    fun isPost(): Boolean {
        return method == "POST" || method == "PATCH"
    }

}
