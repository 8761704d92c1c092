package com.zalnerex.response.business.good_habit.bean

/**
 * 家长评论实体类
 */
data class ParentComment(
        var commentType: Int? = 0,
        var remark: String? = "",
        val parentId: Long? = 0,
        val parentIdentity: String? = ""
)
