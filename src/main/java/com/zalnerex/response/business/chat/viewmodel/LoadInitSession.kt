/*
 * Reads the stored session that matches both the id and the type.
 */
package com.zalnerex.response.business.chat.viewmodel

internal fun ChatMoreDetailViewModel.loadInitSession(sessionId: String, sessionType: String) =
    sessionDaoHelper.load(sessionId, sessionType)
