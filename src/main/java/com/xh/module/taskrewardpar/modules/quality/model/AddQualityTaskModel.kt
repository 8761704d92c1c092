package com.xh.module.taskrewardpar.modules.quality.model

import com.google.gson.reflect.TypeToken
import com.xh.module.taskrewardpar.base.BaseRequestModel
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean
import com.xh.response.libcommon.extension.catchXhNetTip
import com.yzy.http.ApiRequestHelper
import com.yzy.http.HttpRequestMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Wraps the quality-task create, edit and delete calls, each returning a Flow that emits the
 * server's reply as a String.
 */
class AddQualityTaskModel : BaseRequestModel(){

    /**
     * Builds a POST to the create path with the user id supplied by checkUserId, and sends the
     * whole bean as parameters.
     */
    fun onCreateQualityTask(bean: DailyTaskBean): Flow<String> =
        checkUserId { userId ->
            getRequest(HttpRequestMethod.POST, String.format("/api/v1/quality/task/users/%s/create", userId)).setParams(bean)
                .let {
                    // The flow is cold, so no request goes out until it is collected, and each new
                    // collection sends the request again.
                    flow {
                        // The anonymous TypeToken keeps the String type at runtime, so the reply
                        // is parsed as a plain String.
                        emit(ApiRequestHelper.sendAsSuspend<String>(it, object : TypeToken<String>(){}.type))
                    }
                }.catchXhNetTip("创建素养任务失败")
        }

    /**
     * Unlike the other calls, this one skips checkUserId and posts the bean to a fixed path with
     * no user id in it.
     */
    fun onCreateQualityTaskWithGuide(bean: DailyTaskBean): Flow<String> =
        getRequest(HttpRequestMethod.POST, "/api/v1/guide").setParams(bean)
                .let {
                    flow {
                        emit(ApiRequestHelper.sendAsSuspend<String>(it, object : TypeToken<String>(){}.type))
                    }
                }.catchXhNetTip("创建素养任务失败")

    /**
     * Same shape as create, but posts to the edit path and uses its own failure tip.
     */
    fun onEditQualityTask(bean: DailyTaskBean): Flow<String> =
        checkUserId { userId ->
            getRequest(HttpRequestMethod.POST, String.format("/api/v1/quality/task/users/%s/edit", userId)).setParams(bean)
                .let {
                    flow {
                        emit(ApiRequestHelper.sendAsSuspend<String>(it, object : TypeToken<String>(){}.type))
                    }
                }.catchXhNetTip("修改素养任务失败")
        }

    /**
     * Sends only these identifying fields rather than a bean, and adds the user id both in the
     * path and as a parameter.
     */
    fun onDeleteQualityTask(localId: String, startDateTime: Long, studentTaskId: String): Flow<String> =
        checkUserId { userId ->
            getRequest(HttpRequestMethod.POST, String.format("/api/v1/quality/task/users/%s/delete", userId))
                .addParams("localId", localId)
                .addParams("startDateTime", startDateTime)
                .addParams("studentTaskId", studentTaskId)
                .addParams("userId", userId)
                .let {
                    // The delete request is also sent only when this flow is collected.
                    flow {
                        emit(ApiRequestHelper.sendAsSuspend<String>(it, object : TypeToken<String>(){}.type))
                    }
                }.catchXhNetTip("删除素养任务失败")
        }
}
