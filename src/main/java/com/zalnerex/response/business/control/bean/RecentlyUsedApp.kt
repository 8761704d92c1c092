package com.zalnerex.response.business.control.bean

/**
 * An app the child used recently (users/{id}/apps/recent). A userType of -1 marks the trailing
 * "more" entry the page adds itself.
 */
class RecentlyUsedApp {
    var icon: String? = null
    var userType: Int? = null
}
