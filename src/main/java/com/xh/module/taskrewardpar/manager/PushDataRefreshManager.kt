/*
 * Turns push messages into in-app refresh events and lets screens subscribe to them. A raw push
 * enters handlePushMsg, whose outer type gates it, and the JSON body's inner "type" then selects
 * one of four send methods, each posting a typed event on the flow bus. The matching on methods
 * collect those events in a lifecycle owner's scope while it is resumed, debounce them by one
 * second and call the supplied callback. One shared instance is reached through get(), and the
 * event path shown here reads neither of its two date fields.
 */
package com.xh.module.taskrewardpar.manager

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.xh.module.taskrewardpar.event.PrizeExchangeRefreshEvent
import com.xh.module.taskrewardpar.event.PrizeRefreshEvent
import com.xh.module.taskrewardpar.event.TaskPendingEvent
import com.xh.module.taskrewardpar.event.TaskRefreshEvent
import com.xh.response.libcommon.flowbus.observeEventWith
import com.xh.response.libcommon.flowbus.postEvent
import com.xh.xhcore.common.http.strategy.LogUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import org.joda.time.LocalDate
import org.json.JSONObject

/**
 * 推送刷新数据管理器
 */
class PushDataRefreshManager private constructor() {
    companion object {
        private const val TAG = "PushDataRefreshManager"
        /**
         * The default lazy mode is synchronized, so concurrent first calls to get() still build
         * only one instance.
         */
        private val instance:PushDataRefreshManager by lazy {
            PushDataRefreshManager()
        }
        // ---------------------------------------- 推送类型 ---------------------------------------
        const val TYPE_TASK_REWARD_REFRESH = "task_reward_refresh"//任务推广模块
        //=============================================================================================
        private const val TASK_REFRESH = "task_refresh" // 刷新任务
        private const val TASK_PENDING = "task_pending" // 待观看任务数量
        private const val PRIZE_REFRESH = "prize_refresh" // 待开奖数量
        private const val PRIZE_EXCHANGE_REFRESH = "prize_exchange_refresh" // 提现申请状态变化
        // ---------------------------------------------------------------------------------------

        @JvmStatic
        fun get() = instance
    }

    /** Until the first task refresh passes, only one for a day other than [dataDate] does. */
    internal var canRequestDateOnce = true

    /** The day whose tasks are loaded. */
    internal var dataDate: LocalDate? = null
    /**
     * 处理任务推广所用到的点
     */
    fun handlePushMsg(type: String, msg: String): Boolean {
        log("开始处理消息 handlePushMsg($type)")
        return when (type) {
            // Only this outer type is consumed. True tells the caller the message was handled even
            // if its body later fails to parse, while any other type returns false so the caller
            // can route it elsewhere.
            TYPE_TASK_REWARD_REFRESH -> {
                handleTaskRewardRefresh(msg)
                true
            }
            else -> false
        }
    }
    /**
     * 处理推送任务奖励刷新
     */
    private fun handleTaskRewardRefresh(msg: String) {
        /*
        {type: 'task_refresh', refreshStartTime: 时间戳, refreshEndTime: 时间戳}
        ‘refreshStartTime’, ‘refreshEndTime’可选，其余字段必须
        type:'prize_refresh'
        type:'prize_exchange_refresh'
        type:'task_pending'
         */
        log("handleTaskRewardRefresh($msg)")
        // A body that is not valid JSON or lacks a string "type" throws here and is only logged,
        // so nothing is posted.
        runCatching {
            JSONObject(msg).run {
                val type = getString("type")
                when (type) {
                    TASK_REFRESH -> sendTaskRefresh(type, this)
                    TASK_PENDING -> sendTaskPending(type, this)
                    PRIZE_REFRESH -> sendPrizeRefresh(type, this)
                    PRIZE_EXCHANGE_REFRESH -> sendPrizeExchangeRefresh(type, this)
                    else -> {}
                }
                // Inner types other than the four known ones fall through silently and are still
                // logged as a success.
                type
            }
        }.onFailure { e ->
            log("handleTaskRewardRefresh($msg) onFailure(${e.message ?: ""})")
        }.onSuccess {
            log("handleTaskRewardRefresh($msg) success")
        }
    }

    /**
     * 需要刷新任务
     */
    private fun sendTaskRefresh(type: String, json: JSONObject) {
        // isNull is true for a missing key as well as an explicit null, so absent bounds become
        // null rather than throwing.
        val eventData = TaskRefreshEvent(
                type,
                if (json.isNull("refreshStartTime")) null else json.getLong("refreshStartTime"),
                if (json.isNull("refreshEndTime")) null else json.getLong("refreshEndTime"))
        log("sendTaskRefresh $eventData")
        eventData.postEvent()
    }

    fun onTaskRefresh(lifecycleOwner: LifecycleOwner, getCurDate: () -> LocalDate?, success: (TaskRefreshEvent) -> Unit) {
        // launchWhenResumed starts collecting once the owner is resumed, suspends it while paused
        // and cancels it when the owner is destroyed, so each call adds one more collector for
        // that owner's lifetime.
        lifecycleOwner.lifecycleScope.launchWhenResumed {
            // An event followed by another within a second is dropped, so a burst of pushes yields
            // one callback for the last event.
            observeEventWith<TaskRefreshEvent>().debounce(1000)
                    .onEach { event ->
                        log("onTaskRefresh 刷新通知  $event")
                        // 当前日期不在推送消息所指定的日期范围内时，取消这次的响应
                        if (inDay(LocalDate(event.refreshStartTime ?: 0L),
                                        LocalDate(event.refreshEndTime ?: System.currentTimeMillis()), getCurDate() ?: LocalDate.now()))
                            // Missing bounds widen the range: a null start becomes the epoch day,
                            // a null end becomes today, and a null current date also falls back to
                            // today. For example, start day 3, end day 5 and current day 6 give no
                            // callback.
                            success(event)
                    }
                    .catch { it.printStackTrace() }
                    .collect()
        }
    }

    /**
     * Both ends are inclusive, so a range from day 3 to day 5 accepts days 3, 4 and 5. If start
     * falls after end, only a current date equal to one of them passes.
     */
    internal fun inDay(start: LocalDate, end: LocalDate, curDate: LocalDate): Boolean {
        return start.isEqual(curDate) || end.isEqual(curDate) || curDate.isAfter(start) && curDate.isBefore(end)
    }

    /**
     * 任务推广 日线（任务竞拍频道）
     * type: 'task_pending' (需要更新待观看的数量）
     */
    private fun sendTaskPending(type: String, json: JSONObject) {
        // The JSON body carries nothing beyond its type, so this event and the two prize events
        // hold only the type string.
        val event = TaskPendingEvent(type)
        log("sendTaskPending $event")
        event.postEvent()
    }

    /**
     * 任务推广 日线（任务竞拍频道）
     * 需要更新待观看的数量
     */
    fun onTaskPending(lifecycleOwner: LifecycleOwner, success: (TaskPendingEvent) -> Unit) {
        lifecycleOwner.lifecycleScope.launchWhenResumed {
            observeEventWith<TaskPendingEvent>().debounce(1000)
                    .onEach {
                        log("onTaskPending 刷新通知  $it")
                        // Because catch sits after onEach, an exception thrown by success is
                        // printed and ends this collection, and the observer then receives no
                        // further events for that call. The same holds for the other on methods.
                        success(it)
                    }
                    .catch { it.printStackTrace() }
                    .collect()
        }
    }

    /**
     * 刷新有奖活动的待开奖数量
     */
    private fun sendPrizeRefresh(type: String, json: JSONObject) {
        val event = PrizeRefreshEvent(type)
        log("sendPrizeRefresh $event")
        event.postEvent()
    }

    fun onPrizeRefresh(lifecycleOwner: LifecycleOwner, success: (PrizeRefreshEvent) -> Unit) {
        lifecycleOwner.lifecycleScope.launchWhenResumed {
            observeEventWith<PrizeRefreshEvent>().debounce(1000)
                .onEach {
                    log("onPrizeRefresh 刷新通知  $it")
                    success(it)
                }
                .catch { it.printStackTrace() }
                .collect()
        }
    }

    /**
     * 提现申请状态变化时通知刷新
     */
    private fun sendPrizeExchangeRefresh(type: String, json: JSONObject) {
        val event = PrizeExchangeRefreshEvent(type)
        log("sendPrizeExchangeRefresh $event")
        event.postEvent()
    }

    fun onPrizeExchangeRefresh(lifecycleOwner: LifecycleOwner, success: (PrizeExchangeRefreshEvent) -> Unit) {
        lifecycleOwner.lifecycleScope.launchWhenResumed {
            observeEventWith<PrizeExchangeRefreshEvent>().debounce(1000)
                .onEach {
                    log("onPrizeExchangeRefresh 刷新通知  $it")
                    success(it)
                }
                .catch { it.printStackTrace() }
                .collect()
        }
    }

    /**
     * All progress and failure messages in this class go through here at info level under TAG.
     */
    internal fun log(msg: String) {
        LogUtils.i(TAG, msg)
    }
}
