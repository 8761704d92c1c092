/*
 * Wraps the create, edit, delete and duplicate-check requests for quality tasks, and holds the
 * helpers that build default names and catalog lists. Both models are shared lazy singletons, and
 * `mLocalId` is made once when the object loads. Edits go through `checkEditAndSaveTask`, which
 * decides the edit scope (`editType`), sometimes after a server duplicate check or a user dialog,
 * and then calls `onSave`. Server error codes from the one-click save are routed to an alert
 * dialog, a toast or the caller's error block.
 */
package com.xh.module.taskrewardpar.modules.quality.helper

import androidx.fragment.app.FragmentManager

import com.xh.module.taskrewardpar.base.BaseViewModel
import com.xh.module.taskrewardpar.consts.BatchEditActionTypeEnum
import com.xh.module.taskrewardpar.consts.BatchEditCheckedTypeEnum
import com.xh.module.taskrewardpar.dialog.BatchEditTaskSelectedDialog
import com.xh.module.taskrewardpar.ext.showAlert
import com.xh.module.taskrewardpar.helper.TaskRewardComHelper
import com.xh.module.taskrewardpar.modules.matter.bean.CheckGuideRepeatTaskRequest
import com.xh.module.taskrewardpar.modules.matter.bean.CheckRepeatTaskRequest
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean
import com.xh.module.taskrewardpar.modules.matter.model.TaskBatchModel
import com.xh.module.taskrewardpar.modules.quality.QualityTaskTypeEnum
import com.xh.module.taskrewardpar.modules.quality.bean.QualityCatalogBean
import com.xh.module.taskrewardpar.modules.quality.model.AddQualityTaskModel
import com.xh.module.taskrewardpar.modules.quality.widget.catalog.bean.CatalogWarp
import com.xh.module.taskrewardpar.utils.UuidUtil
import com.xh.response.libcommon.base.core.request
import com.xh.response.libcommon.exception.CustomException
import com.xh.response.libcommon.extension.hasAfterDay
import com.xh.response.libcommon.extension.toast

import org.joda.time.LocalDate

object QualityTaskHelper {

    /**
     * Both models are created on first access and then reused by every call on this object.
     */
    internal val addTaskModel by lazy {
        AddQualityTaskModel() }
    internal val taskBatchModel by lazy {
        TaskBatchModel() }
    /**
     * Evaluated once when the object is initialised, so every delete and batch-delete request in
     * the process sends the same value.
     */
    internal val mLocalId = UuidUtil.createLocalId()
    /**
     * The server returns an Int code, so these Long constants are compared through toInt().
     */
    private const val ERROR_CODE_QUALITY_REPEAT = 1001L //本期预习答疑同一日期任务重复
    private const val ERROR_CODE_QUALITY_PROGRESS = 1003L //所选学习进度已存在

    /** 生成品质任务默认名称 */
    fun genQualityTaskName(
        taskTypeEnum: QualityTaskTypeEnum, studyTarget: Int, institutionName: String? = null
    ): String {
        // For example, a studyTarget of 30 gives "<typeName>-30<unitName>". A non-blank
        // institutionName is then appended after another dash.
        var taskName = "${taskTypeEnum.typeName}-" +
                "$studyTarget${taskTypeEnum.unitEnum.unitName}"
        if (!institutionName.isNullOrBlank()) {
            taskName = "$taskName-$institutionName"
        }
        return taskName
    }

    /**
     * 一键生成配置任务
     */
    fun saveGuideTask(
        fm: FragmentManager,
        viewModel: BaseViewModel,
        bean: DailyTaskBean,
        successBlock: () -> Unit,
        errorBlock: () -> Unit = {
            "创建品质任务失败".toast()
        },
        progressBlock: (String) -> Unit
    ) {
        viewModel.request(addTaskModel.onCreateQualityTaskWithGuide(bean)) {
            onSuccess {
                successBlock()
            }
            // Code 1001 shows the server message in an alert, and confirming it runs errorBlock.
            // Code 1003 only toasts the message and never calls errorBlock. Every other code calls
            // errorBlock directly.
            onError { code, msg ->
                if (code == ERROR_CODE_QUALITY_REPEAT.toInt()) {
                    showQualityTaskRepeatDialog(
                        fm,
                        msg ?: "",
                        errorBlock
                    )
                } else if(code == ERROR_CODE_QUALITY_PROGRESS.toInt()) {
                    msg?.toast()
                } else {
                    errorBlock()
                }
            }
            onProgress(progressBlock)
        }
    }

    /**
     * 判断是否直接保存
     * @param isSingleChangeDate boolean 只改了日期
     */
    fun checkEditAndSaveTask(
        fm: FragmentManager, viewModel: BaseViewModel, taskBean: DailyTaskBean,
        isSingleChangeDate: Boolean = false, oldActualDayList: MutableList<Long> = mutableListOf(),
        successBlock: () -> Unit,
        errorBlock: () -> Unit = {},
        progressBlock: (String) -> Unit
    ) {
        // A new task has no existing occurrences, so it is saved without choosing an edit scope.
        if (taskBean.isCreateTask) {
            onSave(fm, viewModel, taskBean, successBlock, errorBlock, progressBlock)
        } else {
            // LocalDate.toDate() gives the start of today in the default time zone. Today's own
            // date therefore counts as upcoming, not as history.
            val now = LocalDate.now().toDate().time
            val actualDay = taskBean.actualDayList ?: mutableListOf()
            val withoutHistoryDate = getWithoutHistoryDate(actualDay, now)
            // Exactly one upcoming date means only that occurrence is edited. For example,
            // [yesterday, today] filters to [today]. If that date was already in oldActualDayList,
            // it is saved directly; a new date is first checked on the server for a duplicate.
            if (withoutHistoryDate.size == 1) {
                val startDateTime = withoutHistoryDate.first()
                if (oldActualDayList.contains(startDateTime)) {
                    taskBean.editType = BatchEditCheckedTypeEnum.CHECKED_THIS_TIME_ONLY.serverValue
                    onSave(fm, viewModel, taskBean, successBlock, errorBlock, progressBlock)
                } else {
                    checkRepeatTask(
                        fm, viewModel, taskBean, startDateTime
                    ) {
                        // This runs only when the duplicate check succeeds. A duplicate shows the
                        // repeat dialog and nothing is saved.
                        taskBean.editType = BatchEditCheckedTypeEnum.CHECKED_THIS_TIME_ONLY.serverValue
                        onSave(fm, viewModel, taskBean, successBlock, errorBlock, progressBlock)
                    }
                }
            } else {
                // When only the date changed, the scope dialog is skipped. The scope comes from
                // how many dates the task has.
                if (isSingleChangeDate) {
                    taskBean.editType = if (actualDay.size > 1) {
                        BatchEditCheckedTypeEnum.CHECKED_ALL_FOLLOW_UP_TASKS.serverValue
                    } else {
                        BatchEditCheckedTypeEnum.CHECKED_THIS_TIME_ONLY.serverValue
                    }
                    onSave(fm, viewModel, taskBean, successBlock, errorBlock, progressBlock)
                    return
                }
                // When hasAfterDay is true, the user picks the scope in the dialog. The save
                // happens only after a choice is made.
                if (hasAfterDay(taskBean.startDateTime, actualDay)) {
                    BatchEditTaskSelectedDialog.showActionDialog(
                        fm, BatchEditActionTypeEnum.ACTION_EDIT
                    ) { checkedTypeEnum ->
                        taskBean.editType = checkedTypeEnum.serverValue
                        onSave(fm, viewModel, taskBean, successBlock, errorBlock, progressBlock)
                    }
                } else {
                    // More than one date, past ones included, edits all follow-up tasks. One date,
                    // or an empty list, edits this occurrence only.
                    taskBean.editType = if (actualDay.size > 1) {
                        BatchEditCheckedTypeEnum.CHECKED_ALL_FOLLOW_UP_TASKS.serverValue
                    } else {
                        BatchEditCheckedTypeEnum.CHECKED_THIS_TIME_ONLY.serverValue
                    }
                    onSave(fm, viewModel, taskBean, successBlock, errorBlock, progressBlock)
                }
            }
        }
    }

    /**
     * Keeps only timestamps at or after `now`, in their original order.
     */
    private fun getWithoutHistoryDate(
        dateList: MutableList<Long>,
        now: Long
    ) = dateList.filter {
        it >= now
    }.toMutableList()

    /**
     * 是否有且只有一个日期
     * @param actualDayList MutableList<Long>
     */
    private fun hasOnlyOneDay(actualDayList: MutableList<Long>?): Boolean {
        // Null and empty both give false, and true means exactly one element.
        return if (actualDayList.isNullOrEmpty()) {
            false
        } else {
            actualDayList.size == 1
        }
    }

    /**
     * 验证品质重复接口
     * @param taskBean DailyTaskBean
     */
    private fun checkRepeatTask(
        fm: FragmentManager, viewModel: BaseViewModel, taskBean: DailyTaskBean,
        startDayTime: Long, successBlock: () -> Unit
    ) {
        // The last argument is 2 when editing an existing task and 1 otherwise.
        val request = CheckRepeatTaskRequest(
            taskBean.qualityType, startDayTime, taskBean.studentId, taskBean.studentTaskId,
            taskBean.name, taskBean.type, if (taskBean.isEditTask) 2 else 1
        )
        // On a duplicate, the dialog uses the default errorBlock, so confirming it only toasts.
        TaskRewardComHelper.onCheckRepeatTask(
            viewModel, request, successBlock
        ) { msg ->
            showQualityTaskRepeatDialog(fm, msg)
        }
    }

    /**
     * 保存或编辑品质任务
     * @param bean DailyTaskBean
     */
    internal fun onSave(
        fm: FragmentManager,
        viewModel: BaseViewModel,
        bean: DailyTaskBean,
        successBlock: () -> Unit,
        errorBlock: () -> Unit = {
            "保存批量任务失败".toast()
        },
        progressBlock: (String) -> Unit
    ) {
        // The same isCreateTask flag that checkEditAndSaveTask tests picks create or batch edit
        // here. Batch edit relies on the editType set beforehand.
        val request = if (bean.isCreateTask) {
            addTaskModel.onCreateQualityTask(bean)
        } else {
            taskBatchModel.onBatchEditTask(bean)
        }
        // The builder receives the task's startDateTime together with the fragment manager and all
        // three callbacks.
        viewModel.request(request, OnSaveRequestBuilder(bean.startDateTime, successBlock, fm, errorBlock, progressBlock))
    }

    /** 品质重复任务直接展示错误信息弹框 */
    internal fun showQualityTaskRepeatDialog(
        fm: FragmentManager, msg: String,
        errorBlock: () -> Unit = {
            "品质任务重复".toast()
        }
    ) {
        // The dialog's only handled action is confirm, which runs errorBlock.
        fm.showAlert {
            content = msg
            onConfirm { errorBlock() }
        }
    }

    /**
     * 删除品质任务
     */
    fun onDelete(
        viewModel: BaseViewModel, bean: DailyTaskBean, block: () -> Unit
    ) {
        // The delete request is issued only when the task id is non-blank. Only success is
        // handled, and failures get no callback here.
        checkTaskId(bean) { taskId ->
            viewModel.request(addTaskModel.onDeleteQualityTask(mLocalId, bean.startDateTime, taskId)) {
                onSuccess {
                    block()
                }
            }
        }
    }

    /**
     * 批量删除品质任务
     */
    fun onBatchDeleteTask(
        viewModel: BaseViewModel, bean: DailyTaskBean,
        checkedTypeEnum: BatchEditCheckedTypeEnum,
        block: () -> Unit
    ) {
        checkTaskId(bean) { taskId ->
            viewModel.request(
                taskBatchModel.onBatchDeleteTask(mLocalId, bean.startDateTime, taskId, checkedTypeEnum)
            ) {
                onSuccess {
                    block()
                }
            }
        }
    }

    /**
     * 删除前需要校验ID是否为null
     */
    private fun checkTaskId(data: DailyTaskBean, block: (String) -> Unit) {
        // A blank id throws CustomException, which is caught here and shown as a toast. Any other
        // exception thrown synchronously inside block is also caught here and shows the same
        // toast.
        runCatching {
            val taskId = data.id
            if (taskId.isNullOrBlank()) {
                throw CustomException("Id不能为空")
            }
            block(taskId)
        }.onFailure {
            "Id不能为空".toast()
        }
    }

    /**
     * 转目录对象
     */
    fun catalogWarpToCatalogBean(
        bookId: String?,
        catalogs: List<CatalogWarp>?
    ): MutableList<QualityCatalogBean> {
        val resultList = mutableListOf<QualityCatalogBean>()
        // A null catalog list yields an empty result. Otherwise every entry maps one-to-one, in
        // order, with the same bookId.
        catalogs?.forEach {
            resultList.add(QualityCatalogBean(it.catalogId, it.catalog.catalogName, bookId))
        }
        return resultList
    }

    /** 验证一键生成任务是否重复 */
    fun onCheckGuideRepeatTask(
        viewModel: BaseViewModel, bean: CheckGuideRepeatTaskRequest,
        successAction: () -> Unit, errorAction: (String) -> Unit
    ) {
        viewModel.request(taskBatchModel.onCheckGuideRepeatTask(bean)) {
            // The shown action configures the builder first, and an onError handler is then
            // registered after it. errorAction runs only when the server message is non-null.
            QualityTaskHelperOnCheckGuideRepeatTaskAction(successAction, errorAction)(this)
            onError { _, msg ->
                msg?.run {
                    errorAction(this)
                }
            }
        }
    }
}
