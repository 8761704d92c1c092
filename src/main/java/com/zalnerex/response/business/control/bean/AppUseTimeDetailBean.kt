/*
 * Holds one user's per-date usage durations for a single package.
 */
package com.zalnerex.response.business.control.bean

class AppUseTimeDetailBean {
    var packageName: String = ""
    var userId: Long = 0
    var durations: List<Durations>? = null

    class Durations {
        var date: String = ""
        var duration: Int = 0
    }
}
