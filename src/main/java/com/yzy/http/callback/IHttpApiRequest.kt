package com.yzy.http.callback

import com.yzy.http.HttpRequestMethod

/**
 * One module request: method and full url, plus the parameters added to it. Parameters go into the
 * query for GET/DELETE and into a JSON body for POST/PUT/PATCH; setParams replaces them with one
 * object that is sent as the body.
 */
interface IHttpApiRequest {
    var method: HttpRequestMethod
    var url: String
    val params: Map<String, Any?>
    val body: Any?

    fun addParams(key: String, value: Any?): IHttpApiRequest

    fun addParams(params: Map<String, Any?>): IHttpApiRequest

    fun setParams(body: Any?): IHttpApiRequest
}
