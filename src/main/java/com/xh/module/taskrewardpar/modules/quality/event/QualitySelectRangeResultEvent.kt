/*
 * Carries the outcome of a range selection for a quality task: the task type, plus an optional
 * SelectRange or book id, name and catalog list.
 */
package com.xh.module.taskrewardpar.modules.quality.event

import com.xh.module.taskrewardpar.modules.quality.QualityTaskTypeEnum
import com.xh.module.taskrewardpar.modules.quality.helper.QualityTaskRangeHelper
import com.xh.module.taskrewardpar.modules.quality.widget.catalog.bean.CatalogWarp

/**
 * Every field except type defaults to null, so a sender sets only the values its selection
 * produced.
 */
data class QualitySelectRangeResultEvent(
    val type: QualityTaskTypeEnum, // 创建任务的类型
    val range: QualityTaskRangeHelper.SelectRange? = null, // 选择结果数据
    // 选择结果数据
    val bookId: String? = null,
    val bookName: String? = null,
    val catalogs: List<CatalogWarp>? = null,
)
