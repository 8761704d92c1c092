/*
 * Holds a title together with a mutable, untyped list of result entries.
 */
package com.zalnerex.response.search.bean

data class SearchResult(val title: String, val result: MutableList<Any>)
