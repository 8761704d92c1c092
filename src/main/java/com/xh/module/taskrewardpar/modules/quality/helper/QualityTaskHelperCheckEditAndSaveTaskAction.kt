/*
 * Turns a chosen batch-edit type into a save. The instance is called with the picked
 * BatchEditCheckedTypeEnum, writes that value's serverValue onto the task bean, and then hands the
 * bean and all three callbacks, unchanged, to QualityTaskHelper.onSave.
 */
package com.xh.module.taskrewardpar.modules.quality.helper

import androidx.fragment.app.FragmentManager

import com.tencent.matrix.trace.core.AppMethodBeat
import com.xh.module.taskrewardpar.base.BaseViewModel
import com.xh.module.taskrewardpar.consts.BatchEditCheckedTypeEnum
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean

class QualityTaskHelperCheckEditAndSaveTaskAction(
    private val taskBean: DailyTaskBean,
    private val fm: FragmentManager,
    private val viewModel: BaseViewModel,
    private val successBlock: () -> Unit,
    private val errorBlock: () -> Unit,
    private val progressBlock: (String) -> Unit,
) : (BatchEditCheckedTypeEnum) -> Unit {

    override fun invoke(checkedType: BatchEditCheckedTypeEnum) {
        AppMethodBeat.i(96084)
        // This write must come before onSave. The bean is passed by reference, so the edit type
        // has to be on it first, and the bean keeps the last choice afterwards.
        taskBean.editType = checkedType.serverValue
        QualityTaskHelper.onSave(
            fm = fm,
            viewModel = viewModel,
            bean = taskBean,
            successBlock = successBlock,
            errorBlock = errorBlock,
            progressBlock =  progressBlock
        )
        AppMethodBeat.o(96084)
    }

}
