/*
 * Stores the given group sessions locally, then asks the group repository for their group list.
 * The request carries one GroupVersion per session, built from the session id as an Int.
 */
package com.zalnerex.response.business.session.viewmodel

import com.zalnerex.response.business.session.bean.GroupMsgReq
import com.zalnerex.response.business.session.bean.GroupVersion
import com.zalnerex.response.db.bean.Session

internal suspend fun requestGroupSessionList(groupSessionListBean: List<Session>, model: SessionListViewModel) {
    val groupVersions = ArrayList<GroupVersion>()

    groupSessionListBean.forEach {
        groupVersions.add(GroupVersion(groupId = it.id.toInt()))
    }
    val req = GroupMsgReq(groupVersions)
    model.sessionDaoHelper.insertOrReplace(groupSessionListBean)
    model.sessionGroupRepository.getGroupList(req)

}
