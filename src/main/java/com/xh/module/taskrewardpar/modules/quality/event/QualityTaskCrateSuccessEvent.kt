package com.xh.module.taskrewardpar.modules.quality.event

import com.xh.module.taskrewardpar.modules.quality.QualityTaskTypeEnum

/**
 * 创建质控成功之后会发送这个event
 */
data class QualityTaskCrateSuccessEvent(
    val type: QualityTaskTypeEnum,// 当前的TAB类型
)
