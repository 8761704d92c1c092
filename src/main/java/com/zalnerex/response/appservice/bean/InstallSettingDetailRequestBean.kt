/*
 * Mutable per-mode install setting: enabled defaults to false, while the other fields, including
 * the apps list, start null.
 */
package com.zalnerex.response.appservice.bean

class InstallSettingDetailRequestBean {
    var modeId: Long? = null
    var modelName: String? = null
    var duration: Long? = null
    var enabled: Boolean = false
    var apps: List<InstallSettingAppDetailRequestBean>? = null
}
