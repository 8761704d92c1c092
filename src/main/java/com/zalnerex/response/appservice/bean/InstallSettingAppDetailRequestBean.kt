/*
 * Mutable per-app install setting whose fields are all nullable and start unset.
 */
package com.zalnerex.response.appservice.bean

class InstallSettingAppDetailRequestBean {
    var packageName: String? = null
    var duration: Long? = null
    var enabled: Boolean? = null
}
