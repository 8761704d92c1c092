package com.xh.module.taskrewardpar.modules.quality

import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.facade.template.IProvider

import org.joda.time.LocalDate

/**
 * chooseStudentIds may be left out for most sources; the FROM_XUE_YE_ZHI_DAO source requires a
 * non-empty list, or no dialog is shown.
 */
interface IQualityTaskAddItemService : IProvider {

    /**
     * 弹出发布素养任务的Dialog
     * @param manager 承载容器
     * @param date 任务日期
     * @param type 任务类型
     * @param fromEnum 任务发布来源
     * @param chooseStudentIds 选择学生ID列表（富集学业指导素养任务时必传）
     * @param onDismissAction 关闭Dialog
     * @param onSuccessAction 提交任务成功
     */
    fun showQualityTaskAddItemDialog(
        manager: FragmentManager,
        date: LocalDate,
        type: QualityTaskTypeEnum,
        fromEnum: QualityCreateFromEnum,
        chooseStudentIds: List<Long>? = null,
        onDismissAction: () -> Unit,
        onSuccessAction: () -> Unit
    )
}
