package com.zalnerex.response.share.bean

/**
 * Registers an uploaded file with the resource centre.
 */
class UploadResourceBean {
    var fileUrl: String = ""
    var schoolId: Long = 0
    var userId: String = ""
    var fileLength: Int = 0
    var extension: String = ""
    var name: String = ""
    var resourceType: Int = 0
}
