/*
 * Implements the routed dialog service by passing every argument through to
 * QualityTaskAddItemDialog, with one guard in front. When the source is FROM_XUE_YE_ZHI_DAO, a
 * null or empty student ID list logs an error and returns without showing the dialog, so neither
 * callback ever runs.
 */
package com.xh.module.taskrewardpar.modules.quality

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.xh.module.taskrewardpar.modules.quality.dialog.QualityTaskAddItemDialog
import com.xh.xhcore.common.http.strategy.LogUtils

import org.joda.time.LocalDate

class QualityTaskAddItemServiceImpl : IQualityTaskAddItemService {

    override fun showQualityTaskAddItemDialog(
        manager: FragmentManager,
        date: LocalDate,
        type: QualityTaskTypeEnum,
        fromEnum: QualityCreateFromEnum,
        chooseStudentIds: List<Long>?,
        onDismissAction: () -> Unit,
        onSuccessAction: () -> Unit
    ) {
        if (fromEnum == QualityCreateFromEnum.FROM_XUE_YE_ZHI_DAO) {
            if (null == chooseStudentIds || chooseStudentIds.isEmpty()) {
                LogUtils.e("布置学业指导素养任务，没有选择的学生ID数据")
                return
            }
        }
        QualityTaskAddItemDialog.showQualityTaskAddItemDialog(
            fm = manager,
            date = date,
            type = type,
            fromEnum = fromEnum,
            chooseStudentIds = chooseStudentIds,
            onDismissAction = onDismissAction,
            onSuccessAction = onSuccessAction
        )
    }

    /**
     * The provider needs no setup, so the context is ignored.
     */
    override fun init(context: Context?) {
    }
}
