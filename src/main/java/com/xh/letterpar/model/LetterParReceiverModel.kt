/*
 * Fetches the current user's receiver list and associated children, with each call returning a
 * cold Flow that emits one parsed ReceiverInfoRes. Both methods take the user id from checkUserId
 * and put it in a GET path. ApiRequestHelper sends the request only when the flow is collected.
 */
package com.xh.letterpar.model

import com.google.gson.reflect.TypeToken
import com.xh.letterpar.base.LettersParRequestModel
import com.xh.letterpar.http.res.ReceiverInfoRes
import com.yzy.http.ApiRequestHelper
import com.yzy.http.HttpRequestMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LetterParReceiverModel : LettersParRequestModel() {

    fun loadReceiverList(): Flow<ReceiverInfoRes?> {
        return checkUserId { userId ->
            val request = getRequest(HttpRequestMethod.GET, "/api/v1/message/users/${userId}/receiver/list")
            // The anonymous TypeToken subclass keeps the generic type, so the response is parsed
            // as ReceiverInfoRes.
            val type = object : TypeToken<ReceiverInfoRes>() {}.type
            return@checkUserId flow<ReceiverInfoRes?> {
                emit(ApiRequestHelper.sendAsSuspend(request, type))
            }
        }
    }

    /**
     * 获取当前用户关联的子女列表
     */
    fun loadAssociationsChildren(): Flow<ReceiverInfoRes?> {
        return checkUserId { userId ->
            val request = getRequest(HttpRequestMethod.GET, "/api/v1/users/${userId}/associations/children")
            val type = object : TypeToken<ReceiverInfoRes>() {}.type
            return@checkUserId flow<ReceiverInfoRes?> {
                emit(ApiRequestHelper.sendAsSuspend(request, type))
            }
        }
    }


}
