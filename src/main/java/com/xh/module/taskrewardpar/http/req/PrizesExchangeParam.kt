/*
 * Request payload carrying a prize id and an agreed flag for exchange.
 */
package com.xh.module.taskrewardpar.http.req

data class PrizesExchangeParam(val id: String, val agreed: Boolean)
