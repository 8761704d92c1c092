/*
 * Immutable value record pairing a lock flag and rule type with an evaluation time.
 */
package com.zalnerex.response.business.control.bean

data class Rules(val evaluateUntil: Long, val locked: Boolean, val ruleType: Int)
