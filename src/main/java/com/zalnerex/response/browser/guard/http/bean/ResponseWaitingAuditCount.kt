package com.zalnerex.response.browser.guard.http.bean

/**
 * The number of websites waiting for the parent's approval.
 */
class ResponseWaitingAuditCount(
    val data: Int? = null,
) : ResponseBean()
