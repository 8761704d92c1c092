/*
 * Holds install-button data; strings default to empty, childrenId to 0, models to null.
 */
package com.zalnerex.response.appservice.bean

/**
 * 安装按钮的数据bean
 */
class InstallDialogParameBean  {
    var appId: String = ""
    var appIcon: String = ""
    var appName : String = ""
    var packageName : String = "" //应用包名
    var childrenId: Long=0
    var models: List<Any>? = null
}
