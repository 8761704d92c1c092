/*
 * Request body to install an app by package name for a user, with an optional source and control
 * settings for each mode.
 */
package com.zalnerex.response.appservice.bean

/**
 * 按包名给孩子的平板安装应用的请求体
 */
class InstallAppReqBean {
    var userId: Long? = null
    var parentId: Long? = null
    var packageName: String? = null
    var source: Int? = null
    var modeControlConfigRequest: InstallSettingRequestBean? = null
}
