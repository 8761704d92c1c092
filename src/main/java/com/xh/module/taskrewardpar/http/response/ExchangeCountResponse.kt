/*
 * Response carrying a single integer count for exchanges.
 */
package com.xh.module.taskrewardpar.http.response

data class ExchangeCountResponse(val count: Int)
