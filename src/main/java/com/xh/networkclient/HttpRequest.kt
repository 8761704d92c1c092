package com.xh.networkclient

/**
 * HTTP request vocabulary shared by the request helpers.
 */
class HttpRequest {
    enum class RequestMethod {
        GET, POST, PUT, PATCH, DELETE
    }
}
