package com.zalnerex.response.usehistory.bean

import com.zalnerex.response.usagehistory.bean.DrationStat

/**
 * An app's usage on one day (apps/useTime).
 */
class ResponseUseHistoryBean {
    var packageName: String = ""
    var icon: String = ""
    var appName: String = ""
    var duration: DrationStat? = null
}
