package com.zalnerex.response.browser.guard.http.bean

/**
 * One page of a child's bookmarks; times is how often the child opened one.
 */
class ResponseBookmarks(
    val data: Data? = null,
) : ResponseBean() {

    class Data(
        val page: List<Bookmark>? = null,
    )

    class Bookmark(
        val id: Long? = null,
        val applicantId: Long = 0,
        val icon: String? = null,
        val bookmarkName: String? = null,
        val websiteUrl: String? = null,
        val times: Long = 0,
    )
}
