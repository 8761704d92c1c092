package com.zalnerex.response.login.entity

/**
 * The new tokens a token refresh returns.
 */
class RefreshTokenEntity {
    var accessToken: String? = null
    var refreshToken: String? = null
    var expiresIn: Long? = null
    var refreshExpiresIn: Long? = null
    var timestamp: Long? = null
    var uv: String? = null
    var randomStr: String? = null
}
