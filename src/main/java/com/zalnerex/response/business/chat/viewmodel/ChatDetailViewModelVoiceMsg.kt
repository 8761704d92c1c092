package com.zalnerex.response.business.chat.viewmodel

import com.zalnerex.response.db.bean.ChatMsg

/**
 * ChatDetailViewModel 语音消息扩展
 *
 * 构建语音消息
 */

/**
 * 构建语音消息
 */
internal fun ChatDetailViewModel.obtainVoiceChatMsg(voicePath: String, seclen: Int, sendTime: Long): ChatMsg =
    chatMessageModel.obtainVoiceMsg(voicePath, seclen, sessionId, sessionType, sendTime)
