/*
 * Removes each leaving member from the group's relations, using the groupId and member id as
 * strings, then updates the session members; a null leavedMemberIds skips only the removal.
 */
package com.zalnerex.response.business.session.viewmodel

import com.zalnerex.response.push.GroupMsg

internal class SessionListViewModelUpdateLeaveMember(
    private val msg: GroupMsg,
    private val viewModel: SessionListViewModel
) {
    operator fun invoke() {
        msg.leavedMemberIds?.forEach {
            viewModel.sessionRelationHelper
                .removeMember(msg.groupId.toString(), it.toString())
        }

        viewModel.updateSessionMember(msg)
    }
}
