package com.zalnerex.response.usehistory.bean

// Formats a duration in seconds; missing or out-of-range values mean "unlimited"
internal fun Int?.getDurationStr() : String{
    if(this == null || this <= 0 || this >= 86400)
        return "不限时"
    // 3725 seconds gives hour 1 and minute 2, shown as 1小时2分钟.
    val minute = (this/60)%60
    val hour = this/60/60
    return if(minute <= 0 && hour <= 0)
        "少于1分钟"
    else if(hour <= 0)
        "${minute}分钟"
    else if(minute <= 0)
        "${hour}小时"
    else
        "${hour}小时${minute}分钟"
}
