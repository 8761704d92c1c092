/*
 * Saves the group record, then renames the stored GROUP session whose key is the group id as a
 * string; if no such session exists, only the group is saved.
 */
package com.zalnerex.response.business.session.viewmodel

import com.zalnerex.response.db.bean.SessionGroup

internal class SessionListViewModelUpdateGroupMsgSession(
    private val viewModel: SessionListViewModel,
    private val sessionGroup: SessionGroup
) {
    operator fun invoke() {
        viewModel.sessionGroupHelper.save(arrayListOf(sessionGroup))

        val session = viewModel.sessionDaoHelper
            .load(sessionGroup.id.toString(), "GROUP")
        session?.apply {
            name = sessionGroup.name

            viewModel.sessionDaoHelper.insertOrReplace(session)
        }
    }
}
