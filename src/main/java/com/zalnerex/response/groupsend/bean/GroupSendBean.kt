package com.zalnerex.response.groupsend.bean

import android.util.SparseArray

/**
 * @param groupId 群id
 * @param name 名称
 * @param idsName id-name 键值对
 *
 */
data class GroupSendBean(
    val groupId: String,
    val name: String,
    val idsName: SparseArray<String>
)
