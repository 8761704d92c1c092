package com.zalnerex.response.push

/**
 * 群消息的实体类
 */
data class GroupMsg(
    val groupId: Long,
    val joinedMemberIds: List<Long>?,
    val operator: Long?,
    val leavedMemberIds: List<Long>?
) {

}
