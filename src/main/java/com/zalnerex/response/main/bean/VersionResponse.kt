package com.zalnerex.response.main.bean

/**
 * The latest app version: updateLevel is RECOMMEND, FORCE, VERSION_AUTO or another level.
 */
class VersionResponse {
    var versionCode: Int = 0
    var versionName: String? = null
    var updateLevel: String? = null
    var url: String? = null
    var desc: String? = null
}
