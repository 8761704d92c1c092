/*
 * Holds message content, a date string and an optional named link, all nullable.
 */
package com.zalnerex.response.business.session.bean

data class ModeMsgStyle1(
    var content: String? = null,
    var date: String? = null,
    var link: String? = null,
    var linkName: String? = null
)
