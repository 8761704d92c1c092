/*
 * Mutable holder of six nullable fields, each null until assigned; not a data class, so compared
 * by identity.
 */
package com.zalnerex.response.business.control.bean

class Rule {
    var ruleType: Int? = null
    var duration: Int? = null
    var locked: Boolean? = null
    var lockUntil: Long? = null
    var effectDate: Long? = null
    var expireDate: Long? = null
}
