/*
 * Tags are key/value pairs; the create response reuses TagsBean for its tags.
 */
package com.zalnerex.response.groupsend.bean

/**
 * 创建群发（NOTICE 类型群组）请求体
 */
class ChatGroupCreateReqBean {
    var type: String? = null
    var name: String? = null
    var creator: Int = 0
    var members: List<Int>? = null
    var tags: List<TagsBean>? = null

    class TagsBean {
        var key: String = ""
        var value: String = ""
    }
}
