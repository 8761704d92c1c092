/*
 * Holds suggested and warning durations for a single package.
 */
package com.zalnerex.response.business.control.bean

class AppUseTimeSuggestBean {
    var packageName: String = ""
    var suggestDuration: Int = 0
    var warnDuration: Int = 0
}
