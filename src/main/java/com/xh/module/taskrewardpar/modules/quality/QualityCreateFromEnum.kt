/*
 * Marks where a quality-check task is created from: the default entry or XUE_YE_ZHI_DAO.
 */
package com.xh.module.taskrewardpar.modules.quality

/**
 * 质检任务的创建来源：默认（任务奖励）或学业指导
 */
enum class QualityCreateFromEnum {
    FROM_DEFAULT,
    FROM_XUE_YE_ZHI_DAO
}
