/*
 * Pairs a group ID with a version number and two flags, all defaulting to false or zero.
 */
package com.zalnerex.response.business.session.bean

data class GroupVersion(
    val all: Boolean = false,
    val detail: Boolean = false,
    val groupId: Int,  //群ID
    val version: Int = 0 //版本号

)
