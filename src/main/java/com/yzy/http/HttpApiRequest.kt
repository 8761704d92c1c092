/*
 * Collects a module request's method, url and parameters. addParams merges into an ordered map
 * where a repeated key replaces its value, and setParams stores one body object kept apart from
 * that map.
 */
package com.yzy.http

import com.yzy.http.callback.IHttpApiRequest

/**
 * The request that LibBaseRequestModel hands out.
 */
class HttpApiRequest(
    override var method: HttpRequestMethod = HttpRequestMethod.GET,
    override var url: String = ""
) : IHttpApiRequest {

    /**
     * Insertion order is kept, so query parameters and JSON fields come out in the order they were
     * added.
     */
    override val params: MutableMap<String, Any?> = LinkedHashMap()

    override var body: Any? = null
        private set

    override fun addParams(key: String, value: Any?): IHttpApiRequest {
        params[key] = value
        return this
    }

    override fun addParams(params: Map<String, Any?>): IHttpApiRequest {
        this.params.putAll(params)
        return this
    }

    override fun setParams(body: Any?): IHttpApiRequest {
        this.body = body
        return this
    }

    /**
     * This text appears in ApiRequestHelper's send log.
     */
    override fun toString(): String = "$method $url params=$params body=$body"
}
