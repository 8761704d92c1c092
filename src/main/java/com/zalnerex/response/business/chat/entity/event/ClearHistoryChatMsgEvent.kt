package com.zalnerex.response.business.chat.entity.event

/**
 *清除历史聊天记录事件
 */class ClearHistoryChatMsgEvent
