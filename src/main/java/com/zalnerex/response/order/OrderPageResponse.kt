/*
 * Holds one page of orders with its paging counters and next-page flag.
 */
package com.zalnerex.response.order

class OrderPageResponse {
    var totalElements: Int? = null
    var numberOfElements: Int? = null
    var hasNext: Boolean = false
    var number: Int? = null
    var content: MutableList<OrderBean>? = null
}
