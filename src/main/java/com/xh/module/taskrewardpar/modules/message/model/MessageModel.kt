/*
 * Sends the requests for the parent's messages to a child: a day's list, its read state, creating
 * and deleting. Each method formats the user id into the path and adds parameters such as
 * studentId and dayTime. It then sends the request through sendAsFlow, which wraps one suspend
 * send in a cold flow with a failure tip. The list and read-state replies are paired with the
 * requested date, so a collector handling several days at once can tell which day each answer
 * belongs to.
 */
package com.xh.module.taskrewardpar.modules.message.model

import com.google.gson.reflect.TypeToken
import com.xh.module.taskrewardpar.base.BaseRequestModel
import com.xh.module.taskrewardpar.consts.ApiPathConstValues
import com.xh.module.taskrewardpar.ext.toTimeMillis
import com.xh.module.taskrewardpar.helper.UserRelationHelper
import com.xh.response.libcommon.extension.catchXhNetTip
import com.yzy.http.ApiRequestHelper
import com.yzy.http.HttpRequestMethod
import com.yzy.http.callback.IHttpApiRequest
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import org.joda.time.LocalDate

/**
 * 留言：列表、已读、创建、删除
 */
class MessageModel : BaseRequestModel() {

    /**
     * 获取某天的留言列表，结果带上请求的日期
     */
    fun getMsgList(curTime: LocalDate): Flow<Pair<LocalDate, MessageListResp>> =
        checkUserIdAndChildUserId { userId, childId ->
            getRequest(HttpRequestMethod.GET, String.format(ApiPathConstValues.API_GET_MESSAGE_LIST, userId))
                .addParams("dayTime", curTime.toTimeMillis())
                .addParams("studentId", childId)
                .sendAsFlow<MessageListResp>("获取留言列表失败")
                .map { curTime to it }
        }

    /**
     * 获取某天留言的已读状态
     */
    fun getRedDot(curTime: LocalDate): Flow<Pair<LocalDate, RedDotResp>> =
        checkUserIdAndChildUserId { userId, childId ->
            getRequest(HttpRequestMethod.GET, String.format(ApiPathConstValues.API_MESSAGE_READ, userId))
                .addParams("dayTime", curTime.toTimeMillis())
                .addParams("studentId", childId)
                .sendAsFlow<RedDotResp>("获取留言状态失败")
                .map { curTime to it }
        }

    /**
     * 给孩子留言；[loadUserRelation] 时先刷新亲属关系，留言的称呼才能显示
     */
    fun createMsg(content: String, loadUserRelation: Boolean): Flow<MessageDto> =
        checkUserIdAndChildUserId { userId, childId ->
            val create = getRequest(HttpRequestMethod.POST, String.format(ApiPathConstValues.API_MESSAGE_CREATE, userId))
                .addParams("content", content)
                .addParams("studentId", childId)
                .addParams("userId", userId)
                .sendAsFlow<MessageDto>("留言失败")
            // create is built up front, but nothing is sent until this flow is collected.
            flow {
                // The relation refresh is collected to its end before the create request starts,
                // so the new message arrives after the relation data.
                if (loadUserRelation) UserRelationHelper.initUserRelation().collect()
                emitAll(create)
            }
        }

    /**
     * 删除留言
     */
    fun deleteMsg(msgId: String): Flow<String> = checkUserId { userId ->
        getRequest(HttpRequestMethod.DELETE, String.format(ApiPathConstValues.API_MESSAGE_DELETE, msgId, userId))
            .sendAsFlow<String>("删除留言失败")
    }

    /**
     * The reified T lets the TypeToken capture the response type at each call site, including
     * generic types.
     */
    private inline fun <reified T> IHttpApiRequest.sendAsFlow(tip: String): Flow<T> {
        val type: Type = object : TypeToken<T>() {}.type
        val request = this
        // Each collection of the returned flow sends the request again.
        return flow { emit(ApiRequestHelper.sendAsSuspend<T>(request, type)) }.catchXhNetTip(tip)
    }
}
