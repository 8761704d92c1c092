package com.zalnerex.response.business.good_habit.bean

//家长端评论实体类
data class ParentDetailComment(
        var commentType: Int? = null,
        var parentId: Long? = null,
        var parentIdentity: String? = null,
        var remark: String? = null
)
