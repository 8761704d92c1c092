/*
 * Request body for changing an install status; all fields start null.
 */
package com.zalnerex.response.appservice.bean

/**
 *  改变应用安装状态请求体
 */
class InstallChangeStatusReqBean {
    var applyId:String? = null
    var agree:String? = null
    var modeControlConfigRequest:InstallSettingRequestBean? = null
}
