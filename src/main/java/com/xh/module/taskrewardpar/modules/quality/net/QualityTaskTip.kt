/*
 * One task tip with optional type, picture URL and content.
 */
package com.xh.module.taskrewardpar.modules.quality.net

data class QualityTaskTip(
    val type: Int? = null,
    val pictureUrl: String? = null,
    val content: String? = null,
)
