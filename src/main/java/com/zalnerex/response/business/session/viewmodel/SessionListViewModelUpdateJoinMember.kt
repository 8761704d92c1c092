/*
 * Inserts the given session-contact relations, then asks the view model to update the session's
 * members from the same group message, in that order.
 */
package com.zalnerex.response.business.session.viewmodel

import com.zalnerex.response.db.bean.SessionContactRelation
import com.zalnerex.response.push.GroupMsg

internal class SessionListViewModelUpdateJoinMember(
    private val viewModel: SessionListViewModel,
    private val list: ArrayList<SessionContactRelation>,
    private val msg: GroupMsg
) {
    operator fun invoke() {
        viewModel.sessionRelationHelper.insert(list)

        viewModel.updateSessionMember(msg)
    }
}
