package com.zalnerex.response.login.entity.req

/**
 * A request to bind the logged-in parent to a child.
 */
class BindStuReqEntity {
    var parentId: String? = null
    var studentId: Long = 0L
    var name: String? = null
    var mobile: String? = null
    var relation: String? = null
    var title: String? = null
}
