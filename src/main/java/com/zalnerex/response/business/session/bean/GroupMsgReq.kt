/*
 * Request body that carries a list of GroupVersion values.
 */
package com.zalnerex.response.business.session.bean

data class GroupMsgReq(val groupVersionList: List<GroupVersion>)
