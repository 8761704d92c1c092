/*
 * Reads the stored server contact group relations for group type "10" through
 * serverContactGroupRelationHelper and returns that list as it is.
 */
package com.zalnerex.response.business.chat.viewmodel

import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 查询学生联系人分组关系（分组类型 10）
 */
suspend fun ChatDetailViewModel.studentContactGroupRelations() =
    AppMethodBeat.i(3229).run {
        serverContactGroupRelationHelper.getServerGroupRelationsByGroupType(mutableListOf("10")).apply {
            AppMethodBeat.o(3229)
        }
    }
