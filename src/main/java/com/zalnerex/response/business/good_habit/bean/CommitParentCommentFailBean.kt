/*
 * Holds a failure reply: code, message, title, type and MessageClick entries, all null by default.
 */
package com.zalnerex.response.business.good_habit.bean

data class CommitParentCommentFailBean(
        var code: Long? = null,
        var messageClicks: List<MessageClick?>? = null,
        var msg: String? = null,
        var title: String? = null,
        var type: Int? = null
)
