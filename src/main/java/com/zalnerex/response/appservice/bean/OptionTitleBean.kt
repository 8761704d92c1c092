/*
 * Titled group of options with a mutable list and a reassignable all-selected flag.
 */
package com.zalnerex.response.appservice.bean

data class OptionTitleBean constructor(
    val title: String,
    val list: MutableList<OptionBean>,
    var isAllSelect: Boolean
)
