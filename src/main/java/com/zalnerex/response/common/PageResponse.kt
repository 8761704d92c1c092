/*
 * Holds one page of results, counts and a next-page flag.
 */
package com.zalnerex.response.common

class PageResponse<T> {
    var totalElements: Int? = null
    var numberOfElements: Int? = null
    var number: Int? = null
    var content: List<T>? = null
    var hasNext: Boolean = false
}
