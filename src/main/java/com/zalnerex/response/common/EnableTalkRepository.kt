/*
 * Keeps one process-wide, in-memory map from child id to whether talking is enabled. update
 * replaces the whole map from a child list and then posts an EnableTalkEvent so EventBus
 * subscribers can query again; clear empties the map without posting.
 */
package com.zalnerex.response.common

import com.zalnerex.response.login.entity.ChildrenInfoEntity
import org.greenrobot.eventbus.EventBus

/**
 * 是否可以交谈事件仓库，单例
 */
class EnableTalkRepository private constructor() {

    private val SAVE_KEY: String = "enable_talk_user_${LoginManagerUtils.getUserId()}"
    private var taskMap: MutableMap<Long, Boolean> = mutableMapOf()

    companion object {
        /**
         * 获取仓库单例
         */
        fun sInstance(): EnableTalkRepository {
            // Holder is initialized on first access, so the single instance is created lazily on
            // the first call.
            return Holder.instance
        }
    }

    private object Holder {
        val instance = EnableTalkRepository()
    }

    /**
     * 根据学生ID获取是否可以交谈任务
     */
    fun isEnableTalkById(id: Long): Boolean {
        return (taskMap[id] ?: false)
    }
    /**
     * 根据学生ID获取是否可以交谈任务
     */
    fun isEnableTalkById(id: Long, defount: Boolean): Boolean {
        return (taskMap[id] ?: defount)
    }
    /**
     * 更新绑定关系
     */
    @Synchronized
    fun update(childs: List<ChildrenInfoEntity>?) {
        taskMap.clear()
        childs?.forEach {
            taskMap[it.id] = it.enableTalk
        }
        EventBus.getDefault().post(EnableTalkEvent())
    }

    /**
     * 清空内存中的交谈状态
     */
    @Synchronized
    fun clear() {
        taskMap.clear()
    }

    class EnableTalkEvent
}
