/*
 * Caches the signed-in user's family relations (one student plus related adults) in this singleton
 * and turns user ids into avatars and display names. initUserRelation loads the data through
 * loadUserRelation and stores it in userRelation, and the lookup methods read that field
 * synchronously. Until a load has stored data, lookups fall back to the default names "孩子" or
 * "家长". Whether an id is the child is decided by LibUserManager, not by the cached data.
 */
package com.xh.module.taskrewardpar.helper

import android.widget.ImageView
import com.google.gson.reflect.TypeToken
import com.xh.module.taskrewardpar.base.BaseRequestModel
import com.xh.module.taskrewardpar.user.XyTextAvatarDrawable
import com.xh.response.libcommon.avatar.LibUserAvatarHelper
import com.xh.response.libcommon.extension.catchXhNetTip
import com.xh.response.libcommon.manager.LibUserManager
import com.yzy.http.ApiRequestHelper
import com.yzy.http.HttpRequestMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

object UserRelationHelper : BaseRequestModel() {

    data class UserRelationDTO(
        val relationList: List<RelationDto>? = null,
        val studentInfo: UserInfo? = null
    )

    data class RelationDto(
        val relationTitle: String?,
        val userInfo: UserInfo?
    )

    data class UserInfo(
        val avatar: String?,
        val id: Long,
        val name: String?,
        val sex: Int,
    )

    /**
     * Shared cache read by every lookup; null until a load stores a result or updateUserRelation
     * is called.
     */
    private var userRelation: UserRelationDTO? = null

    fun initUserRelation(): Flow<UserRelationDTO> {
        // Captured when the flow is built, not when it is collected, so the failure fallback is
        // whatever was cached at call time.
        val oldRelation = userRelation
        return loadUserRelation().onEach { newRelation->
            updateUserRelation(newRelation)
        }.onEach {
            userRelation = it
        }.catch {
            // On failure fall back to the cached relation, or an empty one
            emit(oldRelation ?: UserRelationDTO())
        }
    }

    fun loadRelationAvatar(imageView: ImageView?, userId: Long?, call: ((String) -> Unit)) {
        // A null id gets a text avatar with an empty name and id 0, and the callback receives "".
        if (userId == null) {
            imageView?.setImageDrawable(XyTextAvatarDrawable("", 0))
            call("")
            return
        }
        // The child id from LibUserManager chooses the branch: the child gets a text avatar of its
        // name, and anyone else gets a drawable chosen by relation title.
        if (checkIsChild(userId)) {
            handleChild(imageView, userId, call)
        } else {
            handleRelation(imageView, userId, call)
        }
    }

    /**
     * Same routing as loadRelationAvatar but returns only the name, e.g. an id that is neither the
     * child nor in relationList yields "家长".
     */
    fun loadRelationNick(userId: Long?): String {
        if (userId == null) return ""
        return if (checkIsChild(userId)) {
            val childInfo = getChildInfo(userId)
            childInfo?.name ?: "孩子"
        } else {
            val relation = getRelation(userId)
            relation?.relationTitle ?: "家长"
        }
    }

    fun checkIsChild(userId:Long): Boolean = LibUserManager.get().childUserId == userId

    fun getChildInfo(childId:Long) = userRelation?.studentInfo

    fun handleChild(imageView: ImageView?, userId: Long, call: (String) -> Unit) {
        val childInfo = getChildInfo(userId)
        val childNickName = childInfo?.name ?: "孩子"
        imageView?.setImageDrawable(XyTextAvatarDrawable(childNickName, userId))
        call(childNickName)
    }

    fun handleRelation(imageView: ImageView?, userId: Long, call: (String) -> Unit){
        val relation = getRelation(userId)
        val relationTitle = relation?.relationTitle ?: "家长"
        val relationAvatarRes = LibUserAvatarHelper.getResByTitle(relationTitle)
        // runCatching swallows any failure from setImageResource, so the callback below still
        // runs.
        imageView?.runCatching {
            imageView.setImageResource(relationAvatarRes)
        }
        call(relationTitle)
    }

    fun getRelation(userId: Long): RelationDto? {
        // The first entry whose user id matches wins; entries with a null userInfo never match.
        return userRelation?.relationList?.firstOrNull {
            it.userInfo?.id == userId
        }
    }

    fun updateUserRelation(userRelationDTO: UserRelationDTO) {
        userRelation = userRelationDTO
    }

    /**
     * 获取用户相关信息
     *
     */
    fun loadUserRelation(): Flow<UserRelationDTO> {
        return checkUserIdAndChildUserId { userId, childUserId ->
            val router = String.format("/api/v1/userId/%s/relation", userId)
            val request = getRequest(HttpRequestMethod.GET, router)
                .addParams("studentId", childUserId)
                .addParams("userId", userId)
            // The TypeToken keeps the full type so the response body can be parsed into
            // UserRelationDTO.
            val type = object : TypeToken<UserRelationDTO>() {}.type
            flow<UserRelationDTO> { emit(ApiRequestHelper.sendAsSuspend(request, type)) }
                .catchXhNetTip("加载用户信息失败")
        }
    }
}
