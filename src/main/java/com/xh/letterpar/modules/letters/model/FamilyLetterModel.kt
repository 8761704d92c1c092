/*
 * Builds the count, paged-list and delete requests for the current user's handwritten letters and
 * returns each one as a Flow. Each method passes a block to checkUserId, which supplies the userId
 * used in the URL path. The block builds the request with getRequest, gives Gson the response type
 * through TypeToken and emits the result of sendAsSuspend. catchXhNetTip handles failures with a
 * message chosen for each call.
 */
package com.xh.letterpar.modules.letters.model

import com.google.gson.reflect.TypeToken
import com.xh.letterpar.base.LettersParRequestModel
import com.xh.letterpar.modules.letters.bean.FamilyLetterListResp
import com.xh.letterpar.modules.letters.bean.LetterCountsBean
import com.yzy.http.ApiRequestHelper
import com.yzy.http.HttpRequestMethod
import com.yzy.http.extension.catchXhNetTip
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FamilyLetterModel : LettersParRequestModel() {

    /**
     * 获取手书信件数量
     */
    fun getLettersCount(): Flow<LetterCountsBean> {
        return checkUserId { userId ->
            val url = String.format("/api/v1/message/users/%s/letter/type/count", userId)
            val request = getRequest(HttpRequestMethod.GET, url)
            // The anonymous TypeToken subclass keeps the generic response type at runtime so Gson
            // can use it.
            val type = object : TypeToken<LetterCountsBean>() {}.type
            // The request runs inside flow {}, so it is only sent when the flow is collected. Each
            // new collection sends it again and emits one value.
            flow { emit(ApiRequestHelper.sendAsSuspend<LetterCountsBean>(request, type)) }
                .catchXhNetTip("获取手书信件数量失败")
        }
    }

    /**
     * 获取未发列表
     */
    fun getUnSendLetters(pageNo: Int, pageSize: Int): Flow<FamilyLetterListResp> {
        return checkUserId { userId ->
            val url = String.format("/api/v1/message/users/%s/unsent/list", userId)
            // userId goes into the path and is also sent again as a parameter.
            val request = getRequest(HttpRequestMethod.GET, url)
                .addParams("pageNo", pageNo)
                .addParams("pageSize", pageSize)
                .addParams("userId", userId)
            val type = object : TypeToken<FamilyLetterListResp>() {}.type
            flow { emit(ApiRequestHelper.sendAsSuspend<FamilyLetterListResp>(request, type)) }
                .catchXhNetTip("获取未发列表失败")
        }
    }


    /**
     * 获取已发列表
     * @param type  查询类型（1=已发送，2=收信箱）
     */
    fun getSentLetters(pageNo: Int, pageSize: Int, type: Int): Flow<FamilyLetterListResp> {
        return checkUserId { userId ->
            val errorTip = when (type) {
                1 -> "获取已发送列表数据失败"
                2 -> "获取收信箱列表数据失败"
                else -> "获取收发列表数据失败"
            }
            // type also goes into the path, so type=2 gives .../type/2/sent/list.
            val url = String.format("/api/v1/message/users/%s/type/%s/sent/list", userId, type)
            val request = getRequest(HttpRequestMethod.GET, url)
                .addParams("pageNo", pageNo)
                .addParams("pageSize", pageSize)
                .addParams("type", type)
                .addParams("userId", userId)
            // This is named responseType because the parameter type already holds the Int.
            val responseType = object : TypeToken<FamilyLetterListResp>() {}.type
            flow { emit(ApiRequestHelper.sendAsSuspend<FamilyLetterListResp>(request, responseType)) }
                .catchXhNetTip(errorTip)
        }
    }


    /**
     * 删除手书未发/发送的
     */
    fun onDeleteLetter(letterId: String): Flow<String> {
        return checkUserId { userId ->
            val url = String.format("/api/v1/message/users/%s/letter/delete", userId)
            // The DELETE request names the letter to remove through the letterId parameter.
            val request = getRequest(HttpRequestMethod.DELETE, url)
                .addParams("letterId", letterId)
                .addParams("userId", userId)
            // The response body is read as a plain String, not a bean.
            val type = object : TypeToken<String>() {}.type
            flow { emit(ApiRequestHelper.sendAsSuspend<String>(request, type)) }
                .catchXhNetTip("删除手书失败")
        }
    }

    /**
     *  删除已收信件
     */
    fun deleteReceiveLetter(letterId: String): Flow<String> {
        return checkUserId { userId ->
            val url = String.format("/api/v1/message/users/" + userId + "/letter/send/receive/delete")
            val request = getRequest(HttpRequestMethod.DELETE, url)
                .addParams("letterId", letterId)
                .addParams("userId", userId)
            val type = object : TypeToken<String>() {}.type
            flow { emit(ApiRequestHelper.sendAsSuspend<String>(request, type)) }
                .catchXhNetTip("删除手书失败")
        }

    }
}
