/*
 * Copies a fetched group's creator id onto its stored session and saves the session, but only when
 * that session already exists locally.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.zalnerex.response.business.session.bean.GroupMsgResItem
import com.zalnerex.response.db.dao.SessionDaoHelper

internal suspend fun chatDetailViewModelInitItemSave(item: GroupMsgResItem) {
    SessionDaoHelper().getSessionById(item.id.toString())?.also {
        it.creatorId = item.creator.toString()
        SessionDaoHelper().insertOrReplace(it)
    }
}
