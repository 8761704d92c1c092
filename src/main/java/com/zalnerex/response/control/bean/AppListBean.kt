/*
 * Presents a server app record as an IData content row of the app list, with fixed data and item
 * types. Null text fields read as empty strings.
 */
package com.zalnerex.response.control.bean

import com.zalnerex.response.control.constant.ControlConst

/**
 * An app under control (platform/control/apps), shown as a row of the app list.
 */
class AppListBean(
    val appId: String? = null,
    val appName: String? = null,
    val icon: String? = null,
    val beautifyIcon: String? = null,
    val packageName: String? = null,
) : IData {
    /**
     * Fixed at zero, because an app in this list carries no usage time.
     */
    override val userTime: Int
        get() = 0
    override val dataType: Int
        get() = ControlConst.DataType.APP_LIST_DATA
    override val dataAppIcon: String
        get() = if (beautifyIcon.isNullOrEmpty()) icon ?: "" else beautifyIcon
    override val dataAppName: String
        get() = appName ?: ""
    override val dataPackName: String
        get() = packageName ?: ""
    override val contentType: Int
        get() = ControlConst.ItemType.CONTENT
    override val content: String
        get() = appName ?: ""
}
