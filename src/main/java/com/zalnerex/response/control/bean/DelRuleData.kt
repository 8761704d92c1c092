/*
 * Pairs a reassignable String config id with a fixed Int operator.
 */
package com.zalnerex.response.control.bean

data class DelRuleData(
    var configId: String,
    val operator: Int
)
