/*
 * Supplies the daily selection feature: a release-date visibility check, a flow that fetches one
 * day's count, an event that opens the detail view, and a cached lookup of a page address.
 * Requests are built inside checkUserIdAndChildUserId or checkUserId, whose blocks receive the ids
 * used in the path and parameters. The address is fetched once and kept in url, so later loadUrl
 * calls reuse it without a request.
 */
package com.xh.module.taskrewardpar.helper

import com.google.gson.reflect.TypeToken
import com.xh.module.taskrewardpar.base.BaseRequestModel
import com.xh.module.taskrewardpar.event.TaskRewardParExternalEvent
import com.xh.module.taskrewardpar.http.response.TakeH5UrlResponse
import com.xh.response.libcommon.base.LibBaseViewModel
import com.xh.response.libcommon.base.core.request
import com.xh.response.libcommon.exception.customError
import com.xh.response.libcommon.extension.catchXhNetTip
import com.xh.response.libcommon.manager.LibEnvironmentManager
import com.xh.response.libcommon.utils.EventBusUtil
import com.yzy.http.ApiRequestHelper
import com.yzy.http.HttpRequestMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import org.joda.time.LocalDate

/**
 * Desc:每日精选
 *
 */
object DailyRecommendHelper : BaseRequestModel() {

    /**
     * Set only after a successful fetch, so a failed or empty result leaves it null and the next
     * loadUrl retries.
     */
    private var url: String? = null

    /** 每日精选发上线时间 */
    fun isShow(): Boolean {
        // Outside production this is always true; in production it is true only from the day after
        // the given date, because isAfter is strict.
        return !LibEnvironmentManager.isProduction() || LocalDate.now().isAfter(LocalDate(2022, 5, 13))
    }

    /** 获取每日精选次数 */
    fun getCount(dayTime: LocalDate): Flow<Pair<LocalDate, DailyRecommendRes>> = checkUserIdAndChildUserId { userId, childId ->
        val request = getRequest(method = HttpRequestMethod.GET, path = "/api/v1/recommend/content/users/$userId/info")
            .addParams("startTime", dayTime.toDate().time)
            .addParams("userId", userId)
            .addParams("studentId", childId)

        // The anonymous TypeToken subclass keeps the generic type at runtime so the response can
        // be parsed into DailyRecommendRes.
        val type = object : TypeToken<DailyRecommendRes>() {}.type
        // Any error reaching the final catch becomes a zero-count result for the same day, so
        // collectors still get a pair.
        flow {
            emit(ApiRequestHelper.sendAsSuspend<DailyRecommendRes>(request, type))
        }.catchXhNetTip("获取每日精选失败")
            .map { dayTime to it }
            .catch { emit(dayTime to DailyRecommendRes(0)) }
    }

    fun openDetail(viewModel: LibBaseViewModel) {
        // Posts the open request as an event with no payload.
        EventBusUtil.send(TaskRewardParExternalEvent("OPEN_DAILY_COMMEND", null))
    }

    private fun loadUrl(viewModel: LibBaseViewModel, call: (url: String) -> Unit, errorCall: () -> Unit = {}) {
        val cached = url
        if (!cached.isNullOrEmpty()) {
            call(cached)
        } else {
            // On a cache miss, success stores the address before the callback runs; failure calls
            // errorCall, which does nothing by default.
            viewModel.request(loadUrlFromNet()) {
                success {
                    url = it
                    call(it)
                }
                error {
                    errorCall()
                }
            }
        }
    }

    private fun loadUrlFromNet(): Flow<String> = checkUserId { userId ->
        val request = getRequest(method = HttpRequestMethod.GET, path = "/api/v1/configure/users/$userId/h5/url")

        val type = object : TypeToken<TakeH5UrlResponse>() {}.type
        flow {
            emit(ApiRequestHelper.sendAsSuspend<TakeH5UrlResponse>(request, type))
        }.catchXhNetTip("获取每日推荐地址失败")
    }.map {
        val result = it.getRecommendUrl()
        // A null or empty address is raised as an error, so loadUrl takes its error branch and
        // caches nothing.
        if (result.isNullOrEmpty())
            customError("获取每日推荐地址失败")
        result
    }
}
