package com.yzy.http

/**
 * HTTP methods a module request can be sent with.
 */
enum class HttpRequestMethod {
    GET,
    POST,
    PUT,
    DELETE,
    PATCH;

    /**
     * POST, PUT and PATCH carry their parameters as a JSON body; GET and DELETE as the query.
     */
    fun hasBody(): Boolean = this == POST || this == PUT || this == PATCH
}
