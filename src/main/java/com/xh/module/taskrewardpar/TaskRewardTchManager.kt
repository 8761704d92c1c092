/*
 * Holds a process-wide singleton that keeps a canCreateQuality flag plus a callback for when it is
 * off, and passes push messages on to PushDataRefreshManager. setCanCreateQuality replaces the
 * flag and the callback together, so a call that omits the callback clears any earlier one.
 */
package com.xh.module.taskrewardpar

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.xh.module.taskrewardpar.manager.PushDataRefreshManager

class TaskRewardTchManager private constructor() {

    // 日质切换是否开启，默认是开
    private var canCreateQuality = true

    // 关闭之后执行操作，接受当前Activity和当前的 FragmentManager
    var onDisCreateQualityCall: ((Activity, FragmentManager) -> Unit)? = null
        private set

    /**
     * 设置日质模式
     * @param canCreateQuality Boolean 是否允许创建
     * @param onDisCreateQualityCall ((Activity, FragmentManager)->Unit)? 当不允许创建时执行函数
     */
    fun setCanCreateQuality(
        canCreateQuality: Boolean,
        onDisCreateQualityCall: ((Activity, FragmentManager) -> Unit)? = null
    ) {
        this.canCreateQuality = canCreateQuality
        this.onDisCreateQualityCall = onDisCreateQualityCall
    }

    fun canCreateQuality() = canCreateQuality

    /**
     * push消息
     * @param type String 消息类型
     * @param msg String 消息内容
     */
    fun handlePushMsg(type: String?, msg: String): Boolean {
        // A null type skips the push manager and yields false; otherwise the manager's result is
        // returned.
        type?.apply {
            return PushDataRefreshManager.get().handlePushMsg(this, msg)
        }
        return false
    }

    companion object {
        /**
         * lazy uses synchronized initialization by default, so concurrent first calls to get()
         * share one instance.
         */
        private val lazyInstance = lazy { TaskRewardTchManager() }

        private fun getInstance(): TaskRewardTchManager {
            return lazyInstance.value
        }

        @JvmStatic
        fun get(): TaskRewardTchManager {
            return getInstance()
        }
    }
}
