/*
 * Serializable holder for an app-usage time setup: nullable status fields, effect and expire date
 * strings, and Config entries each pairing a list of days with a duration.
 */
package com.zalnerex.response.business.control.bean

import java.io.Serializable

class AppUseTimeConfigBean : Serializable {
    var configs: List<Config>? = null
    var effectDate: String? = null
    var expireDate: String? = null
    var contractSigned: Int? = null
    var isUnderControl: Boolean? = null
    var status: Int? = null
    var forceDisableLeft: Long? = null

    class Config : Serializable {
        var configId: Int? = null
        var days: List<Int>? = null
        var duration: Int? = null
    }
}
