/*
 * Formats the user and student ids from checkUserIdAndChildUserId into the list/all path and sends
 * a GET request to it. The UserTaskResponse comes back as a Flow.
 */
package com.xh.module.taskrewardpar.modules.matter.model

import com.google.gson.reflect.TypeToken
import com.xh.module.taskrewardpar.base.BaseRequestModel
import com.xh.module.taskrewardpar.http.response.UserTaskResponse
import com.xh.response.libcommon.extension.catchXhNetTip
import com.yzy.http.ApiRequestHelper
import com.yzy.http.HttpRequestMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**我的任务 */
class TaskAddChoiceModel: BaseRequestModel(){



    //所有任务列表
    fun getMyAllTask(): Flow<UserTaskResponse> =checkUserIdAndChildUserId { userId, childUserId ->
        val url = String.format(
            "/api/v1/library/task/users/%s/studentId/%s/list/all",userId,childUserId
        )
        //参数
        val request = getRequest(HttpRequestMethod.GET, url)
        //请求类型
        val type = object : TypeToken<UserTaskResponse>() {}.type
        //最后的请求获取
        return@checkUserIdAndChildUserId flow {
            // The request is sent only when the flow is collected. Errors pass through
            // catchXhNetTip with a fixed failure message.
            emit(ApiRequestHelper.sendAsSuspend<UserTaskResponse>(request, type))
        }.catchXhNetTip ("获取个人任务列表失败")
    }
}
