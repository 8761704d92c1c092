/*
 * Builds the parent-side network calls for a child's daily task list: fetching a day's tasks,
 * deleting, marking or unmarking a task as important, batch-copying tasks, reading and rewarding
 * stars, and loading a task's detail. Each public method gets its ids through one of the
 * checkUserId, checkChildUserId or checkUserIdAndChildUserId helpers inherited from
 * BaseRequestModel. Inside that lambda it fills the path and parameters of an IHttpApiRequest,
 * then hands it to sendAsFlow, which turns it into a cold Flow. No request goes out until the
 * caller collects that Flow. getTaskMatters also maps its result to a pair with the requested
 * date, so a collector handling several days can tell which day a list belongs to.
 */
package com.xh.module.taskrewardpar.modules.matter.model

import com.google.gson.reflect.TypeToken
import com.xh.module.taskrewardpar.base.BaseRequestModel
import com.xh.module.taskrewardpar.ext.toTimeMillis
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskCopyRequest
import com.xh.module.taskrewardpar.modules.matter.bean.TaskDetailResponse
import com.xh.module.taskrewardpar.modules.matter.bean.TaskMattersListBean
import com.xh.module.taskrewardpar.modules.matter.bean.UserStarResponse
import com.xh.response.libcommon.extension.catchXhNetTip
import com.yzy.http.ApiRequestHelper
import com.yzy.http.HttpRequestMethod
import com.yzy.http.callback.IHttpApiRequest
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import org.joda.time.LocalDate

/**
 * Holds no state of its own, so calls can be made in any order and each returned Flow is
 * independent; the ids placed in paths and parameters come from the inherited check helpers for
 * every call.
 */
class TaskMattersModel : BaseRequestModel() {

    /**
     * 获取每日任务列表
     * @param dayTime 日期
     * */
    fun getTaskMatters(dayTime: LocalDate) = checkUserIdAndChildUserId { userId, childId ->
        getRequest(HttpRequestMethod.GET, String.format("/api/v3/daily/task/users/%s/list", userId))
            .addParams("dayTime", dayTime.toTimeMillis())
            .addParams("studentId", childId)
            .addParams("userId", userId)
            .sendAsFlow<TaskMattersListBean>("获取每日任务列表失败")
            .map { dayTime to it }
    }

    /**
     * 删除任务
     * @param studentTaskId 任务id
     * @param startDateTime 任务开始时间
     * */
    fun onDeleteDailyTask(localId: String, startDateTime: Long, studentTaskId: String) =
        checkUserId { userId ->
            getRequest(HttpRequestMethod.POST, String.format("/api/v1/daily/task/users/%s/delete", userId))
                .addParams("localId", localId)
                .addParams("startDateTime", startDateTime)
                .addParams("studentTaskId", studentTaskId)
                .addParams("userId", userId)
                .sendAsFlow<String>("删除任务失败")
        }


    /**
     * 标记任务
     * @param type 标记类型
     * @param studentTaskId 任务id
     * @param startDateTime 任务开始时间
     * */
    fun onMarkTaskImportant(localId: String, startDateTime: Long, studentTaskId: String, type: Int) =
        checkUserIdAndChildUserId { userId, childId ->
            getRequest(HttpRequestMethod.POST, String.format("/api/v1/daily/task/users/%s/important", userId))
                .addParams("localId", localId)
                .addParams("startDateTime", startDateTime)
                .addParams("studentId", childId)
                .addParams("studentTaskId", studentTaskId)
                .addParams("type", type)
                .addParams("userId", userId)
                .sendAsFlow<String>("标记任务失败")
        }


    /**
     * 取消标记任务
     * @param studentTaskId 任务id
     * @param startDateTime 任务开始时间
     * */
    fun onCancelMarkTaskImportant(localId: String, startDateTime: Long, studentTaskId: String) =
        checkUserIdAndChildUserId { userId, childId ->
            getRequest(HttpRequestMethod.POST, String.format("/api/v1/daily/task/users/%s/cancel/important", userId))
                .addParams("localId", localId)
                .addParams("startDateTime", startDateTime)
                .addParams("studentTaskId", studentTaskId)
                .addParams("studentId", childId)
                .addParams("userId", userId)
                .sendAsFlow<String>("取消标记任务失败")
        }

    /**
     * 复制清单
     * */
    fun copyTasks(dailyTaskCopyRequest: DailyTaskCopyRequest) =
        checkUserId { userId ->
            getRequest(HttpRequestMethod.POST, String.format("/api/v2/daily/task/users/%d/create/batch", userId))
                .setParams(dailyTaskCopyRequest)
                .sendAsFlow<String>("复制清单失败")
        }

    /**
     * 获取我的星星
     * */
    fun getUserStar() = checkChildUserId { childId ->
        getRequest(HttpRequestMethod.GET, String.format("/api/v1/students/%d/parents/stars", childId))
            .sendAsFlow<UserStarResponse>("获取我的星星失败")
    }

    /**
     * 奖励星星
     * @param num 星星数量
     * */
    fun rewardStar(num: Int) = checkChildUserId { childId ->
        getRequest(HttpRequestMethod.POST, String.format("/api/v1/students/%d/stars/%d", childId, num))
            .setParams(emptyMap<Any,Any>())
            .sendAsFlow<String>("奖励星星失败")
    }

    /**
     * 获取条目详情
     * @param startDateTime 任务开始时间
     * @param studentTaskId 任务id
     * */
    fun getTaskDetail(startDateTime: Long, studentTaskId: String) =
        checkChildUserId { userId ->
            getRequest(HttpRequestMethod.GET, "/api/v1/task/users/$userId/detail")
                .addParams("startDateTime", startDateTime)
                .addParams("studentTaskId", studentTaskId)
                .sendAsFlow<TaskDetailResponse>("获取任务详情失败")
        }

    /**
     * 发送请求并以 Flow 返回结果，失败时提示 [tip]
     * */
    private inline fun <reified T> IHttpApiRequest.sendAsFlow(tip: String): Flow<T> {
        // Because T is reified in this inline function, the anonymous TypeToken subclass keeps the
        // full generic type at runtime, so the response can be parsed into, for example,
        // TaskMattersListBean rather than an erased type.
        val type: Type = object : TypeToken<T>() {}.type
        // Inside the flow builder below, an unqualified this refers to the FlowCollector, so the
        // receiver request is captured in a local first.
        val request = this
        // The flow emits a single parsed value per collection and sends the request again each
        // time it is collected; any exception from sendAsSuspend passes through catchXhNetTip
        // together with the caller's failure tip.
        return flow { emit(ApiRequestHelper.sendAsSuspend<T>(request, type)) }.catchXhNetTip(tip)
    }


}
