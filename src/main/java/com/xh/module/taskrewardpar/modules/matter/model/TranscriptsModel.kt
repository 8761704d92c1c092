/*
 * Sends a GET request for a student task's quality detail, adding the user id that checkUserId
 * hands to the lambda, and returns the parsed reply as a Flow whose network errors go through
 * catchXhNetTip with a failure message.
 */
package com.xh.module.taskrewardpar.modules.matter.model

import com.google.gson.reflect.TypeToken
import com.xh.module.taskrewardpar.base.BaseRequestModel
import com.xh.module.taskrewardpar.http.response.QualityDetailResponse
import com.xh.response.libcommon.extension.catchXhNetTip
import com.yzy.http.ApiRequestHelper
import com.yzy.http.HttpRequestMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.lang.reflect.Type

class TranscriptsModel : BaseRequestModel() {

    fun getQualityDetailInfo(studentTaskId: String, qualityType: Int): Flow<QualityDetailResponse> = this.checkUserId { userId: Long ->
        val request = getRequest(HttpRequestMethod.GET, "/api/v1/quality/task/detail/info").addParams("studentTaskId", studentTaskId)
                .addParams("qualityType", qualityType)
                .addParams("userId", userId)
        // The anonymous TypeToken subclass keeps the generic type at runtime so the reply can be
        // parsed into QualityDetailResponse.
        val type: Type = object : TypeToken<QualityDetailResponse>() {}.type
        // The flow is cold: the request is sent only when it is collected, and again on each
        // collection.
        flow<QualityDetailResponse> {
            emit(ApiRequestHelper.sendAsSuspend(request, type))
        }.catchXhNetTip("获取成绩单详情失败")
    }
}
