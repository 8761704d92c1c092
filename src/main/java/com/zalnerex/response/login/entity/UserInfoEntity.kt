package com.zalnerex.response.login.entity

import kotlin.jvm.Transient

class UserInfoEntity {

    /**
     * refreshExpiresIn : 6048000.0
     * userName :
     * purchasePermission : true
     * userType : 0.0
     * mobileVerified : false
     * weChatVerified : false
     * registered : true
     * expiresIn : 604800.0
     * timestampDTO : {"timestamp":1560965057380,"zone":"+0000","dataTime":"2019-08-31 16:19:17"}
     */

    /*id*/
    var userId: Long? = null

    /*用户类型 0:学生 1:家长 2 老师 3认证家长 4认证老师*/
    var userType: Int? = null

    /*昵称*/
    var nick: String? = null

    /*头像路径(sso服务器鉴权后的url)*/
    var avatarPath: String? = null

    /**
     * Defaults to -1 rather than null, unlike userId.
     */
    var pid: Int = -1

    /*accessToken, refreshToken*/
    var accessToken: String? = null
    var refreshToken: String? = null
    /**
     * Sample value 604800 equals 7 × 24 × 3600; the refresh sample is ten times that.
     */
    var expiresIn: Long? = null
    var refreshExpiresIn: Long? = null

    /*用户名*/
    var userName: String? = null

    /*手机号码*/
    var mobilePhone: String? = null
    var avatarMd5: String? = null

    /*手机是否已认证 true:已认证 false:未认证*/
    var mobileVerified: Boolean = false

    /*登录类型 0:手机, 1:手机验证码, 2:微信*/
    var loginType: Int? = 0
    var unionId: String? = null

    /*微信是否已认证 true:已认证 false:未认证*/
    var weChatVerified: Boolean = false
    /**
     * Unlike the false defaults nearby, this starts null, so unset differs from false.
     */
    var registered: Boolean? = null
    var isBindStu: Boolean? = false
    var roles: List<String>? = null

    /*绑定手机*/
    var boundMobilePhone: Boolean? = false
    var timestampDTO: TimestampDTO? = null

    /**
     * Marked transient on the JVM, so serializers honouring that modifier skip it and it stays
     * false.
     */
    @Transient
    var purchasePermission: Boolean = false
    var uv: String? = ""
    var randomStr: String? = ""
    var schoolPermission: Boolean? = false
    var schoolMessagePermission: Boolean? = false
    var letterFamilyPermission: Boolean? = false
    var newMsgNotificationPermission: Boolean? = false

    class TimestampDTO() {
        var timestamp: Long? = null
        var dataTime: String? = null
        var zone: String? = null
    }
}
