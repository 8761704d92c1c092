package com.zalnerex.response.login.entity.req

/**
 * The body of a login: by phone and SMS code (or password), or by a WeChat auth code.
 */
class LoginReqEntity {
    var appCode: String? = null
    var loginType: Int = 0
    var userName: String? = null
    var smsCode: String? = null
    var password: String? = null
    var authCode: String? = null
    var authState: String? = null
    var deviceId: String? = null
    var imei: String? = null
    var pushId: String? = null
    var unionId: String? = null
    var nick: String? = null
    var avatar: String? = null
    var osDispaly: String? = null
    var packageName: String? = null
}
