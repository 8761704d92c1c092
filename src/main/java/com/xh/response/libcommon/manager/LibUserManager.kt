package com.xh.response.libcommon.manager

import com.xh.response.libcommon.event.UserChildChangeEvent
import com.xh.response.libcommon.exception.UserErrorException
import com.xh.response.libcommon.utils.EventBusUtil

/**
 * The signed-in user and the child the modules work for, as the app sets them.
 */
class LibUserManager private constructor() {

    @Volatile
    private var mUserId: Long? = null

    @Volatile
    private var mChildUserId: Long? = null

    val userId: Long?
        @JvmName("userId") get() = mUserId

    val childUserId: Long?
        @JvmName("childUserId") get() = mChildUserId

    /** The user id; throws UserErrorException when no user is set. */
    val userIdWithError: Long
        @JvmName("userIdWithError") get() = mUserId ?: throw UserErrorException(message = "缺少用户信息")

    /** The child id; throws UserErrorException when no child is set. */
    val childUserIdWithError: Long
        @JvmName("childUserIdWithError") get() = mChildUserId ?: throw UserErrorException(message = "缺少孩子信息")

    fun getUserId(): Long? = userId

    fun getChildUserId(): Long? = childUserId

    fun getUserIdWithError(): Long = userIdWithError

    fun getChildUserIdWithError(): Long = childUserIdWithError

    fun setUserId(userId: Long?) {
        mUserId = userId
    }

    /**
     * With [notify], a change of child is posted as UserChildChangeEvent.
     */
    fun setChildUserId(childUserId: Long?, notify: Boolean) {
        val changed = mChildUserId != childUserId
        mChildUserId = childUserId
        if (notify && changed) {
            EventBusUtil.send(UserChildChangeEvent(childUserId))
        }
    }

    companion object {
        private val instance by lazy { LibUserManager() }

        @JvmStatic
        fun get(): LibUserManager = instance
    }
}
