/*
 * Holds a title, a list of Line rows and an optional named link.
 */
package com.zalnerex.response.business.session.bean

class ModeMsgStyle2(
    var title: String? = null,
    var lines: List<Line>? = null,
    var link: String? = null,
    var linkName: String? = null
)
