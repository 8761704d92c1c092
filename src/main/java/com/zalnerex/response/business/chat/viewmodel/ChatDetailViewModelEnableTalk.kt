/*
 * Sets enableTalk for this session: child sessions read the per-session flag from
 * EnableTalkRepository, and every other session can always talk.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.zalnerex.response.common.EnableTalkRepository

/**
 * ChatDetailViewModel 发言开关扩展
 *
 * 管理发言开关状态
 */

/**
 * 更新发言开关状态
 */
internal fun ChatDetailViewModel.updateEnableTalkStatus() {
    // Only an explicit true takes this branch; null and false both fall through to enabled.
    if (isSelfChildren == true) {
        enableTalk.value = EnableTalkRepository.sInstance().isEnableTalkById(sessionId.toLong())
    } else {
        enableTalk.value = true
    }
}
