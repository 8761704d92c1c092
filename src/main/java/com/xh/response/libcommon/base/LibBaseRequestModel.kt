package com.xh.response.libcommon.base

import com.xh.response.libcommon.config.LibNetConfig
import com.xh.response.libcommon.manager.LibUserManager
import com.yzy.http.HttpApiRequest
import com.yzy.http.HttpRequestMethod
import com.yzy.http.callback.IHttpApiRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Base of the modules' request models. getRequest builds a request whose url is a path under the
 * base url registered in LibNetConfig (subclasses pick the key in warpApiPath); the check* blocks
 * hand the current user ids to the request they build, or give a flow that fails when an id is
 * missing.
 */
abstract class LibBaseRequestModel {

    /** A new, empty request. */
    open val apiRequest: IHttpApiRequest
        get() = HttpApiRequest()

    /**
     * The full url of [url] (a path) under the base url registered for [key].
     */
    open fun warpApiPath(key: String, url: String, apiRequest: IHttpApiRequest): String =
        LibNetConfig.getBaseUrl(key) + url

    fun getRequest(method: HttpRequestMethod, path: String): IHttpApiRequest {
        val request = apiRequest
        request.method = method
        request.url = warpApiPath(LibNetConfig.DEFAULT_KEY, path, request)
        return request
    }

    fun getUserIdWithError(): Long = LibUserManager.get().getUserIdWithError()

    fun getChildUserIdWithError(): Long = LibUserManager.get().getChildUserIdWithError()

    fun <T> checkUserId(block: (userId: Long) -> Flow<T>): Flow<T> =
        checked { block(getUserIdWithError()) }

    fun <T> checkChildUserId(block: (childUserId: Long) -> Flow<T>): Flow<T> =
        checked { block(getChildUserIdWithError()) }

    fun <T> checkUserIdAndChildUserId(block: (userId: Long, childUserId: Long) -> Flow<T>): Flow<T> =
        checked { block(getUserIdWithError(), getChildUserIdWithError()) }

    /**
     * A missing id fails the returned flow when it is collected, not here.
     */
    private inline fun <T> checked(block: () -> Flow<T>): Flow<T> =
        runCatching(block).getOrElse { throwable -> flow { throw throwable } }
}
