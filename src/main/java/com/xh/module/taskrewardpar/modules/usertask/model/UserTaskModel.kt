/*
 * Sends the requests for the parent's own task library and the standard library. These cover
 * listing tasks, reading the child's grade, fetching categories, creating, editing and deleting
 * tasks, and checking a task name. Each method formats the user id, and usually the child id, into
 * an ApiPathConstValues path. POST bodies are attached with setParams, and the request is sent
 * through sendAsFlow with a failure tip. getStandardTasks passes the child as a studentId
 * parameter rather than in the path, and getLabelList uses the user id alone.
 */
package com.xh.module.taskrewardpar.modules.usertask.model

import com.google.gson.reflect.TypeToken
import com.xh.module.taskrewardpar.base.BaseRequestModel
import com.xh.module.taskrewardpar.consts.ApiPathConstValues
import com.xh.module.taskrewardpar.modules.usertask.bean.CommonTaskUpdateReq
import com.xh.module.taskrewardpar.modules.usertask.bean.CreateMyTaskReqBean
import com.xh.module.taskrewardpar.modules.usertask.bean.GradeBean
import com.xh.module.taskrewardpar.modules.usertask.bean.JudgeTaskNameRequest
import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskCategoryResp
import com.xh.module.taskrewardpar.modules.usertask.bean.UserTaskConfig
import com.xh.response.libcommon.extension.catchXhNetTip
import com.yzy.http.ApiRequestHelper
import com.yzy.http.HttpRequestMethod
import com.yzy.http.callback.IHttpApiRequest
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 我的任务（自定义任务库）与标准库的请求
 */
class UserTaskModel : BaseRequestModel() {

    /** 我的所有任务 */
    fun getUserAllTask(): Flow<UserTaskCategoryResp> = checkUserIdAndChildUserId { userId, childId ->
        getRequest(HttpRequestMethod.GET, String.format(ApiPathConstValues.API_ALL_USER_TASK, userId, childId))
            .sendAsFlow("获取个人任务列表失败")
    }

    /** 学生的年级学期，没有时为 null */
    fun getUserGrade(): Flow<GradeBean?> = checkUserIdAndChildUserId { userId, childId ->
        getRequest(HttpRequestMethod.GET, String.format(ApiPathConstValues.API_USER_GRADE, userId, childId))
            .sendAsFlow("获取学生年级失败")
    }

    /** 标准库任务 */
    fun getStandardTasks(): Flow<UserTaskCategoryResp> = checkUserIdAndChildUserId { userId, childId ->
        getRequest(HttpRequestMethod.GET, String.format(ApiPathConstValues.API_STANDARD_LIB_TASK, userId))
            .addParams("studentId", childId)
            .sendAsFlow("获取标准库任务失败")
    }

    /** 任务分类 */
    fun getLabelList(): Flow<UserTaskConfig> = checkUserId { userId ->
        getRequest(HttpRequestMethod.GET, String.format(ApiPathConstValues.API_SYSTEM_CONFIG, userId))
            .sendAsFlow("获取分类失败")
    }

    /** 创建我的任务 */
    fun createMyTask(request: CreateMyTaskReqBean): Flow<String> = checkUserIdAndChildUserId { userId, childId ->
        getRequest(HttpRequestMethod.POST, String.format(ApiPathConstValues.API_CREATE_MY_TASK, userId, childId))
            .setParams(request)
            .sendAsFlow("创建任务失败")
    }

    /** 编辑我的任务 */
    fun editUserTask(request: CommonTaskUpdateReq): Flow<String> = checkUserIdAndChildUserId { userId, childId ->
        getRequest(HttpRequestMethod.POST, String.format(ApiPathConstValues.API_EDIT_MY_TASK, userId, childId))
            .setParams(request)
            .sendAsFlow("修改任务失败")
    }

    /** 删除我的任务 */
    fun deleteTask(taskId: String?): Flow<String> = checkUserIdAndChildUserId { userId, childId ->
        getRequest(HttpRequestMethod.DELETE, String.format(ApiPathConstValues.API_DELETE_MY_TASK, userId, childId, taskId))
            .sendAsFlow("删除任务失败")
    }

    /** 任务名称是否重复，重复时以业务码拒绝 */
    fun checkTaskName(request: JudgeTaskNameRequest): Flow<String> = checkUserIdAndChildUserId { userId, childId ->
        getRequest(HttpRequestMethod.POST, String.format(ApiPathConstValues.API_TASK_NAME_JUDGE, userId, childId))
            .setParams(request)
            .sendAsFlow("检查任务名称失败")
    }

    /**
     * Callers never name T; Kotlin infers it from each method's declared return type. For example,
     * Flow<GradeBean?> in getUserGrade makes the TypeToken describe GradeBean.
     */
    private inline fun <reified T> IHttpApiRequest.sendAsFlow(tip: String): Flow<T> {
        val type: Type = object : TypeToken<T>() {}.type
        // this is copied into a local so the flow body sends this exact request when it runs.
        val request = this
        // The flow is cold, so each collection sends the request once; collecting the same
        // returned flow twice sends it twice.
        return flow { emit(ApiRequestHelper.sendAsSuspend<T>(request, type)) }.catchXhNetTip(tip)
    }
}
