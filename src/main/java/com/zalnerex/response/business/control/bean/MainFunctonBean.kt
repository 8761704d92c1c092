/*
 * Mutable display settings for one entry, defaulting to fully opaque, visible and without a red
 * point.
 */
package com.zalnerex.response.business.control.bean

data class MainFunctonBean(
    var name: String? = null,
    var icon: Int = 0,
    var alpha: Float = 1f,
    var showRedPoint: Boolean = false,
    var isVisible: Boolean = true

)
