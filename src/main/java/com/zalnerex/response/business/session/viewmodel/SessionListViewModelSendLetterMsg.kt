/*
 * Sends a letter message into a session, either scheduled for the nearest time outside the
 * session's parent screen-control period or sent right away. The checks run in order: the bound
 * child entry, today's control period, the nearest free time, then the fixed send time. Any failed
 * check falls through to an immediate message. Messages are built on the DB dispatcher and handed
 * to the view model's chatMessageModel.
 */
package com.zalnerex.response.business.session.viewmodel

import com.xh.xhcore.common.http.strategy.LogUtils
import com.zalnerex.response.business.chat.ChatDetailActivity
import com.zalnerex.response.business.chat.viewmodel.ChatDetailViewModel
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.util.DB
import com.zalnerex.response.util.TimeUtil
import com.zalnerex.response.util.TimeUtilExt
import com.zalnerex.response.welcome.entity.ParentsControlTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SessionListViewModelSendLetterMsg(
    private val sessionId: String,
    private val viewModel: SessionListViewModel,
    private val letterId: String,
    private val sessionType: String
) {
    suspend operator fun invoke() {
        val bindEntity = BindChildrenRepository.sInstance().childrenInfoEntities
            .find { it.id == sessionId.toLong() }
        // Only a bound entry that is a customer with campusCodeScanned false skips scheduling; a
        // missing entry (null) makes the inner expression false, so it still enters.
        if ((bindEntity?.customer == true && bindEntity.campusCodeScanned == false).not()) {
            // 首先拿到session对应的控屏时间数据
            val parentsControlTime = ParentsControlTime.get(sessionId)
            if (parentsControlTime?.weekPeriods.isNullOrEmpty().not()) {
                // 拿到今日在控屏时间内的控屏时间
                val sessionTodayOfControlPeriodTime =
                    parentsControlTime?.weekPeriods?.firstOrNull {
                        // Only the first period whose dayOfWeek matches today is used.
                        it.dayOfWeek == TimeUtil.getWeekOfToday()
                    }
                if (sessionTodayOfControlPeriodTime != null &&
                    ChatDetailViewModel
                        .getControlPeriodTime(sessionTodayOfControlPeriodTime) != null
                ) {
                    val nonControlTime = ChatDetailActivity
                        .findNearestNonControlTime(
                            sessionTodayOfControlPeriodTime,
                            parentsControlTime!!
                        )
                    if (nonControlTime != null) {
                        // 替换发送时间为第一个非控屏时间点
                        val localSendTime =
                            nonControlTime.toInstant(TimeUtilExt.DEFAULT_ZONE_OFF).toEpochMilli()
                        val currentSendTime =
                            viewModel.fixCurrentSendTime(localSendTime)
                        // A negative value from fixCurrentSendTime means no usable send time, so
                        // the immediate path below is taken instead.
                        if (currentSendTime >= 0) {
                            val chatMessage = withContext(context = Dispatchers.DB) {
                                buildLetterChatMsg(
                                    viewModel,
                                    letterId,
                                    sessionId,
                                    sessionType,
                                    currentSendTime
                                )
                            }
                            LogUtils.e("留言 手书 chatMsg primary id ${chatMessage.primaryId}")
                            viewModel.chatMessageModel.sendChatMessage(chatMessage)
                            // Returning here stops the immediate message below from also being
                            // sent.
                            return
                        }
                    }
                }
            }
        }

        // Reached whenever any scheduling check fails; this message is built without a send time.
        val chatMessage = withContext(context = Dispatchers.DB) {
            buildLetterChatMsg(viewModel, letterId, sessionId, sessionType)
        }
        LogUtils.e("即时 手书 chatMsg primary id ${chatMessage.primaryId}")
        viewModel.chatMessageModel.sendChatMessage(chatMessage)
    }
}
