/*
 * Request body with per-mode control settings for one parent and student pair.
 */
package com.zalnerex.response.appservice.bean

/**
 * 安装时各模式下的应用管控配置（请求体）
 */
class InstallSettingRequestBean {
    var parentId: Long? = null
    var studentId: Long? = null
    var modes: List<InstallSettingDetailRequestBean>? = null
}
