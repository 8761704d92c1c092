/*
 * Ids here are Long, while the create request sends Int member and creator ids.
 */
package com.zalnerex.response.groupsend.bean

/**
 * 创建群发的返回
 */
class CreateChatGroupResBean {
    var id: Long = 0
    var name: String = ""
    var creator: Long = 0
    var createAt: Long = 0
    var tags: List<ChatGroupCreateReqBean.TagsBean>? = null
}
