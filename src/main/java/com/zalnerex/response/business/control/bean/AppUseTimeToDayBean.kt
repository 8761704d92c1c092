/*
 * Holds a labelled duration with its max; isLast defaults to false.
 */
package com.zalnerex.response.business.control.bean

data class AppUseTimeToDayBean(
    val des: String,
    var duration: Int,
    var max: Int,
    var isLast: Boolean = false
)
