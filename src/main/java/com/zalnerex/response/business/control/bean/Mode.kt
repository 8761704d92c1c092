/*
 * Describes one mode with its apps and rule; isExpire returns true once the rule's evaluateUntil
 * is at or before System.currentTimeMillis(), and false when evaluateUntil is null.
 */
package com.zalnerex.response.business.control.bean

data class Mode(
    val apps: List<App>,
    val committedDuration: Int,
    val enabled: Boolean,
    val modeId: Long,
    val modeName: String,
    val modeType: Int,
    val rule: Rules
) {
    /**
     * 模式规则是否过期
     */
    fun isExpire(): Boolean {
        return rule?.evaluateUntil?.let {
            rule.evaluateUntil <= System.currentTimeMillis()
        } ?: false
    }
}
