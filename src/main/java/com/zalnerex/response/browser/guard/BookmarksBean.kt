package com.zalnerex.response.browser.guard

//书签数据

data class BookmarksBean(
    val id: String,
    val childId: String,
    override val type: BrowseInfoItemType,
    val logo: String,
    override val title: String,
    override val url: String,
    val count: Int,
): IBrowseInfo
