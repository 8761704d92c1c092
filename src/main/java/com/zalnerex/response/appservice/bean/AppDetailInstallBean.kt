package com.zalnerex.response.appservice.bean

/**
 * 应用详情安装状态数据类
 */
data class AppDetailInstallBean (
        var status: Int
)
