package com.zalnerex.response.browser.guard.http.bean

/**
 * One page of websites a child asked for (status 0) or the parent approved (status 1).
 */
class ResponseBrowseInfo(
    val data: Data? = null,
) : ResponseBean() {

    class Data(
        val page: List<Website>? = null,
    )

    class Website(
        val id: Long? = null,
        val websiteName: String? = null,
        val websiteUrl: String? = null,
        val applicantId: Long = 0,
        val applicantName: String? = null,
        val approverName: String? = null,
    )
}
