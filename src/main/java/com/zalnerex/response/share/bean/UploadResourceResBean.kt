package com.zalnerex.response.share.bean

/**
 * The resource centre's answer: the registered resource's id, with what was registered.
 */
class UploadResourceResBean {
    var resourceId: String = ""
    var fileUrl: String? = null
    var schoolId: Long = 0
    var userId: String? = null
    var fileLength: Int = 0
    var extension: String? = null
    var name: String? = null
    var resourceType: Int = 0
}
