/*
 * Describes a browsed entry by its address, category and title.
 */
package com.zalnerex.response.browser.guard

interface IBrowseInfo {
    val url: String
    val type: BrowseInfoItemType
    val title: String
}
