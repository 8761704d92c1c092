/*
 * Fetches a bound child's pending-item count, task confirmation list and prize exchange list over
 * HTTP, and submits prize exchanges, each as a cold Kotlin Flow. The child id is held in a mutable
 * field set by bindChild and shared by every request method. Each method builds a request with
 * getRequest, sends it with ApiRequestHelper.sendAsSuspend inside a flow builder, and attaches
 * catchXhNetTip with a failure message. The two list methods turn a missing list in the response
 * into an empty one.
 */
package com.xh.module.taskrewardpar.modules.matter.model

import com.google.gson.reflect.TypeToken
import com.xh.module.taskrewardpar.base.BaseRequestModel
import com.xh.module.taskrewardpar.http.req.PrizesExchangeParam
import com.xh.module.taskrewardpar.http.response.ConfirmListResponse
import com.xh.module.taskrewardpar.http.response.ExchangeCountResponse
import com.xh.module.taskrewardpar.http.response.ExchangeListResponse
import com.xh.module.taskrewardpar.modules.matter.bean.PrizesConfirmBean
import com.xh.module.taskrewardpar.modules.matter.bean.TaskConfirmBean
import com.xh.response.libcommon.exception.UserErrorException
import com.xh.response.libcommon.extension.catchXhNetTip
import com.yzy.http.ApiRequestHelper
import com.yzy.http.HttpRequestMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class MattersWaitHandleModel : BaseRequestModel() {

    /**
     * Stays null until bindChild is called, and the list requests fail while it is null.
     */
    private var childUserId: Long? = null

    fun bindChild(childUserId: Long?) {
        this.childUserId = childUserId
    }

    /**
     * Turns a missing child id into a UserErrorException instead of passing a null on.
     */
    private fun getChildUserIdWithErrorSelf(): Long {
        return this.childUserId ?: throw UserErrorException(message = "缺少孩子信息")
    }

    private fun <T> checkUserIdAndChildUserIdSelf(
        block: (userId: Long, childUserId: Long) -> Flow<T>
    ): Flow<T> {
        // Both ids are read when the method is called, not when the flow is collected, so a later
        // bindChild does not change a flow that was already built.
        return runCatching {
            val callingUserId = getUserIdWithError()
            val childUserId = getChildUserIdWithErrorSelf()
            block(callingUserId, childUserId)
        }.getOrElse { throwable ->
            // Defer the missing-id error until the flow is collected
            flow<T> {
                // Any exception from the id lookups or from block is rethrown here on collection,
                // so callers get it through their flow error handling rather than at the call
                // site.
                throw throwable
            }
        }
    }

    /** 获取待处理数量 */
    fun getCount(): Flow<ExchangeCountResponse> = checkUserIdAndChildUserId { callingUserId, childUserId ->
        val request = getRequest(HttpRequestMethod.GET, "/api/v1/daily/exchange/task/student/$childUserId/count")
        // The TypeToken keeps the full response type at runtime so sendAsSuspend can deserialize
        // into it.
        val type = object : TypeToken<ExchangeCountResponse>() {}.type
        flow<ExchangeCountResponse> {
            // The request is sent only when the flow is collected, and again on each new
            // collection.
            emit(ApiRequestHelper.sendAsSuspend(request, type))
        }.catchXhNetTip("获取待处理个数失败")
    }

    /** 待任务确认列表 */
    fun getTaskList(): Flow<List<TaskConfirmBean>> =
        checkUserIdAndChildUserIdSelf { callingUserId, childUserId ->
            val request = getRequest(HttpRequestMethod.GET, "/api/v1/daily/task/student/$childUserId/confirm/list")
            val type = object : TypeToken<ConfirmListResponse>() {}.type
            flow<ConfirmListResponse> {
                emit(ApiRequestHelper.sendAsSuspend(request, type))
            }.catchXhNetTip("获取待任务确认列表失败")
                .map {
                    // A null confirmListDtoList becomes an empty list, so collectors get a list
                    // even when the response has none.
                    it.confirmListDtoList ?: mutableListOf()
                }
        }

    /** 获取宝物申请列表 */
    fun getPrizesList(): Flow<List<PrizesConfirmBean>> =
        checkUserIdAndChildUserIdSelf { callingUserId, childUserId ->
            val request = getRequest(HttpRequestMethod.GET, "/api/v1/prizes/student/$childUserId/exchange/list")
            val type = object : TypeToken<ExchangeListResponse>() {}.type
            flow<ExchangeListResponse> {
                emit(ApiRequestHelper.sendAsSuspend(request, type))
            }.catchXhNetTip("获取宝物申请列表失败")
                .map {
                    // A null list is likewise replaced by an empty list.
                    it.list ?: mutableListOf()
                }
        }

    /** 宝物兑换操作 */
    fun exchange(param: PrizesExchangeParam): Flow<String> = checkUserIdAndChildUserId { callingUserId, childUserId ->
        val request = getRequest(HttpRequestMethod.PUT, "/api/v1/prizes/exchange").setParams(param)
        // The response body is read as a plain String.
        val type = object : TypeToken<String>() {}.type
        flow<String> {
            emit(ApiRequestHelper.sendAsSuspend(request, type))
        }.catchXhNetTip("获取宝物申请列表失败")
    }

}
