/*
 * Response wrapper holding an optional list of task tips.
 */
package com.xh.module.taskrewardpar.modules.quality.net

data class QualityTaskInfoRes(
    val data: List<QualityTaskTip>? = null
)
