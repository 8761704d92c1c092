/*
 * Pairs a search string with a name; both fields are mutable.
 */
package com.zalnerex.response.pattern.bean

data class SearchAppStringItem(
    var searchStr: String,
    var name: String
)
