/*
 * Opens the results page for a daily task. A task that is not an institution quality task goes
 * straight to the native transcripts route. An institution quality task first loads the configured
 * H5 addresses. It then opens the address for the task's qualityType as a web page, with
 * studentTaskId and qualityType added to its query. If no address is configured for that type, it
 * falls back to the native page.
 */
package com.xh.module.taskrewardpar.helper

import com.google.gson.reflect.TypeToken
import com.xh.module.taskrewardpar.base.BaseRequestModel
import com.xh.module.taskrewardpar.consts.ApiPathConstValues
import com.xh.module.taskrewardpar.http.response.TakeH5UrlResponse
import com.xh.module.taskrewardpar.modules.RouterManager
import com.xh.module.taskrewardpar.modules.matter.bean.DailyTaskBean
import com.xh.response.libcommon.base.LibBaseViewModel
import com.xh.response.libcommon.base.core.request
import com.xh.response.libcommon.extension.catchXhNetTip
import com.yzy.http.ApiRequestHelper
import com.yzy.http.HttpRequestMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 成绩单：机构的质检任务打开配置的 H5 详情页，其余打开成绩单页面
 */
object TranscriptsHelper : BaseRequestModel() {

    fun openDetail(viewModel: LibBaseViewModel, task: DailyTaskBean) {
        // The id sent on is studentTaskId when present, else id; with neither, nothing opens.
        val studentTaskId = task.studentTaskId ?: task.id ?: return
        if (!task.isQualityTaskByInstitution) {
            RouterManager.openTranscripts(task.qualityType, studentTaskId)
            return
        }
        // The H5 address is fetched on every open, and navigation happens only in the success
        // branch.
        viewModel.request(loadH5Url()) {
            success {
                val url = it.getQualityDetailUrl(task.qualityType)
                if (url.isNullOrEmpty()) {
                    RouterManager.openTranscripts(task.qualityType, studentTaskId)
                } else {
                    // The separator keeps an existing query intact: "page" becomes
                    // "page?studentTaskId=…", while "page?a=1" becomes "page?a=1&studentTaskId=…".
                    val separator = if (url.contains("?")) "&" else "?"
                    RouterManager.openTranscriptsWeb(
                        task.name ?: "",
                        "$url${separator}studentTaskId=$studentTaskId&qualityType=${task.qualityType}"
                    )
                }
            }
        }
    }

    /**
     * The inner flow is cold, so the GET goes out only when viewModel.request collects it.
     */
    private fun loadH5Url(): Flow<TakeH5UrlResponse> = checkUserId { userId ->
        val request = getRequest(HttpRequestMethod.GET, String.format(ApiPathConstValues.API_CONFIG_H5_URL, userId))
        val type = object : TypeToken<TakeH5UrlResponse>() {}.type
        flow { emit(ApiRequestHelper.sendAsSuspend<TakeH5UrlResponse>(request, type)) }
            .catchXhNetTip("获取成绩单地址失败")
    }
}
