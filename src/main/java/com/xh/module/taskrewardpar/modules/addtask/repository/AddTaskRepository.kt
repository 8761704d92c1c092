/*
 * Sends daily-task requests for the current user: creating, batch editing, confirming and turning
 * down a task. Each method takes the user id passed in by checkUserId and puts it into its
 * endpoint path. It then builds a request from the base model, with the bean as parameters, and
 * returns a cold flow. That flow emits a single String from the server, and failures are routed
 * through catchXhNetTip with a message for each action.
 */
package com.xh.module.taskrewardpar.modules.addtask.repository

import com.google.gson.reflect.TypeToken
import com.xh.module.taskrewardpar.base.BaseRequestModel
import com.xh.module.taskrewardpar.modules.addtask.bean.ConfirmRequest
import com.xh.module.taskrewardpar.modules.addtask.bean.TaskTurnDownRequest
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean
import com.xh.response.libcommon.extension.catchXhNetTip
import com.yzy.http.ApiRequestHelper
import com.yzy.http.HttpRequestMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AddTaskRepository : BaseRequestModel() {

    /**
     * 创建每日任务
     */
    fun createTask(request: DailyTaskBean): Flow<String> {
        // The flow is cold: nothing is sent when this method returns, and every collection runs
        // the request again, so collecting twice creates the task twice.
        return checkUserId { uid ->
            val url = "/api/v2/daily/task/users/%s/create".format(uid)
            // An anonymous TypeToken subclass keeps the generic String type at runtime, and it is
            // passed to sendAsSuspend as the expected result type.
            val type = object : TypeToken<String>() {}.type
            val httpRequest = getRequest(HttpRequestMethod.POST, url)
                .setParams(request)
            // Sends the request once and emits the parsed response
            flow<String> { emit(ApiRequestHelper.sendAsSuspend(httpRequest, type)) }
                .catchXhNetTip("创建每日任务失败")
        }
    }

    /**
     * 修改任务
     */
    fun editTask(request: DailyTaskBean): Flow<String> {
        return checkUserId { uid ->
            val url = "/api/v2/daily/tasks/%s/edit/batch".format(uid)
            val type = object : TypeToken<String>() {}.type
            val httpRequest = getRequest(HttpRequestMethod.POST, url)
                .setParams(request)
            flow<String> { emit(ApiRequestHelper.sendAsSuspend(httpRequest, type)) }
                .catchXhNetTip("修改每日任务失败")
        }
    }

    /**
     * 确认任务
     */
    fun confirm(request: ConfirmRequest): Flow<String> {
        return checkUserId { uid ->
            val url = "/api/v1/daily/task/users/%s/confirm".format(uid)
            val type = object : TypeToken<String>() {}.type
            val httpRequest = getRequest(HttpRequestMethod.POST, url)
                .setParams(request)
            flow<String> { emit(ApiRequestHelper.sendAsSuspend(httpRequest, type)) }
                .catchXhNetTip("修改每日任务失败")
        }
    }

    /**
     * 打回任务
     */
    fun repulse(request: TaskTurnDownRequest): Flow<String> {
        return checkUserId { uid ->
            val url = "/api/v1/task/users/%s/turn/down".format(uid)
            val type = object : TypeToken<String>() {}.type
            // Unlike the other three calls, turning down a task uses PATCH and a path without the
            // daily segment.
            val httpRequest = getRequest(HttpRequestMethod.PATCH, url)
                .setParams(request)
            flow<String> { emit(ApiRequestHelper.sendAsSuspend(httpRequest, type)) }
                .catchXhNetTip("打回每日任务失败")
        }
    }

}
