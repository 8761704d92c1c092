/*
 * Sends every API path through the parent's wrapping under the fixed key task-reward-par, ignoring
 * the key callers pass; apiRequest is just the parent's.
 */
package com.xh.module.taskrewardpar.base

import com.xh.response.libcommon.base.LibBaseRequestModel
import com.yzy.http.callback.IHttpApiRequest

open class BaseRequestModel : LibBaseRequestModel() {

    companion object {
        const val KEY_BASE_URL = "task-reward-par"
    }

    override val apiRequest: IHttpApiRequest
        get() = super.apiRequest


    override fun warpApiPath(key: String, url: String, apiRequest: IHttpApiRequest): String {
        return super.warpApiPath(KEY_BASE_URL, url, apiRequest)
    }

}
