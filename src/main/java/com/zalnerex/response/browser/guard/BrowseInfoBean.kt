/*
 * Implements IBrowseInfo through type, title and url, and adds its own id, childId and info
 * fields.
 */
package com.zalnerex.response.browser.guard

data class BrowseInfoBean(
    override val type: BrowseInfoItemType,
    val id: String,
    val childId: String,
    override val title: String,
    override val url: String,
    val info: String,
): IBrowseInfo
