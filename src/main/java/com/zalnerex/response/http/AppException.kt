/*
 * Exception holding a code and message, taken from arguments (a null message gets a fixed default)
 * or from an Error.
 */
package com.zalnerex.response.http

class AppException : Exception {
    var errorMsg: String
    var errCode: Int

    constructor(errCode: Int, error: String?) : super(error) {
        errorMsg = error ?: "请求失败，请稍后再试"
        this.errCode = errCode
    }

    constructor(error: Error, e: Throwable?) : super() {
        errCode = error.key
        errorMsg = error.value
    }

}
