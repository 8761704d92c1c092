/*
 * Loads, groups and edits the user's tasks and the standard task plan through UserTaskModel, and
 * publishes the results in LiveData. Both task loads pass through transformData, which groups
 * tasks by taskLabelId into categories ordered by sort, marks large categories as folded, and
 * rebuilds the shared gradeList from the tasks' periods. The standard flow runs getUserGrade
 * first, caching defaultGrade, and then getStandardTasks, which picks checkGrade from gradeList.
 * Because both loads clear and refill gradeList, whichever finishes last decides its contents.
 * Create, edit and delete push their server results into createState, updateState and deleteState.
 */
package com.xh.module.taskrewardpar.modules.usertask.viewmodel

import androidx.lifecycle.MutableLiveData
import com.xh.module.taskrewardpar.base.BaseViewModel
import com.xh.module.taskrewardpar.modules.usertask.bean.CommonTaskUpdateReq
import com.xh.module.taskrewardpar.modules.usertask.bean.CreateMyTaskReqBean
import com.xh.module.taskrewardpar.modules.usertask.bean.GradeBean
import com.xh.module.taskrewardpar.modules.usertask.bean.TaskLabelInfo
import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskBean
import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskCategoryBean
import com.xh.module.taskrewardpar.modules.usertask.model.UserTaskModel
import com.xh.module.taskrewardpar.utils.UuidUtil
import com.xh.response.libcommon.base.core.request
import com.xh.response.libcommon.base.core.requestNoLoading
import kotlinx.coroutines.flow.onEach

    /**
     * 需要evaluate的数量阈值
     */
    const val NEED_FOLDER_SIZE = 4

/**
 *描述：我的任务---viewModel---介于view与数据的中间存在
 *    持有view的数据，model用来获取数据
 */
class UserTaskViewModel : BaseViewModel() {

    /**
     * Holds the grouped user tasks, or null after a failed load. Each category holds the same
     * UserTaskBean objects that are in allTaskBeans.
     */
    val listData = MutableLiveData<MutableList<UserTaskCategoryBean>?>()

    // 原始数据
    var allTaskBeans: MutableList<UserTaskBean>? = null
        private set

    /**
     * Set to false when getUserTasks completes.
     */
    val isRefresh = MutableLiveData<Boolean>()

    //创建我的任务---接收成功的结果
    val createState = MutableLiveData<String>()

    //编辑我的任务
    val updateState = MutableLiveData<String>()

    //删除我的任务---接收收到删除结果
    val deleteState = MutableLiveData<Int>()

    // 模块类别---
    var defaultGrade: GradeBean? = null//默认计划
    /**
     * checkGrade is only filled in by getStandardTasks while it is null, so a selection survives
     * later reloads.
     */
    var checkGrade: GradeBean? = null//当前选择计划

    /**
     * Cleared and refilled by every transformData call, with one entry per distinct periodId in
     * first-seen order.
     */
    val gradeList = mutableListOf<GradeBean>()
    var taskLabelInfoList: List<TaskLabelInfo>? = null

    //--标准库---原始返回数据
    var standardOriginal: MutableLiveData<List<UserTaskCategoryBean>> = MutableLiveData()

    private val model = UserTaskModel()//构建自己的 model

    //查询我的所有任务
    fun getUserTasks() {
        val userAllTask = model.getUserAllTask()
        requestNoLoading(userAllTask) {
            success {
                allTaskBeans = it.userTaskList
                // Empties the previous list object in place before the new one is posted, so
                // anything still holding the old list sees it empty.
                listData.value?.clear()
                listData.value = transformData(allTaskBeans)
            }
            // On failure both the raw list and the posted list become null, so observers must
            // handle a null list.
            error {
                allTaskBeans = null
                listData.value = null
            }
            completion {
                isRefresh.value = false
            }
        }
    }

    //标准模块
    //获取学生的学习分层
    fun getUserGrade() {
        // Once a default grade is cached, the grade request is skipped and the standard tasks are
        // fetched directly.
        if (defaultGrade != null) {
            getStandardTasks()
            return
        }
        // onEach stores the grade as it flows through. getStandardTasks is started from completion
        // rather than from success.
        val userGrade = model.getUserGrade().onEach {
            defaultGrade = it
        }
        request(userGrade) {
            completion {
                getStandardTasks()
            }
        }
    }

    //获取标准计划-任务列表
    private fun getStandardTasks() {
        val standardTasks = model.getStandardTasks()
        request(standardTasks) {
            success {
                taskLabelInfoList = it.taskLabelInfoList
                val needData = transformData(it.userTaskList)
                // Must run after transformData, because it reads the gradeList that transformData
                // rebuilt. It keeps any existing choice; otherwise it takes the grade whose id
                // matches defaultGrade, then the first grade, and it stays null if gradeList is
                // empty.
                checkGrade = checkGrade ?: if (defaultGrade != null) {
                    gradeList.firstOrNull() { grade ->
                        grade.gradeId == defaultGrade?.gradeId
                    } ?: gradeList.firstOrNull()
                } else {
                    gradeList.firstOrNull()
                }
                // Posted last, so observers already see the new taskLabelInfoList and checkGrade.
                standardOriginal.value = needData
            }
        }
    }

    //按任务标签分组（按sort排序），同时收集年级列表
    private fun transformData(
        taskBeans: MutableList<UserTaskBean>?
    ): MutableList<UserTaskCategoryBean> {
        // mutableMapOf keeps insertion order, so categories start in order of first appearance.
        // The stable sortBy below keeps that order among equal sort values.
        val categories: MutableMap<Int, UserTaskCategoryBean> = mutableMapOf()
        val gradeMap = hashMapOf<Int, String>()
        gradeList.clear()
        // A null or empty input gives an empty category list and leaves gradeList empty.
        taskBeans?.takeIf { it.isNotEmpty() }?.forEach {
            val categoryId = it.taskLabelId
            if (categories.containsKey(categoryId)) {
                val category = categories[categoryId]
                category?.userTasks?.add(it)
                // Folding switches on once a category passes NEED_FOLDER_SIZE: the fifth task
                // makes folded true, while four tasks leave it false.
                category?.folded = (category?.userTasks?.size ?: 0) > NEED_FOLDER_SIZE
            } else {
                categories.put(
                    categoryId, UserTaskCategoryBean(
                        it.taskLabelName,
                        it.taskLabelId,
                        mutableListOf(),
                        it.imgUrl ?: "",
                        sort = it.sort
                    ).also { bean ->
                        //初始化
                        bean.userTasks?.add(it)
                        bean.folded = (bean.userTasks?.size ?: 0) > NEED_FOLDER_SIZE
                    })
            }

            // The first period name seen for a periodId wins. The map stores a null period as an
            // empty string, but GradeBean receives the raw period value.
            if (!gradeMap.containsKey(it.periodId)) {
                gradeMap[it.periodId] = it.period ?: ""
                gradeList.add(GradeBean(it.period, it.periodId))
            }
        }

        val dataList = mutableListOf<UserTaskCategoryBean>()
        categories.forEach {
            dataList.add(it.value)
        }

        if (dataList.size > 1) {
            dataList.sortBy { it.sort }
        }
        return dataList
    }

    //创建我的任务
    fun createMyTask(checkTaskBeans: List<UserTaskBean>?) {
        // Each bean in the caller's list gets a new localId before the request is built.
        checkTaskBeans?.forEach {
            it.localId = UuidUtil.createLocalId()
        }
        val userCreate = model.createMyTask(CreateMyTaskReqBean(checkTaskBeans))
        request(userCreate) {
            success {
                createState.value = it
            }
        }
    }

    //编辑我的任务
    fun editUserTask(updateReq: CommonTaskUpdateReq) {
        request(model.editUserTask(updateReq)) {
            success {
                updateState.value = it
            }
        }
    }

    //删除我的任务
    fun deleteTask(categoryPosition: Int, taskBean: UserTaskBean?) {
        val userDelete = model.deleteTask(taskBean?.taskId)
        request(userDelete) {
            success {
                // categoryPosition must index the current listData value. The bean is removed in
                // place and folded is recomputed, but listData is not reassigned, so only
                // deleteState signals the change.
                listData.value?.get(categoryPosition)?.apply {
                    userTasks?.remove(taskBean)
                }?.apply {
                    folded = (userTasks?.size ?: 0) > NEED_FOLDER_SIZE
                }
                deleteState.value = categoryPosition
            }
        }
    }

    //删除我的任务
    fun deleteTask(taskId: String) {
        val userDelete = model.deleteTask(taskId)
        request(userDelete) {
            success {
                // Posts the fixed value 1 and leaves listData unchanged.
                deleteState.value = 1
            }
        }
    }

}
