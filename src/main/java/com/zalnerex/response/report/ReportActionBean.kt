package com.zalnerex.response.report

/**
 * A diagnose command pulled from the server for this device: id is the message id the report
 * answers, action e.g. REPORT_LOG (upload the logs), method how to carry it out.
 */
class ReportActionBean {
    var id: Long = 0L
    var action: String? = null
    var method: String? = null
}
