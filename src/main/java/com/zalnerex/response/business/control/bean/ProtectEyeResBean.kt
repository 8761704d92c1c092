/*
 * Immutable record of five settings, all required and compared field by field.
 */
package com.zalnerex.response.business.control.bean

data class ProtectEyeResBean(val firstNotify: Int, val modifyTime: String, val modifyUserId: Int, val screenSaver: Int, val secondNotify: Int)
