/*
 * Request model for this module. Every API path is wrapped under the fixed base-URL key, whatever
 * key is passed in, and HTTP log printing is turned off whenever an instance is created.
 */
package com.xh.letterpar.base

import com.xh.response.libcommon.base.LibBaseRequestModel
import com.yzy.http.HttpRequestHelper
import com.yzy.http.callback.IHttpApiRequest

open class LettersParRequestModel : LibBaseRequestModel() {
    companion object {
        const val KEY_BASE_URL = "parent-child-letters-par"
    }

    init {
        HttpRequestHelper.setPrintLog(false)
    }

    override fun warpApiPath(key: String, url: String, apiRequest: IHttpApiRequest): String {
        return super.warpApiPath(KEY_BASE_URL, url, apiRequest)
    }

}
