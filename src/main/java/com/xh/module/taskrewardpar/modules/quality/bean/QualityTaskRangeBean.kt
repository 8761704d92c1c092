/*
 * Immutable range, grade and semester numbers, each nullable with a null default.
 */
package com.xh.module.taskrewardpar.modules.quality.bean

data class QualityTaskRangeBean(
        val range: Int? = null,
        val grade: Int? = null,//对应的年级
        val semester: Int? = null
) {

}
