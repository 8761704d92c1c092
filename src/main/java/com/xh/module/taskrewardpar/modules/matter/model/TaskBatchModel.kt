/*
 * Wraps four daily-task server calls as cold Flows. Each method builds a request with getRequest,
 * attaches parameters, and returns a flow that emits the result of ApiRequestHelper.sendAsSuspend,
 * parsed into the type captured by a TypeToken. Failures are routed through catchXhNetTip with a
 * per-call message. The request is built when the method is called, but the network call happens
 * only when the flow is collected, so collecting the same flow twice sends it twice. Three of the
 * methods build their request inside checkUserId.
 */
package com.xh.module.taskrewardpar.modules.matter.model

import com.google.gson.reflect.TypeToken
import com.xh.module.taskrewardpar.base.BaseRequestModel
import com.xh.module.taskrewardpar.consts.BatchEditCheckedTypeEnum
import com.xh.module.taskrewardpar.modules.matter.bean.CheckGuideRepeatTaskRequest
import com.xh.module.taskrewardpar.modules.matter.bean.CheckGuideRepeatTaskResp
import com.xh.module.taskrewardpar.modules.matter.bean.CheckRepeatTaskRequest
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean
import com.xh.response.libcommon.extension.catchXhNetTip
import com.yzy.http.ApiRequestHelper
import com.yzy.http.HttpRequestMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TaskBatchModel : BaseRequestModel() {

    /**
     * The path uses the bean's own id rather than the value checkUserId passes in, and the whole
     * bean is sent as parameters.
     */
    fun onBatchEditTask(bean: DailyTaskBean): Flow<String> {
        return checkUserId {
            val request = getRequest(
                HttpRequestMethod.PUT,
                String.format("/api/v2/daily/tasks/%s/edit/batch", bean.id)
            )
                .setParams(bean)
            // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson can
            // parse the response as String.
            val type = object : TypeToken<String>() {}.type
            // Sends the request once when collected and emits the parsed response
            return@checkUserId flow<String> {
                emit(ApiRequestHelper.sendAsSuspend(request, type))
            }
                .catchXhNetTip("任务修改失败")
        }
    }

    /**
     * Unlike the edit call, the path is filled with the value that checkUserId hands to the lambda
     * as it.
     */
    fun onCheckRepeatTask(bean: CheckRepeatTaskRequest): Flow<String> {
        return checkUserId {
            val request = getRequest(
                HttpRequestMethod.POST, String.format(
                    "/api/v1/daily/task/users/%s/repeat/check",
                    it
                )
            )
                .setParams(bean)
            val type = object : TypeToken<String>() {}.type
            return@checkUserId flow<String> {
                emit(ApiRequestHelper.sendAsSuspend(request, type))
            }
                .catchXhNetTip("任务重名检测失败")
        }
    }

    /**
     * This call is not wrapped in checkUserId and uses a fixed path, and its response is parsed
     * into CheckGuideRepeatTaskResp rather than String.
     */
    fun onCheckGuideRepeatTask(bean: CheckGuideRepeatTaskRequest): Flow<CheckGuideRepeatTaskResp> {
        val request = getRequest(HttpRequestMethod.POST, "/api/v1/guide/repeat/check")
            .setParams(bean)
        val type = object : TypeToken<CheckGuideRepeatTaskResp>() {}.type
        return flow<CheckGuideRepeatTaskResp> {
            emit(ApiRequestHelper.sendAsSuspend(request, type))
        }
            .catchXhNetTip("检测学生未完成任务失败")
    }

    fun onBatchDeleteTask(
        localId: String,
        startDateTime: Long,
        studentTaskId: String,
        checkedTypeEnum: BatchEditCheckedTypeEnum
    ): Flow<String> {
        return checkUserId {
            // studentTaskId fills both the path and the taskId parameter, the enum contributes its
            // serverValue as deleteType, and startDateTime is sent as dayTime.
            val request = getRequest(HttpRequestMethod.DELETE, String.format("/api/v1/daily/tasks/%s/delete/batch", studentTaskId))
                .addParams("localId", localId)
                .addParams("deleteType", checkedTypeEnum.serverValue)
                .addParams("dayTime", startDateTime)
                .addParams("taskId", studentTaskId)
                .addParams("userId", it)
            val type = object : TypeToken<String>() {}.type
            // There is no return@ label here, because the flow is the lambda's last expression and
            // is therefore still its result.
            flow<String> {
                emit(ApiRequestHelper.sendAsSuspend(request, type))
            }
                .catchXhNetTip("删除任务失败")
        }
    }

}
