/*
 * Named mode tied to a school id, with a nullable app list, rule and id.
 */
package com.zalnerex.response.pattern.bean

data class Mode(val apps: List<App>?, val enabled: Boolean, val modeId: Int?,
                val modeName: String, val rule: Rule?, val schoolId: Long)
