package com.yzy.http.exception

/**
 * A module request that failed: [code] is the HTTP (or transport) code, [businessBean] the server's
 * error body when it sent one. [tip] is the caller's text for the failure (see catchXhNetTip).
 */
class XhNetException(
    val code: Int,
    val msg: String?,
    val businessBean: BusinessBean? = null,
    cause: Throwable? = null
) : RuntimeException(msg, cause) {

    var tip: String? = null

    /**
     * The server's business code, or the HTTP code when there is no error body.
     */
    val businessCode: Long
        get() = businessBean?.code ?: code.toLong()

    override val message: String
        get() = businessBean?.msg?.takeIf { it.isNotBlank() } ?: tip ?: msg ?: "网络请求失败($code)"
}
