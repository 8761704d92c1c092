package com.zalnerex.response.appservice.bean

/**
 * 孩子平板发起的应用安装申请
 */
class PadInstallRequestBean {
    var id: String = ""//申请ID
    var studentId: Long = 0
    var studentName: String? = null//本地按孩子列表补上
    var packageName: String = ""
    var appName: String = ""
    var icon: String = ""
    var status: Int = 0//1:待处理 2:已同意 3:已拒绝 4:已过期
    var createdDate: Long = 0
}
