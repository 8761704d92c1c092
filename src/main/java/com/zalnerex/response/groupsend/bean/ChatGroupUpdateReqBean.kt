/*
 * Members on both lists are identified by Int ids.
 */
package com.zalnerex.response.groupsend.bean

/**
 * 修改群发请求体：名称、新增成员、移除成员
 */
class ChatGroupUpdateReqBean {
    var name: String? = null
    var joinedMembers: List<Int>? = null
    var removedMembers: List<Int>? = null
}
