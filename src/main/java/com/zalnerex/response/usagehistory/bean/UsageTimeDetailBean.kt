package com.zalnerex.response.usagehistory.bean

import com.zalnerex.response.business.control.bean.AppUseTimeDetailBean

/**
 * One day of an app's usage (stats/users/{id}/app/daily/usage): the date and the seconds used.
 */
class UsageTimeDetailBean {
    var packageName: String? = null
    var duration: AppUseTimeDetailBean.Durations? = null
}
