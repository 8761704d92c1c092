/*
 * Holds a Mode together with parent and student Long ids.
 */
package com.zalnerex.response.pattern.bean

data class AddModeReqBean(val mode: Mode, val parentId: Long, val studentId: Long)
