/*
 * Holds one home row; a blank num means the row shows no badge.
 */
package com.zalnerex.response.browser.guard

import androidx.annotation.DrawableRes

data class HomeItemBean(
    val type: BrowseInfoItemType,
    @DrawableRes
    val iconResId: Int,
    val num: String,
    val title: String,
    val info: String,
)
