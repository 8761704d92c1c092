package com.zalnerex.provider.core.dto

/**
 * The logged-in account shared through the provider. environment: 1 production, 2 any other.
 */
class CPVDUser {
    var userId: Long = 0L
    var username: String? = null
    var accessToken: String? = null
    var phone: String? = null
    var avatarPath: String? = null
    var avatarMd5: String? = null
    var environment: Int = 1
}
