package com.yzy.http.exception

/**
 * A business result: the error body the server answers a refused request with
 * ({"traceId","code","msg"}), or, for a success, its [data] with code 0.
 */
data class BusinessBean(
    val traceId: String? = null,
    val code: Long = 0,
    val msg: String = "",
    val data: Any? = null
)
