/*
 * Holds start and over values both as Ints and as Strings, with nothing checking that they agree.
 */
package com.zalnerex.response.control.bean

data class TimeAreaBean(
    val startMin: Int,
    val overMin: Int,
    val startStr: String,
    val overStr: String
)
