/*
 * Holds one plan's title, integer status, URL, content and sub-content text.
 */
package com.zalnerex.response.plan.bean

data class MyPlanBean(
    var title: String,
    var status: Int,
    var url: String,
    var content: String,
    var contentSub: String
)
