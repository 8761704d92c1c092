/*
 * Pairs a mutable list of H5Url entries with one share token string.
 */
package com.zalnerex.response.service.bean

data class H5UrlList(var h5UrlList: List<H5Url>, var shareToken: String)
