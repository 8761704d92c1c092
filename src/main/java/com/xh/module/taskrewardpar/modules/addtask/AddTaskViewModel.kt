/*
 * Sends task create, edit and delete requests through the repository and model classes, and
 * reports the outcomes through LiveData. Each call builds a request flow and passes it to the
 * shared `request` helper, whose `success` block writes the task's `startDateTime` into
 * `createState` or `deleteState`. Save calls can also forward a specific business code to a
 * caller-supplied `errorAction`. `getAllTask` replaces `allTasks` with the user's task list.
 */
package com.xh.module.taskrewardpar.modules.addtask

import androidx.lifecycle.MutableLiveData
import com.xh.module.taskrewardpar.base.BaseViewModel
import com.xh.module.taskrewardpar.consts.BatchEditCheckedTypeEnum
import com.xh.module.taskrewardpar.modules.addtask.repository.AddTaskRepository
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean
import com.xh.module.taskrewardpar.modules.matter.model.TaskBatchModel
import com.xh.module.taskrewardpar.modules.matter.model.TaskMattersModel
import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskBean
import com.xh.module.taskrewardpar.modules.usertask.model.UserTaskModel
import com.xh.module.taskrewardpar.utils.UuidUtil
import com.xh.response.libcommon.base.core.request

class AddTaskViewModel : BaseViewModel() {

    private val repository by lazy {
        AddTaskRepository()
    }

    /**
     * This value is generated once per ViewModel instance, so every single or batch delete made
     * from this instance sends the same local id.
     */
    private val mLocalId = UuidUtil.createLocalId()
    private val taskModel by lazy {
        TaskMattersModel()
    }

    private val taskBatchModel by lazy {
        TaskBatchModel()
    }

    /**
     * Holds the `startDateTime` of the last task whose create or edit succeeded, set by both save
     * methods, so observers learn which date changed rather than which task.
     */
    val createState = MutableLiveData<Long>()
    val deleteState = MutableLiveData<Long>()

    val allTasks = MutableLiveData<List<UserTaskBean>>()

    private val allTaskModel by lazy {
        UserTaskModel()
    }

    fun getAllTask() {
        request(allTaskModel.getUserAllTask()) {
            success { response ->
                allTasks.value = response.userTaskList
            }
        }
    }

    /**
     * 保存任务：新建或编辑
     */
    fun saveTask(request: DailyTaskBean, errorAction: (msg: String?, request: DailyTaskBean) -> Unit = { _: String?, _: DailyTaskBean -> }) {
        // `isCreateTask` chooses between create and edit, and both flows share the same success
        // and error handling below.
        val requestFlow = if (request.isCreateTask()) {
            repository.createTask(request)
        } else {
            repository.editTask(request)
        }
        request(requestFlow) {
            success {
                createState.value = request.startDateTime
            }
            // Only this business code is forwarded to `errorAction`, together with the server
            // message and the original request.
            onBusinessCode(10101020304L) { bean, _ ->
                errorAction(bean.msg, request)
            }
        }
    }

    /**
     * 批量编辑
     */
    fun onBatchSaveTask(request: DailyTaskBean, errorAction: (msg: String?, request: DailyTaskBean) -> Unit) {
        val requestFlow = if (request.isCreateTask()) {
            repository.createTask(request)
        } else {
            // Unlike `saveTask`, an existing task is edited through `taskBatchModel`, while a new
            // task still goes through `repository.createTask`.
            taskBatchModel.onBatchEditTask(request)
        }
        request(requestFlow) {
            success {
                createState.value = request.startDateTime
            }
            onBusinessCode(10101020304L) { bean, _ ->
                errorAction(bean.msg, request)
            }
        }
    }

    fun deleteTask(request: DailyTaskBean) {
        val requestFlow = taskModel.onDeleteDailyTask(mLocalId, request.startDateTime, request.id)
        request(requestFlow) {
            success {
                deleteState.value = request.startDateTime
            }
        }
    }

    /**
     * 批量删除任务
     */
    fun onBatchDeleteTask(request: DailyTaskBean, checkedTypeEnum: BatchEditCheckedTypeEnum) {
        // This mirrors `deleteTask`, but it goes through `taskBatchModel` and passes
        // `checkedTypeEnum` along with the same local id, date and task id.
        val requestFlow = taskBatchModel.onBatchDeleteTask(mLocalId, request.startDateTime, request.id, checkedTypeEnum)
        request(requestFlow) {
            success {
                deleteState.value = request.startDateTime
            }
        }
    }
}
