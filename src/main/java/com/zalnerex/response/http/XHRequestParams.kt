/*
 * Holds the settings for one HTTP request: method, URL, service type, body, query parameters,
 * headers, and flags for gzip and logging. Every field is mutable and starts with a default, so a
 * caller can build a request by setting only what differs.
 */
package com.zalnerex.response.http

import com.tencent.matrix.trace.core.AppMethodBeat

class XHRequestParams {
    var method: String = "GET"
        set(value) {
            AppMethodBeat.i(7146)
            field = value
            AppMethodBeat.o(7146)
        }

    var url: String = ""
        set(value) {
            AppMethodBeat.i(7153)
            field = value
            AppMethodBeat.o(7153)
        }
    var serviceType = ""
        set(value) {
            AppMethodBeat.i(7157)
            field = value
            AppMethodBeat.o(7157)
        }

    var postBody: Any? = null


    var isNeedPostBody = false

    var queryMap: HashMap<String, String> = HashMap()
        set(value) {
            AppMethodBeat.i(7160)
            field = value
            AppMethodBeat.o(7160)
        }

    /**
     * Each new instance starts with an Xh-Source header set to personal. Assigning a new map
     * replaces it, so a caller who wants to keep that header must add entries to the existing map
     * instead.
     */
    var headers: HashMap<String, Any> = HashMap<String, Any>().apply {
        put("Xh-Source", "personal")
    }
        set(value) {
            AppMethodBeat.i(7162)
            field = value
            AppMethodBeat.o(7162)
        }


    var needGzip: Boolean = false

    //是否允许输出日志
    var allowLog = true

    fun isPost(): Boolean {
        AppMethodBeat.i(7167)
        // The match is exact and case-sensitive, so post or PUT return false. Only the upper-case
        // POST and PATCH count as methods that send a body.
        val isPost = "POST" == method || "PATCH" == method
        AppMethodBeat.o(7167)
        return isPost
    }

    override fun toString(): String {
        AppMethodBeat.i(7170)
        val text =
            "XHRequestParams(method='$method', url='$url', postBody=$postBody, queryMap=$queryMap, headers=$headers)"
        AppMethodBeat.o(7170)
        return text
    }


}
