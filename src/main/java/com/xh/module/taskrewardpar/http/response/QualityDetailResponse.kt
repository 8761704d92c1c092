/*
 * Response holding a mutable, nullable list of content strings with no default.
 */
package com.xh.module.taskrewardpar.http.response

data class QualityDetailResponse(
    var content: List<String>?
)
