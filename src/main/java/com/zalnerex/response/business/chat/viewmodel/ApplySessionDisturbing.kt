/*
 * Stores the mute setting on the loaded session as OPEN or CLOSE, and does nothing when no session
 * is loaded.
 */
package com.zalnerex.response.business.chat.viewmodel

internal fun ChatMoreDetailViewModel.applySessionDisturbing(isOpen: Boolean) {
    session?.let {
        it.muteNotifications = if (isOpen) "OPEN" else "CLOSE"
        sessionDaoHelper.update(it)
    }
}
