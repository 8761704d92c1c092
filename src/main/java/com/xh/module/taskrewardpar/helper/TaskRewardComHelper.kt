/*
 * Groups task-screen helpers and one cached network lookup. onCheckRepeatTask sends a repeat-task
 * check through the view model's request builder and routes the outcome to callbacks.
 * showTaskNameRepeatDialog and onTaskDelete show confirmation alerts and report the user's choice
 * back through callbacks. Treasure keeps a fetched URL in memory, so later loadUrl calls can skip
 * the network. The lazily created TaskBatchModel and the cached treasureUrl are the only state
 * held across calls.
 */
package com.xh.module.taskrewardpar.helper

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.google.gson.reflect.TypeToken
import com.xh.module.taskrewardpar.R
import com.xh.module.taskrewardpar.base.BaseRequestModel
import com.xh.module.taskrewardpar.consts.BatchEditActionTypeEnum
import com.xh.module.taskrewardpar.consts.BatchEditCheckedTypeEnum
import com.xh.module.taskrewardpar.dialog.BatchEditTaskSelectedDialog
import com.xh.module.taskrewardpar.ext.showAlert
import com.xh.module.taskrewardpar.http.response.TakeH5UrlResponse
import com.xh.module.taskrewardpar.modules.matter.bean.CheckRepeatTaskRequest
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean
import com.xh.module.taskrewardpar.modules.matter.model.TaskBatchModel
import com.xh.response.libcommon.base.LibBaseViewModel
import com.xh.response.libcommon.base.core.request
import com.xh.response.libcommon.exception.customError
import com.xh.response.libcommon.extension.catchXhNetTip
import com.xh.response.libcommon.extension.hasAfterDay
import com.yzy.http.ApiRequestHelper
import com.yzy.http.HttpRequestMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

object TaskRewardComHelper {


    @JvmStatic
    fun onCheckRepeatTask(
        viewModel: LibBaseViewModel,
        bean: CheckRepeatTaskRequest,
        successAction: () -> Unit,
        errorAction: (msg: String) -> Unit,
    ) {
        // Only success and business code 10101020304 are handled here; for that code the server's
        // msg is passed to errorAction.
        viewModel.request(taskBatchModel.onCheckRepeatTask(bean)) {
            success {
                successAction()
            }
            onBusinessCode(10101020304L) { bean, _ ->
                errorAction(bean.msg)
            }
        }
    }

    @JvmStatic
    fun showTaskNameRepeatDialog(
        manager: FragmentManager,
        isEditTask: Boolean,
        msg: String?,
        success: () -> Unit
    ) {
        // A null or blank message shows nothing, and success is never invoked, so the caller's
        // flow stops at this point.
        if (msg.isNullOrBlank()) {
            return
        }
        manager.showAlert {
            disCancelable()
            title(msg)
            cancel("取消", R.color.task_reward_par_000000_80)
            // The confirm label ends in the edit or create verb depending on isEditTask, and the
            // dialog is dismissed before success runs.
            confirm("继续${if (isEditTask) "编辑" else "创建"}", R.color.task_reward_par_color_08cc4d) { dialog ->
                dialog.dismissDialog()
                success()
            }
        }
    }

    @JvmStatic
    fun onTaskDelete(
        fm: FragmentManager,
        context: Context,
        data: DailyTaskBean,
        date: Long,
        deleteAction: (action: BatchEditCheckedTypeEnum) -> Unit
    ) {
        // Institution quality tasks and classroom tasks return without a dialog, and deleteAction
        // is not called.
        if (data.isQualityTaskByInstitution || data.isClassroomTask) {
            return
        }
        // When hasAfterDay holds for the task's actualDayList, the user picks a scope in the batch
        // action dialog; otherwise only a plain confirm alert is shown.
        if (date.hasAfterDay(data.actualDayList)) {
            BatchEditTaskSelectedDialog.showActionDialog(
                fm,
                BatchEditActionTypeEnum.ACTION_DELETE
            ) { action ->
                deleteAction.invoke(action)
            }
        } else {
            fm.showAlert {
                disCancelable()
                title(context.getString(R.string.task_reward_par_delete_tips, data.name))
                cancel(context.getString(R.string.task_reward_par_think_again), R.color.task_reward_par_000000_80)
                confirm(context.getString(R.string.task_reward_par_delete), R.color.task_reward_par_color_FF736A) { dialog ->
                    dialog.dismissDialog()
                    // The plain alert path always reports CHECKED_THIS_TIME_ONLY.
                    deleteAction.invoke(BatchEditCheckedTypeEnum.CHECKED_THIS_TIME_ONLY)
                }
            }
        }
    }

    /**
     * Created on first access, which happens inside onCheckRepeatTask.
     */
    private val taskBatchModel by lazy { TaskBatchModel() }

    object Treasure : BaseRequestModel() {

        /**
         * Stays null or empty until a fetch succeeds.
         */
        private var treasureUrl: String? = null

        fun loadUrl(
            viewModel: LibBaseViewModel,
            call: (url: String) -> Unit,
            errorCall: () -> Unit = { }
        ) {
            // A non-empty cached URL is handed to call synchronously, and no request is made.
            treasureUrl?.takeIf { it.isNotEmpty() }?.let {
                call(it)
                return
            }

            viewModel.request(loadUrlFromNet()) {
                success {
                    // Only a successful fetch fills the cache, so after an error the next call
                    // requests again.
                    treasureUrl = it
                    call(it)
                }

                error {
                    errorCall.invoke()
                }
            }
        }

        /**
         * checkUserId supplies the id for the path. A null or empty treasure URL in the response
         * is turned into customError with the same message used for network failures.
         */
        private fun loadUrlFromNet(): Flow<String> = checkUserId { userId ->
            val request = getRequest(
                HttpRequestMethod.GET,
                String.format("/api/v1/configure/users/%s/h5/url", userId)
            )
            val type = object : TypeToken<TakeH5UrlResponse>() {}.type
            flow {
                emit(ApiRequestHelper.sendAsSuspend<TakeH5UrlResponse>(request, type))
            }.catchXhNetTip("获取宝库地址失败")
        }.map { response ->
            response.getTreasureUrl().takeIf { it.isNullOrEmpty().not() } ?: customError("获取宝库地址失败")
        }
    }
}
